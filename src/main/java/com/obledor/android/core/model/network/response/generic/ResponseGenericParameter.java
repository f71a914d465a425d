/*
 * Maps a reply that returns a list of generic parameter items: the shared ResponseObject envelope
 * plus a "Result" object whose "GenericItems" key holds GenericItem entries. The result type is an
 * inner class, so each instance belongs to an enclosing ResponseGenericParameter.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericParameter extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -3459811599426026788L;

    /**
     * Stays null when the reply has no "Result", so callers check it before reading the items.
     */
    @SerializedName("Result")
    private ResponseGenericParameterResult result;

    /**
     * Sets only the envelope values and the result; status, message, progress and headers stay
     * null.
     */
    public ResponseGenericParameter(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGenericParameterResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGenericParameterResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericParameterResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericParameter{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGenericParameterResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing response through the hidden
         * outer reference of an inner class.
         */
        private static final long serialVersionUID = -322764071050517802L;

        /**
         * Null when "GenericItems" is missing and empty for an empty array; readers must handle
         * both.
         */
        @SerializedName("GenericItems")
        private List<GenericItem> genericItems;

        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseGenericParameterResult(...).
         */
        public ResponseGenericParameterResult(List<ExtendedPropertie> extendedProperties, List<GenericItem> genericItems) {
            super(extendedProperties);
            this.genericItems = genericItems;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this result.
         */
        public List<GenericItem> getGenericItems() {
            return genericItems;
        }

        @Override
        public String toString() {
            return "ResponseGenericParameterResult{" +
                    "genericItems=" + genericItems +
                    '}';
        }
    }
}
