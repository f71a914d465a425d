/*
 * Builds the answer to a transaction authentication check from its response. BaseTransactionOutput
 * takes the envelope, messages, progress and operation id. This class reads from the result
 * whether execution is allowed and the list of credentials requested.
 */
package com.obledor.android.core.model.output.transactionWorkflow;

import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Whether a transaction may be executed, and the credentials the user must give first.
 */
public class TransactionAuthenticationServiceOutput extends BaseTransactionOutput implements Serializable {

    private boolean allowExecution;
    private ArrayList<TransactionCredential> requestedCredentials;

    public TransactionAuthenticationServiceOutput(ResponseTransactionAuthenticationService response) {
        super(response);
        // With no result, allowExecution keeps its default of false and requestedCredentials stays
        // null, so isAllowExecution reports false.
        if (response.getResult() != null) {
            this.allowExecution = response.getResult().isAllowExecution();
            // The list is kept as the response holds it, and it may be null.
            this.requestedCredentials = response.getResult().getRequestedCredentials();
        }
    }

    public boolean isAllowExecution() {
        return allowExecution;
    }

    public ArrayList<TransactionCredential> getRequestedCredentials() {
        return requestedCredentials;
    }
}
