/*
 * Models the reply to an entity payment. ResponseObject keeps the shared status fields, and the
 * JSON "Result" object maps onto the inner ResponseGenericTransferResult. That class holds
 * description, service type, date and authorization type, all kept as plain strings. Gson fills
 * the fields by their SerializedName keys, and callers reach them via getResult().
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

public class ResponseEntityPayment extends ResponseObject implements Serializable {

    /**
     * Stream version for Java serialization; the same number appears in ResponseUtilityTopup,
     * which does no harm because the check only compares versions of one class.
     */
    private static final long serialVersionUID = 7640121187065604171L;
    @SerializedName("Result")
    private ResponseGenericTransferResult result;

    /**
     * Uses the five-argument parent constructor, with validateSession passed before metaInfo.
     */
    public ResponseEntityPayment(ErrorObj error, List<ApiMessages> messages, Boolean validateSession, MetaInfoObj metaInfo, String userMessage, ResponseGenericTransferResult result) {
        super(error, messages, validateSession, metaInfo, userMessage);
        this.result = result;
    }


    public ResponseGenericTransferResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericTransferResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseEntityPayment{" +
                "Result=" + result +
                '}';
    }

    /**
     * This is an inner (non-static) class, so outside code constructs it through an outer
     * instance: response.new ResponseGenericTransferResult(props, desc, type, date, auth).
     */
    public class ResponseGenericTransferResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 652588452213238245L;
        @SerializedName("Description")
        private String description;
        @SerializedName("ServiceType")
        private String serviceType;
        @SerializedName("Date")
        private String date;
        /**
         * Stored as received; this class enforces no set of allowed values.
         */
        @SerializedName("AuthorizationType")
        private String authorizationType;


        /**
         * The arguments are all Strings, so passing description and serviceType swapped still
         * compiles but stores each in the other's field; keep the order description, serviceType,
         * date, authorizationType.
         */
        public ResponseGenericTransferResult(List<ExtendedPropertie> extendedProperties, String description, String serviceType, String date, String authorizationType) {
            super(extendedProperties);
            this.description = description;
            this.serviceType = serviceType;
            this.date = date;
            this.authorizationType = authorizationType;
        }

        public String getAuthorizationType() {
            return authorizationType;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setAuthorizationType(String authorizationType) {
            this.authorizationType = authorizationType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Strings are quoted with single quotes, so null prints as 'null' and cannot be told apart
         * from that literal text.
         */
        @Override
        public String toString() {
            return "ResponseGenericTransferResult{" +
                    "description='" + description + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", date='" + date + '\'' +
                    ", authorizationType='" + authorizationType + '\'' +
                    '}';
        }
    }
}
