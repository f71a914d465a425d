/*
 * Maps the reply that starts an open banking connection. The envelope goes to the superclass, and
 * the "Result" object becomes a nested result holding a consent ID, a token and a links object.
 * Callers read all three through getResult(); the links can only be set at construction or by
 * Gson, while the ID and token also have setters.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankingLinks;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetUrlOpenBanking extends ResponseObject implements Serializable {

    /**
     * Serialization identifier for the outer response, kept fixed so stored copies remain
     * compatible.
     */
    private static final long serialVersionUID = -2223523352718134636L;

    @SerializedName("Result")
    private ResponseGetUrlOpenBankingResult result;

    /**
     * The envelope goes to the superclass, then the result, which may be null when the JSON lacks
     * "Result".
     */
    public ResponseGetUrlOpenBanking(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetUrlOpenBankingResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetUrlOpenBankingResult getResult() {
        return result;
    }

    public void setResult(ResponseGetUrlOpenBankingResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetUrlOpenBanking{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetUrlOpenBankingResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 483362223823409375L;

        /**
         * Each of these three fields is null whenever its JSON key is missing, so check them
         * before use.
         */
        @SerializedName("ConsentId")
        private String consentId;
        /**
         * Kept as plain text exactly as received; nothing here decodes or checks it.
         */
        @SerializedName("Token")
        private String token;
        /**
         * Gson builds an OpenBankingLinks from the nested "Links" object.
         */
        @SerializedName("Links")
        private OpenBankingLinks links;

        /**
         * The two String parameters come in the order consentId, token; swapping them still
         * compiles but stores each in the other's field.
         */
        public ResponseGetUrlOpenBankingResult(List<ExtendedPropertie> extendedProperties, String consentId, String token, OpenBankingLinks links) {
            super(extendedProperties);
            this.consentId = consentId;
            this.token = token;
            this.links = links;
        }

        public String getConsentId() {
            return consentId;
        }

        public void setConsentId(String consentId) {
            this.consentId = consentId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the stored links object itself; the class gives no way to replace it after
         * construction.
         */
        public OpenBankingLinks getLinks() {
            return links;
        }

        @Override
        public String toString() {
            // Joins all three fields, with OpenBankingLinks shown by its own toString and unset
            // values printed as null.
            return "ResponseGetUrlOpenBankingResult{" +
                    "consentId=" + consentId +
                    ", token=" + token +
                    ", links=" + links +
                    '}';
        }
    }
}
