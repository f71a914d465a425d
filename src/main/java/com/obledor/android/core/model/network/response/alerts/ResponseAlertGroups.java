/*
 * Models the JSON reply that carries alert notification groups. The outer object holds the
 * inherited envelope plus a "Result" object, and that object maps its "Items" array to a list of
 * AlertNotificationGroup. Callers go through getResult().getAlertGroups(). Either step can yield
 * null when a key is absent or null was passed in.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertGroups extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertGroupsResult result;

    /**
     * The first five arguments go to ResponseObject, and the result is kept as given.
     */
    public ResponseAlertGroups(ErrorObj error, List<ApiMessages> messages, Boolean validation, MetaInfoObj metaInfo, String exceptionType, ResponseAlertGroupsResult result) {
        super(error, messages, validation, metaInfo, exceptionType);
        this.result = result;
    }

    public ResponseAlertGroupsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertGroupsResult result) {
        this.result = result;
    }

    /**
     * Only the nested result is printed; the envelope fields from ResponseObject are left out.
     */
    @Override
    public String toString() {
        return "ResponseAlertGroups{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so it needs an enclosing ResponseAlertGroups instance to
     * be created with new. Java serialization of it carries that enclosing instance along.
     */
    public class ResponseAlertGroupsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Items")
        private List<AlertNotificationGroup> alertGroups;

        /**
         * The extended properties go to ResponseResultObject, and the group list is stored by
         * reference, with no copy.
         */
        public ResponseAlertGroupsResult(List<ExtendedPropertie> extendedPropertie, List<AlertNotificationGroup> alertGroups) {
            super(extendedPropertie);
            this.alertGroups = alertGroups;
        }

        public List<AlertNotificationGroup> getAlertGroups() {
            return alertGroups;
        }

        public void setAlertGroups(List<AlertNotificationGroup> alertGroups) {
            this.alertGroups = alertGroups;
        }
    }

}
