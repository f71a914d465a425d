/*
 * Models the server reply to a utility top-up. ResponseObject holds the shared status fields, and
 * the JSON "Result" object maps onto the inner ResponseUtilityTopupResult. That class holds code,
 * payment ID, date, client notification and recharge code as raw strings. Gson binds fields by
 * their SerializedName keys, and callers read them via getResult() and the getters; no value is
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

public class ResponseUtilityTopup extends ResponseObject implements Serializable {

    /**
     * This is the same number as ResponseEntityPayment's version, which has no effect because Java
     * serialization compares the value only against the same class.
     */
    private static final long serialVersionUID = 7640121187065604171L;
    @SerializedName("Result")
    private ResponseUtilityTopupResult result;

    /**
     * Calls the five-argument parent constructor, ordered error, messages, validateSession,
     * metaInfo, userMessage.
     */
    public ResponseUtilityTopup(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponseUtilityTopupResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponseUtilityTopupResult getResult() {
        return result;
    }

    public void setResult(ResponseUtilityTopupResult result) {
        this.result = result;
    }

    /**
     * Shows only the result, via its toString; the parent's status fields are not included.
     */
    @Override
    public String toString() {
        return "ResponseUtilityTopup{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so outside code creates it as response.new
     * ResponseUtilityTopupResult(...). Its serialVersionUID also matches that of
     * ResponseEntityPayment's inner class, again with no effect across classes.
     */
    public class ResponseUtilityTopupResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 652588452213238245L;
        @SerializedName("Code")
        private String code;
        @SerializedName("PaymentID")
        private String paymentID;
        @SerializedName("Date")
        private String date;
        @SerializedName("ClientNotification")
        private String clientNotification;
        @SerializedName("RechargeCode")
        private String rechargeCode;

        /**
         * The five String arguments are not type-checked against each other, so the order must
         * stay code, paymentID, date, clientNotification, rechargeCode.
         */
        public ResponseUtilityTopupResult(List<ExtendedPropertie> extendedProperties, String code, String paymentID, String date, String clientNotification, String rechargeCode) {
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
         * Values are quoted with single quotes, so a null field prints as 'null', matching that
         * literal string.
         */
        @Override
        public String toString() {
            return "ResponseUtilityTopupResult{" +
                    "code='" + code + '\'' +
                    ", paymentID='" + paymentID + '\'' +
                    ", date='" + date + '\'' +
                    ", clientNotification='" + clientNotification + '\'' +
                    ", rechargeCode='" + rechargeCode + '\'' +
                    '}';
        }
    }
}
