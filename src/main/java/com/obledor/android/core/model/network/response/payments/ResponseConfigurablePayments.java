/*
 * Models the server reply to a configurable payment. The outer class carries the shared status
 * fields through ResponseObject plus the JSON "Result" object. The inner class holds the flat
 * string fields that result reports, each bound to its JSON key by Gson's SerializedName. Callers
 * go through getResult() and then the individual getters; nothing here parses or checks the
 * values, so dates and codes stay as the raw strings the server sent.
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

public class ResponseConfigurablePayments extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; altering it breaks loading of instances saved
     * earlier.
     */
    private static final long serialVersionUID = 8020047419400155254L;
    @SerializedName("Result")
    private ResponseConfigurablePaymentsResult result;

    /**
     * Calls the five-argument parent constructor, whose order puts validateSession before
     * metaInfo, unlike the eight-argument form used by the password-recovery responses.
     */
    public ResponseConfigurablePayments(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponseConfigurablePaymentsResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponseConfigurablePaymentsResult getResult() {
        return result;
    }

    public void setResult(ResponseConfigurablePaymentsResult result) {
        this.result = result;
    }

    /**
     * Delegates to the result's own toString; a null result prints as the word null.
     */
    @Override
    public String toString() {
        return "ResponsePaymentEntities{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so creating it outside the outer class needs an outer
     * instance, e.g. response.new ResponseConfigurablePaymentsResult(props, ...).
     */
    public class ResponseConfigurablePaymentsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 8975192032106073148L;
        @SerializedName("Code")
        private String code;
        @SerializedName("PaymentID")
        private String paymentID;
        /**
         * Kept as the server's string; no date parsing or format check happens here.
         */
        @SerializedName("Date")
        private String date;
        @SerializedName("ClientNotification")
        private String clientNotification;
        @SerializedName("RechargeCode")
        private String rechargeCode;

        public ResponseConfigurablePaymentsResult(List<ExtendedPropertie> extendedProperties, String code, String paymentID, String date, String clientNotification, String rechargeCode) {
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
         * Each value is wrapped in single quotes, so a null field prints as 'null', the same as
         * the four-letter string.
         */
        @Override
        public String toString() {
            return "ResponseConfigurablePaymentsResult{" +
                    "code='" + code + '\'' +
                    ", paymentID='" + paymentID + '\'' +
                    ", date='" + date + '\'' +
                    ", clientNotification='" + clientNotification + '\'' +
                    ", rechargeCode='" + rechargeCode + '\'' +
                    '}';
        }
    }
}
