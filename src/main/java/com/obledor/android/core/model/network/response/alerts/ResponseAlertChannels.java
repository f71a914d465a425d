/*
 * Models the JSON reply that lists alert channels. The "Result" key maps to a nested result
 * object, and inside it the "Items" array maps to a list of AlertChannel. Values are read through
 * getResult() and then getAlertChanel(). Either level can be null when its key is absent or null
 * was passed in.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertChannels extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertChannelsResult result;

    /**
     * Passes the envelope values up to ResponseObject and stores the result without checking it.
     */
    public ResponseAlertChannels(ErrorObj error, List<ApiMessages> messages, Boolean validation, MetaInfoObj metaInfo, String exceptionType, ResponseAlertChannelsResult result) {
        super(error, messages, validation, metaInfo, exceptionType);
        this.result = result;
    }

    public ResponseAlertChannelsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertChannelsResult result) {
        this.result = result;
    }

    /**
     * Only the result is printed; the inherited envelope fields are not.
     */
    @Override
    public String toString() {
        return "ResponseAlertChannels{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so it is created through an enclosing
     * ResponseAlertChannels instance, and Java serialization also writes that outer object.
     */
    public class ResponseAlertChannelsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Items")
        private List<AlertChannel> alertChannels;

        public ResponseAlertChannelsResult(List<ExtendedPropertie> extendedPropertie, List<AlertChannel> alertChannels) {
            super(extendedPropertie);
            this.alertChannels = alertChannels;
        }

        /**
         * The getter and setter names differ from each other and from the field, but both read or
         * write the same alertChannels list.
         */
        public List<AlertChannel> getAlertChanel() {
            return alertChannels;
        }

        public void setAlertChanels(List<AlertChannel> alertChanels) {
            this.alertChannels = alertChanels;
        }
    }

}
