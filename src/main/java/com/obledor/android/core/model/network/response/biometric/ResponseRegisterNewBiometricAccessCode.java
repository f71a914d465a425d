/*
 * Describes the reply to registering a new biometric access code, shaped for Gson. The envelope
 * values pass through to the parent, while the "Result" key holds a nested object with the
 * operation's own "Success" flag and a "Result" string. The nested flag is a separate field from
 * the envelope success value given to super, so callers must choose which one to test.
 */
package com.obledor.android.core.model.network.response.biometric;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseRegisterNewBiometricAccessCode extends ResponseObject implements Serializable {


    @SerializedName("Result")
    private ResponseRegisterNewBiometricAccessCodeResult result;

    public ResponseRegisterNewBiometricAccessCode(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseRegisterNewBiometricAccessCodeResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }


    public ResponseRegisterNewBiometricAccessCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseRegisterNewBiometricAccessCodeResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class. An instance keeps a reference to its enclosing response, and code
     * that builds one directly must supply that outer object.
     */
    public class ResponseRegisterNewBiometricAccessCodeResult extends ResponseResultObject implements Serializable {

        @SerializedName("Success")
        private Boolean isSuccess;

        /**
         * Same key name as the outer field, but it is read at the nested level, so it maps to a
         * plain string rather than to this class.
         */
        @SerializedName("Result")
        private String result;

        public ResponseRegisterNewBiometricAccessCodeResult(List<ExtendedPropertie> extendedProperties, Boolean success, String result) {
            super(extendedProperties);
            isSuccess = success;
            this.result = result;
        }

        public Boolean getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(Boolean success) {
            isSuccess = success;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "ResponseRegisterNewBiometricAccessCodeResult{" +
                    ", isSuccess=" + isSuccess +
                    ", result='" + result + '\'' +
                    '}';
        }
    }
}
