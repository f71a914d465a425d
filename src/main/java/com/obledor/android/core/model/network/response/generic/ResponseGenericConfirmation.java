/*
 * Maps a confirmation reply: the shared ResponseObject envelope plus a "Result" object holding one
 * Boolean under "OperationResult". The result type is an inner class, so each instance belongs to
 * an enclosing ResponseGenericConfirmation.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericConfirmation extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -3936958795437077048L;

    /**
     * Stays null when the reply has no "Result", so the outcome flag is reached only after
     * checking this field.
     */
    @SerializedName("Result")
    private ResponseGenericConfirmationResult result;

    /**
     * Passes the envelope values to ResponseObject and keeps result; status, message, progress and
     * headers stay null.
     */
    public ResponseGenericConfirmation(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGenericConfirmationResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGenericConfirmationResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericConfirmationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericConfirmation{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGenericConfirmationResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing response through the hidden
         * outer reference of an inner class.
         */
        private static final long serialVersionUID = 666586299140629978L;

        /**
         * Separate from the envelope's "Success" key; nothing here ties the two, so a reply can
         * carry success true while this is false or null.
         */
        @SerializedName("OperationResult")
        private Boolean operationResult;

        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseGenericConfirmationResult(...).
         */
        public ResponseGenericConfirmationResult(List<ExtendedPropertie> extendedProperties, Boolean operationResult) {
            super(extendedProperties);
            this.operationResult = operationResult;
        }

        /**
         * Boxed Boolean that can be null; compare it with Boolean.TRUE rather than unboxing it.
         */
        public Boolean getOperationResult() {
            return operationResult;
        }

        public void setOperationResult(Boolean operationResult) {
            this.operationResult = operationResult;
        }

        @Override
        public String toString() {
            return "ResponseGenericConfirmationResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }
    }
}
