/*
 * Holds the products the server lists for payment. ResponseObject carries the status fields, and
 * the JSON "Result" object maps onto the inner result class. There the "Products" array becomes a
 * List of PaymentEntityProduct next to a separate "TotalResults" count. Gson fills fields by their
 * SerializedName keys, and callers reach them through getResult().
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentEntitiesProducts extends ResponseObject implements Serializable {

    /**
     * Serialization stream version; changing it invalidates previously serialized instances.
     */
    private static final long serialVersionUID = -1144207709156983893L;
    @SerializedName("Result")
    private ResponsePaymentEntitiesProductsResult result;

    /**
     * Calls the five-argument parent constructor, with validateSession passed ahead of metaInfo.
     */
    public ResponsePaymentEntitiesProducts(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponsePaymentEntitiesProductsResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponsePaymentEntitiesProductsResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentEntitiesProductsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntitiesProducts{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so outside code builds it through an outer instance:
     * response.new ResponsePaymentEntitiesProductsResult(props, total, products).
     */
    public class ResponsePaymentEntitiesProductsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -3532557454033693425L;
        /**
         * The empty-list default is overwritten by the constructor argument, so a null passed in
         * stays null.
         */
        @SerializedName("Products")
        private List<PaymentEntityProduct> paymentEntityProducts = new ArrayList<>();
        /**
         * Boxed count stored independently of the list; no code here checks it against
         * paymentEntityProducts.size().
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        public ResponsePaymentEntitiesProductsResult(List<ExtendedPropertie> extendedProperties, Integer totalResults, List<PaymentEntityProduct> paymentEntityProducts) {
            super(extendedProperties);
            this.totalResults = totalResults;
            this.paymentEntityProducts = paymentEntityProducts;
        }

        /**
         * Returns the stored list reference, so a caller's edits change this result.
         */
        public List<PaymentEntityProduct> getPaymentEntityProducts() {
            return paymentEntityProducts;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setPaymentEntityProducts(List<PaymentEntityProduct> paymentEntityProducts) {
            this.paymentEntityProducts = paymentEntityProducts;
        }

        /**
         * Accepts null, and the count gets no range check.
         */
        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Prints the list through each element's own toString.
         */
        @Override
        public String toString() {
            return "ResponsePaymentEntitiesProductsResult{" +
                    "totalResults=" + totalResults +
                    ", paymentEntityProducts=" + paymentEntityProducts +
                    '}';
        }
    }
}
