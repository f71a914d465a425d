/*
 * Maps the reply that returns a single source bank for the open banking connection flow. The
 * envelope values go to the superclass, and the "Result" object becomes a nested result wrapping
 * one SourceBank read from the "SourceBank" key. Callers reach it through
 * getResult().getSourceBank(), and either step may return null when the server omits the data.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

import java.io.Serializable;
import java.util.List;

public class ResponseGetBank extends ResponseObject implements Serializable {

    /**
     * Fixed serialization identifier; changing it breaks reading instances written earlier.
     */
    private static final long serialVersionUID = 793753499413406018L;

    @SerializedName("Result")
    private ResponseGetBankResult result;

    /**
     * Sends the envelope values to the superclass first and then keeps the possibly null result.
     */
    public ResponseGetBank(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetBankResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetBankResult getResult() {
        return result;
    }

    public void setResult(ResponseGetBankResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetBank{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetBankResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -2720929138007327638L;

        /**
         * Gson builds the SourceBank from the nested JSON object; it stays null when the key is
         * absent.
         */
        @SerializedName("SourceBank")
        private SourceBank sourceBank;

        /**
         * Needs an enclosing ResponseGetBank to be instantiated, and serializing it also writes
         * that enclosing response.
         */
        public ResponseGetBankResult(List<ExtendedPropertie> extendedProperties, SourceBank sourceBank) {
            super(extendedProperties);
            this.sourceBank = sourceBank;
        }

        /**
         * Returns the stored reference directly; the class offers no setter, so the value changes
         * only through construction or Gson.
         */
        public SourceBank getSourceBank() {
            return sourceBank;
        }

        @Override
        public String toString() {
            // Relies on SourceBank's own toString for the nested part of the text.
            return "ResponseGetBankResult{" +
                    "sourceBank=" + sourceBank +
                    '}';
        }
    }
}
