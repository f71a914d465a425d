/*
 * Holds the reply to a consent status query. The envelope values go to the superclass, and the
 * "Result" object becomes a nested result with a single status string from the "Status" key. The
 * status is kept as free text; no set of allowed values is enforced here, so callers must compare
 * it themselves and handle null.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetConsentStatus extends ResponseObject implements Serializable {

    /**
     * Constant identifier so that serialized responses stay readable across builds of this class.
     */
    private static final long serialVersionUID = -2947672152802271172L;

    @SerializedName("Result")
    private ResponseGetConsentStatusResult result;

    /**
     * Stores the nested result after the envelope has been given to the superclass.
     */
    public ResponseGetConsentStatus(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetConsentStatusResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetConsentStatusResult getResult() {
        return result;
    }

    public void setResult(ResponseGetConsentStatusResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetConsentStatus{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetConsentStatusResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -4587443670768752892L;

        /**
         * Raw status text as sent by the server; it is null when the key is missing, so
         * comparisons should call equals on a constant rather than on this field.
         */
        @SerializedName("Status")
        private String status;

        /**
         * Built in code as response.new ResponseGetConsentStatusResult(props, status), since the
         * inner class needs an enclosing instance.
         */
        public ResponseGetConsentStatusResult(List<ExtendedPropertie> extendedProperties, String status) {
            super(extendedProperties);
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Overwrites the status without any check, so any string, including null or empty, is
         * accepted.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // A status "X" prints as "ResponseGetConsentStatusResult{status=X}", and an unset one
            // prints as "status=null".
            return "ResponseGetConsentStatusResult{" +
                    "status=" + status +
                    '}';
        }
    }
}
