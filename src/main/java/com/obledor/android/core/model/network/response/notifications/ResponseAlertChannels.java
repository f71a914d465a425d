/*
 * Models the JSON reply that lists alert channels, with Gson mapping the keys "Result", "Channels"
 * and "TotalElements" onto the fields. The outer object carries the common response fields through
 * ResponseObject and wraps one ResponseAlertChannelsResult. That inner object holds the channel
 * list and the reported total. Callers go through getResult() and then getAlertChanelList().
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.AlertChannel;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAlertChannels extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;
    /**
     * Holds the "Result" object. It is null whenever the payload or the constructor supplies none,
     * so callers must check it before reading the channel list.
     */
    @SerializedName("Result")
    private ResponseAlertChannelsResult result;

    public ResponseAlertChannels(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String message, ResponseAlertChannelsResult result) {
        super(error, apiMessages, status, metaInfo, message);
        this.result = result;
    }

    public ResponseAlertChannelsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertChannelsResult result) {
        this.result = result;
    }

    /**
     * Prints only the nested result. The inherited error and status fields are left out because
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        return "ResponseAlertChannels{" +
                "result=" + result +
                '}';
    }

    /**
     * This inner class is bound to an enclosing ResponseAlertChannels instance, so a standalone
     * instance cannot be built with new alone.
     */
    public class ResponseAlertChannelsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        /**
         * Maps the JSON array "Channels". The empty default does not survive the constructor,
         * which assigns the argument as given, null included.
         */
        @SerializedName("Channels")
        private List<AlertChannel> alertChannelsList = new ArrayList<>();
        @SerializedName("TotalElements")
        private Integer totalElements;

        public ResponseAlertChannelsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<AlertChannel> alertChannelsList) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.alertChannelsList = alertChannelsList;
        }

        /**
         * The name has a single n in "Chanel", while the field and the key are spelled with two.
         * Keep the spelling as it is, because callers depend on this exact name.
         */
        public List<AlertChannel> getAlertChanelList() {
            return alertChannelsList;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * Assigns the given list reference directly, so the result shares it with the caller.
         */
        public void setAlertChanelsList(List<AlertChannel> alertChanelsList) {
            this.alertChannelsList = alertChanelsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            return "ResponseAlertChannelsResult{" +
                    "totalElements=" + totalElements +
                    ", alertChannelsList=" + alertChannelsList +
                    '}';
        }
    }
}
