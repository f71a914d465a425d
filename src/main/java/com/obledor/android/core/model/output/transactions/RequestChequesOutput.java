/*
 * Builds the output of a cheque request. BaseTransactionOutput takes the response envelope,
 * messages, progress and operation id, and the cheque request returned as the result is kept.
 */
package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.model.network.objects.cheques.ChequeRequest;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class RequestChequesOutput extends BaseTransactionOutput implements Serializable {

    private ChequeRequest chequeRequest;

    public RequestChequesOutput(ResponseRequestCheques response) {
        super(response);
        this.chequeRequest = response.getResult();
    }
}
