/*
 * Binds the reply for the detail of one transaction on a consented account. The envelope values go
 * to the superclass, and the "Result" object becomes a nested result that declares no fields of
 * its own and only passes its extendedProperties list to its superclass. Whatever detail the
 * server sends for the transaction has to be read through that list.
 */
package com.obledor.android.core.model.network.response.openBanking.details;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetConsentAccountTransactionDetail extends ResponseObject implements Serializable {

    /**
     * Fixed serialization identifier; altering it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -2663797278510978898L;

    @SerializedName("Result")
    private ResponseGetConsentAccountTransactionDetailResult result;

    /**
     * Runs the superclass constructor with the five envelope values, then keeps the nested result.
     */
    public ResponseGetConsentAccountTransactionDetail(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetConsentAccountTransactionDetailResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetConsentAccountTransactionDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseGetConsentAccountTransactionDetailResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetConsentAccountTransactionDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetConsentAccountTransactionDetailResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3170666143570635498L;


        /**
         * Being a non-static inner class, an instance needs an enclosing response to be created,
         * and Java serialization writes that response along with it.
         */
        public ResponseGetConsentAccountTransactionDetailResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);

        }

        @Override
        public String toString() {
            // Always returns "ResponseGetConsentAccountTransactionDetailResult{}", because the
            // extended properties are left out of the text.
            return "ResponseGetConsentAccountTransactionDetailResult{" +
                    '}';
        }
    }
}
