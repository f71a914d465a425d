/*
 * Maps the reply that carries a customer's culture setting: the shared ResponseObject envelope
 * plus a "Result" object holding one string from the "Culture" key. The result type is an inner
 * class, so each instance belongs to an enclosing ResponseAlertCustomerData.
 */
package com.obledor.android.core.model.network.response.generalSettings;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertCustomerData extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -732437754809886348L;

    /**
     * Stays null when the reply has no "Result", so callers reach the culture only after checking
     * this field.
     */
    @SerializedName("Result")
    private ResponseAlertCustomerDataResult result;

    /**
     * Sets only the envelope values and the result; status, message, progress and headers stay
     * null.
     */
    public ResponseAlertCustomerData(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseAlertCustomerDataResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseAlertCustomerDataResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertCustomerDataResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAlertCustomerData{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseAlertCustomerDataResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing response through the hidden
         * outer reference of an inner class.
         */
        private static final long serialVersionUID = 3824014742311607283L;

        /**
         * Kept exactly as the server sends it; nothing here checks or normalises its format.
         */
        @SerializedName("Culture")
        private String culture;

        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseAlertCustomerDataResult(...).
         */
        public ResponseAlertCustomerDataResult(List<ExtendedPropertie> extendedProperties, String culture) {
            super(extendedProperties);
            this.culture = culture;
        }

        public String getCulture() {
            return culture;
        }

        public void setCulture(String culture) {
            this.culture = culture;
        }

        @Override
        public String toString() {
            // Shows only the culture, not the inherited extended properties.
            return "ResponseAlertCustomerDataResult{" +
                    "culture=" + culture +
                    '}';
        }
    }
}
