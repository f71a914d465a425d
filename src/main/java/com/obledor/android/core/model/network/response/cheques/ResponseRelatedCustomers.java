/*
 * Models the list of customers related to a cheque request. The "Result" body nests a Count and a
 * list of RelatedCustomer entries, and the envelope fields go to the ResponseObject constructor.
 * Unlike the cheque-book responses, there is no paging flag, and the count is kept as sent rather
 * than computed from the list.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cheques.RelatedCustomer;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseRelatedCustomers extends ResponseObject implements Serializable {

    /**
     * The serialization ID is pinned, so a change breaks reading objects serialized earlier.
     */
    private static final long serialVersionUID = -8246518605971587616L;

    @SerializedName("Result")
    private ResponseRelatedCustomerResult result;

    public ResponseRelatedCustomers(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, ResponseRelatedCustomerResult result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    public ResponseRelatedCustomerResult getResult() {
        return result;
    }

    public void setResult(ResponseRelatedCustomerResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseRelatedCustomers{" +
                "result=" + result +
                '}';
    }


    /**
     * This is a non-static inner class, so each result keeps a reference to the enclosing
     * response, and Java serialization writes that reference's target too.
     */
    public class ResponseRelatedCustomerResult extends ResponseResultObject implements Serializable {

        @SerializedName("Count")
        private Integer count;

        /**
         * Starts as an empty list, but the constructor then assigns its customers argument, so a
         * null argument leaves this null.
         */
        @SerializedName("Customers")
        private List<RelatedCustomer> customers = new ArrayList<>();

        public ResponseRelatedCustomerResult(List<ExtendedPropertie> extendedProperties, Integer count, List<RelatedCustomer> customers) {
            super(extendedProperties);
            this.count = count;
            this.customers = customers;
        }

        /**
         * The value is boxed, so it is null when the key is missing, and it is not tied to
         * customers.size().
         */
        public Integer getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, so changes the caller makes alter this result.
         */
        public List<RelatedCustomer> getCustomers() {
            return customers;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCustomers(List<RelatedCustomer> customers) {
            this.customers = customers;
        }

        @Override
        public String toString() {
            return "ResponseRelatedCustomerResult{" +
                    "count=" + count +
                    ", customers=" + customers +
                    '}';
        }
    }

}
