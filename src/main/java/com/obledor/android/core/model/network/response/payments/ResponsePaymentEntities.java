/*
 * Holds the server's list of payment entities. ResponseObject carries the status fields, and the
 * JSON "Result" object maps onto the inner result class. There the "Entities" array becomes a List
 * of Entity and "TotalResults" becomes a separate count, and callers read both through
 * getResult().
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentEntities extends ResponseObject implements Serializable {

    /**
     * Pinned serialization version; changing it breaks loading of earlier serialized copies.
     */
    private static final long serialVersionUID = 3921726086156412474L;
    @SerializedName("Result")
    private ResponsePaymentEntitiesResult result;

    public ResponsePaymentEntities(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponsePaymentEntitiesResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponsePaymentEntitiesResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentEntitiesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntities{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so outside code needs an outer instance to create it:
     * response.new ResponsePaymentEntitiesResult(props, total, list).
     */
    public class ResponsePaymentEntitiesResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3179762327569886291L;
        /**
         * The empty-list initializer runs first, but the constructor body replaces it with the
         * argument, so passing null leaves this field null.
         */
        @SerializedName("Entities")
        private List<Entity> entities = new ArrayList<>();
        /**
         * Boxed and independent of the list: nothing checks it against entities.size(), and it
         * stays null if the key is absent or null is passed.
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        public ResponsePaymentEntitiesResult(List<ExtendedPropertie> extendedProperties, Integer totalResults, List<Entity> entities) {
            super(extendedProperties);
            this.totalResults = totalResults;
            this.entities = entities;
        }

        /**
         * Returns the held list itself, so a caller's add or remove changes this response.
         */
        public List<Entity> getEntities() {
            return entities;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setEntities(List<Entity> entities) {
            this.entities = entities;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        @Override
        public String toString() {
            return "ResponsePaymentEntitiesResult{" +
                    "totalResults=" + totalResults +
                    ", entities=" + entities +
                    '}';
        }
    }
}
