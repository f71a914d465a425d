/*
 * Holds the payment options the server returns. Status fields live in ResponseObject, and the JSON
 * "Result" object maps to the inner result class. There "Options" becomes a List of PaymentOption
 * and "TotalResults" a separate count, both read via getResult().
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentEntitiesOptions extends ResponseObject implements Serializable {

    /**
     * Fixed Java serialization version; altering it makes stored instances unreadable.
     */
    private static final long serialVersionUID = 797982335636410527L;
    @SerializedName("Result")
    private ResponsePaymentEntitiesOptionsResult result;

    /**
     * Uses the five-argument parent constructor, which takes validateSession before metaInfo.
     */
    public ResponsePaymentEntitiesOptions(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponsePaymentEntitiesOptionsResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponsePaymentEntitiesOptionsResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentEntitiesOptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntitiesOptions{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so outside ResponsePaymentEntitiesOptions it is created
     * as response.new ResponsePaymentEntitiesOptionsResult(props, total, options).
     */
    public class ResponsePaymentEntitiesOptionsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -8395694186569795453L;
        /**
         * The JSON key Options differs from the field name. The initial empty list is replaced in
         * the constructor, so a null argument leaves the field null.
         */
        @SerializedName("Options")
        private List<PaymentOption> paymentOptions = new ArrayList<>();
        /**
         * Kept apart from the list; for example, a reply with 3 options and TotalResults 10 is
         * stored as-is, since nothing compares the two.
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        public ResponsePaymentEntitiesOptionsResult(List<ExtendedPropertie> extendedProperties, Integer totalResults, List<PaymentOption> paymentOptions) {
            super(extendedProperties);
            this.totalResults = totalResults;
            this.paymentOptions = paymentOptions;
        }

        /**
         * Hands back the stored list reference, not a copy.
         */
        public List<PaymentOption> getPaymentOptions() {
            return paymentOptions;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setPaymentOptions(List<PaymentOption> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        @Override
        public String toString() {
            return "ResponsePaymentEntitiesOptionsResult{" +
                    "totalResults=" + totalResults +
                    ", paymentOptions=" + paymentOptions +
                    '}';
        }
    }
}
