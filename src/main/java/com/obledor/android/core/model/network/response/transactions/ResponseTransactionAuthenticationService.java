/*
 * Holds the reply of a transaction authentication check: ResponseObject's common fields plus a
 * "Result" that Gson fills with an execution flag, a list of TransactionCredential entries and a
 * reason string. The inner result class offers a getter and setter for the flag and for the
 * credential list, and the constructor sets all three values.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No toString override, so printing this response uses Object's default form.
 */
public class ResponseTransactionAuthenticationService extends ResponseObject {

    @SerializedName("Result")
    private ResponseTransactionAuthenticationServiceResult result;

    public ResponseTransactionAuthenticationService(ErrorObj error, List<ApiMessages> apiMessages, Boolean success,
            MetaInfoObj meta, String token, ResponseTransactionAuthenticationServiceResult result) {
        super(error, apiMessages, success, meta, token);
        this.result = result;
    }

    public ResponseTransactionAuthenticationServiceResult getResult() {
        return result;
    }

    public void setResult(ResponseTransactionAuthenticationServiceResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each result is bound to an enclosing
     * ResponseTransactionAuthenticationService.
     */
    public class ResponseTransactionAuthenticationServiceResult extends ResponseResultObject
            implements Serializable {

        /**
         * A primitive boolean cannot be null; if Gson never sets it, it keeps Java's default of
         * false.
         */
        @SerializedName("AllowExecution")
        private boolean allowExecution;

        /**
         * The JSON key "RequestCredentials" differs from the field name, and the annotation keeps
         * that mapping if the field is renamed.
         */
        @SerializedName("RequestCredentials")
        private ArrayList<TransactionCredential> requestedCredentials;

        @SerializedName("Reason")
        private String reason;

        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * Stores the credential list reference and the other arguments unchanged, with no null
         * checks.
         */
        public ResponseTransactionAuthenticationServiceResult(
                List<ExtendedPropertie> extendedProperties, boolean allowExecution,
                ArrayList<TransactionCredential> requestedCredentialsList, String reason) {
            super(extendedProperties);
            this.allowExecution = allowExecution;
            this.requestedCredentials = requestedCredentialsList;
            this.reason = reason;
        }

        /**
         * Returns the stored list itself, so edits through it alter this result.
         */
        public ArrayList<TransactionCredential> getRequestedCredentials() {
            return requestedCredentials;
        }

        public boolean isAllowExecution() {
            return allowExecution;
        }

        public void setAllowExecution(boolean allowExecution) {
            this.allowExecution = allowExecution;
        }

        public void setRequestedCredentials(ArrayList<TransactionCredential> requestedCredentials) {
            this.requestedCredentials = requestedCredentials;
        }
    }
}
