/*
 * Models the JSON reply to a subscribe request. The outer "Result" key maps to a nested object
 * that itself holds a "Result" key, read as a Boolean, so the flag is reached with
 * getResult().getResult(). Each of the two levels can be null.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSubscribeNotification extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSubscribeNotificationResult result;

    /**
     * The five envelope values go to ResponseObject, and the nested result is stored as given.
     */
    public ResponseSubscribeNotification(ErrorObj error, List<ApiMessages> messages, Boolean validation, MetaInfoObj metaInfo, String exceptionType, ResponseSubscribeNotificationResult result) {
        super(error, messages, validation, metaInfo, exceptionType);
        this.result = result;
    }

    public ResponseSubscribeNotificationResult getResult() {
        return result;
    }

    public void setResult(ResponseSubscribeNotificationResult result) {
        this.result = result;
    }

    /**
     * Only the nested result is printed; the envelope fields are omitted.
     */
    @Override
    public String toString() {
        return "ResponseSubscribeNotification{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a static nested class, unlike the result classes of the other alert replies, so it
     * can be created without an enclosing ResponseSubscribeNotification instance.
     */
    public static class ResponseSubscribeNotificationResult extends ResponseResultObject implements Serializable {

        /**
         * The boxed Boolean can hold null as well as true or false, so unboxing it into a boolean
         * throws NullPointerException when it is null.
         */
        @SerializedName("Result")
        private Boolean result;

        public ResponseSubscribeNotificationResult(List<ExtendedPropertie> extendedPropertie, Boolean result) {
            super(extendedPropertie);
            this.result = result;
        }

        public Boolean getResult() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }

}
