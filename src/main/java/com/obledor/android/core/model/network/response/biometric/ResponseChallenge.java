/*
 * Holds the reply to a biometric challenge request as Gson maps it. The inherited envelope fields
 * go to the parent constructor, and the "Result" key becomes a nested result with its own
 * "Success" flag and "Result" string. The outer and inner "Result" keys sit at different levels of
 * the JSON. The outer getResult() returns the nested object, and the inner getResult() returns the
 * string.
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

public class ResponseChallenge extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseChallengeResult result;

    public ResponseChallenge(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseChallengeResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }


    public ResponseChallengeResult getResult() {
        return result;
    }

    public void setResult(ResponseChallengeResult result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing ResponseChallenge, and
     * constructing one in code needs that outer object.
     */
    public class ResponseChallengeResult extends ResponseResultObject implements Serializable {

        @SerializedName("Success")
        private Boolean isSuccess;

        @SerializedName("Result")
        private String result;

        public ResponseChallengeResult(List<ExtendedPropertie> extendedProperties, Boolean success, String result) {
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
            return "ResponseChallengeResult{" +
                    ", isSuccess=" + isSuccess +
                    ", result='" + result + '\'' +
                    '}';
        }
    }
}
