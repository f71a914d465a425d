/*
 * Models the server reply to a mobile top-up. Shared status fields go through ResponseObject, and
 * the JSON "Result" object becomes the inner ResponseMobileTopupResult. That class holds code,
 * payment ID, date, client notification and recharge code as raw strings. Gson binds each field by
 * its SerializedName key, and callers read them via getResult() and the plain getters; nothing is
 * parsed or validated here.
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMobileTopup extends ResponseObject implements Serializable {

    /**
     * Java serialization version for this class; changing it rejects instances stored under the
     * old value.
     */
    private static final long serialVersionUID = -5449948898448956975L;
    @SerializedName("Result")
    private ResponseMobileTopupResult result;

    /**
     * Calls the shorter parent constructor, ordered error, messages, validateSession, metaInfo,
     * userMessage.
     */
    public ResponseMobileTopup(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponseMobileTopupResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponseMobileTopupResult getResult() {
        return result;
    }

    public void setResult(ResponseMobileTopupResult result) {
        this.result = result;
    }

    /**
     * Prints only the result by delegating to its toString; the parent's status fields are left
     * out.
     */
    @Override
    public String toString() {
        return "ResponseMobileTopup{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so building it outside ResponseMobileTopup needs an
     * outer instance, as response.new ResponseMobileTopupResult(...).
     */
    public class ResponseMobileTopupResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -324659224634089507L;
        @SerializedName("Code")
        private String code;
        @SerializedName("PaymentID")
        private String paymentID;
        @SerializedName("Date")
        private String date;
        @SerializedName("ClientNotification")
        private String clientNotification;
        /**
         * Kept separate from code; both are plain strings copied from the reply without checks.
         */
        @SerializedName("RechargeCode")
        private String rechargeCode;

        /**
         * All five trailing arguments are Strings, so a swapped order compiles silently; keep it
         * as code, paymentID, date, clientNotification, rechargeCode.
         */
        public ResponseMobileTopupResult(List<ExtendedPropertie> extendedProperties, String code, String paymentID, String date, String clientNotification, String rechargeCode) {
            super(extendedProperties);
            this.code = code;
            this.paymentID = paymentID;
            this.date = date;
            this.clientNotification = clientNotification;
            this.rechargeCode = rechargeCode;
        }

        public String getClientNotification() {
            return clientNotification;
        }

        public String getCode() {
            return code;
        }

        public String getDate() {
            return date;
        }

        public String getPaymentID() {
            return paymentID;
        }

        public String getRechargeCode() {
            return rechargeCode;
        }

        public void setClientNotification(String clientNotification) {
            this.clientNotification = clientNotification;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPaymentID(String paymentID) {
            this.paymentID = paymentID;
        }

        public void setRechargeCode(String rechargeCode) {
            this.rechargeCode = rechargeCode;
        }

        /**
         * Values are wrapped in single quotes, so a null prints as 'null' and looks the same as
         * that literal string.
         */
        @Override
        public String toString() {
            return "ResponseMobileTopupResult{" +
                    "code='" + code + '\'' +
                    ", paymentID='" + paymentID + '\'' +
                    ", date='" + date + '\'' +
                    ", clientNotification='" + clientNotification + '\'' +
                    ", rechargeCode='" + rechargeCode + '\'' +
                    '}';
        }
    }
}
