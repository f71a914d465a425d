/*
 * Models the JSON reply that carries active alert notifications. Gson fills the outer object,
 * which inherits its envelope fields from ResponseObject, and maps the "Result" key into a nested
 * result object whose "Items" array becomes a list of AlertNotification. Callers reach the list
 * through getResult().getAlertNotifications(). Either level can be null when its key is absent or
 * null was passed in.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseActiveNotifications extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseActiveNotificationsResult result;

    /**
     * Hands the five envelope values to ResponseObject and keeps the result as given, without
     * checking it.
     */
    public ResponseActiveNotifications(ErrorObj error, List<ApiMessages> messages, Boolean validation, MetaInfoObj metaInfo, String exceptionType, ResponseActiveNotificationsResult result) {
        super(error, messages, validation, metaInfo, exceptionType);
        this.result = result;
    }

    public ResponseActiveNotificationsResult getResult() {
        return result;
    }

    public void setResult(ResponseActiveNotificationsResult result) {
        this.result = result;
    }

    /**
     * Prints only the result, so the inherited envelope fields do not appear in this text.
     */
    @Override
    public String toString() {
        return "ResponseActiveNotifications{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * ResponseActiveNotifications instance. Java serialization of it also writes that enclosing
     * instance.
     */
    public class ResponseActiveNotificationsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Items")
        private List<AlertNotification> alertNotifications;

        /**
         * The extended properties go to ResponseResultObject, and the notification list is stored
         * by reference.
         */
        public ResponseActiveNotificationsResult(List<ExtendedPropertie> extendedPropertie, List<AlertNotification> alertNotifications) {
            super(extendedPropertie);
            this.alertNotifications = alertNotifications;
        }

        public List<AlertNotification> getAlertNotifications() {
            return alertNotifications;
        }

        public void setAlertNotifications(List<AlertNotification> alertNotifications) {
            this.alertNotifications = alertNotifications;
        }
    }

}
