/*
 * Models the reply to a consent account transactions request. The constructor passes the error,
 * API messages, success flag, meta info and request id to ResponseObject. Gson binds the JSON key
 * "Result" to a nested result object, whose only content is the extended properties kept by
 * ResponseResultObject. Callers reach that object through getResult, which returns null when the
 * key is absent.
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

public class ResponseGetConsentAccountTransactions extends ResponseObject implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable for as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -3064806886301474889L;

    /**
     * Gson matches the capitalised key "Result" to this field; without the annotation it would
     * look for "result".
     */
    @SerializedName("Result")
    private ResponseGetConsentAccountTransactionsResult result;

    public ResponseGetConsentAccountTransactions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetConsentAccountTransactionsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetConsentAccountTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseGetConsentAccountTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, and the nested toString shows no fields, so it appears as empty
        // braces; the envelope fields from ResponseObject are not included.
        return "ResponseGetConsentAccountTransactions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetConsentAccountTransactionsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -4454845969140242928L;


        public ResponseGetConsentAccountTransactionsResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);

        }

        @Override
        public String toString() {
            return "ResponseGetConsentAccountTransactionsResult{" +
                    '}';
        }
    }
}
