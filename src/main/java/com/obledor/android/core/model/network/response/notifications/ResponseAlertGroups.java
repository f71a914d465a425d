/*
 * Models the JSON reply that lists alert groups. It follows the same two-level layout as the other
 * notification responses: an outer ResponseObject with a "Result" field, and an inner
 * ResponseResultObject. The inner object holds the "AlertGroups" array and a "TotalElements"
 * count. Gson fills the fields by key, and callers read them through
 * getResult().getAlertGroupsList() and getTotalElements().
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.AlertGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAlertGroups extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;
    /**
     * Maps the "Result" key. It can be null, for example when the constructor receives null, so
     * callers must check it before reading the groups.
     */
    @SerializedName("Result")
    private ResponseAlertGroupsResult result;

    public ResponseAlertGroups(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String message, ResponseAlertGroupsResult result) {
        super(error, apiMessages, status, metaInfo, message);
        this.result = result;
    }

    public ResponseAlertGroupsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertGroupsResult result) {
        this.result = result;
    }

    /**
     * Only result goes into the string. The error, status and message set through the super
     * constructor are not included.
     */
    @Override
    public String toString() {
        return "ResponseAlertGroups{" +
                "result=" + result +
                '}';
    }

    /**
     * This non-static inner type keeps a hidden reference to its enclosing ResponseAlertGroups and
     * must be created through an outer instance.
     */
    public class ResponseAlertGroupsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        /**
         * The constructor assigns its argument over this empty default, so a null argument yields
         * a null list rather than an empty one.
         */
        @SerializedName("AlertGroups")
        private List<AlertGroup> alertGroupsList = new ArrayList<>();
        /**
         * This is the server-reported total. It is stored without any check against
         * alertGroupsList.size() and may be null.
         */
        @SerializedName("TotalElements")
        private Integer totalElements;

        public ResponseAlertGroupsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<AlertGroup> alertGroupsList) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.alertGroupsList = alertGroupsList;
        }

        public List<AlertGroup> getAlertGroupsList() {
            return alertGroupsList;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * Stores the reference itself rather than a copy, so changes the caller later makes to the
         * list are seen here.
         */
        public void setAlertGroupsList(List<AlertGroup> alertGroupsList) {
            this.alertGroupsList = alertGroupsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            return "ResponseAlertGroupsResult{" +
                    "totalElements=" + totalElements +
                    ", alertGroupsList=" + alertGroupsList +
                    '}';
        }
    }
}
