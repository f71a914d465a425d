/*
 * Models the JSON reply that lists an account's notification subscriptions, with Gson filling
 * fields by their @SerializedName keys. The outer type passes the shared error, messages, status,
 * meta and message values to ResponseObject and holds the object under "Result". The inner result
 * type holds the "Subscriptions" array and the "TotalElements" count, and passes its extended
 * properties to ResponseResultObject. Callers reach the entries through
 * getResult().getSubscriptionsList().
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.Subscriptions;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAccountNotificationsSubscriptions extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;
    /**
     * Bound to the JSON key "Result". It stays null unless it is given to the constructor, set
     * through setResult, or filled from a payload that has the key.
     */
    @SerializedName("Result")
    private ResponseAccountNotificationsSubscriptionsResult result;

    public ResponseAccountNotificationsSubscriptions(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String message, ResponseAccountNotificationsSubscriptionsResult result) {
        super(error, apiMessages, status, metaInfo, message);
        this.result = result;
    }

    public ResponseAccountNotificationsSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseAccountNotificationsSubscriptionsResult result) {
        this.result = result;
    }

    /**
     * Builds its text from result alone and never calls super.toString(), so the inherited error,
     * status and message values do not appear in this string.
     */
    @Override
    public String toString() {
        return "ResponseAccountNotificationsSubscriptions{" +
                "Result=" + result +
                '}';
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing response. Code
     * must therefore create it as outer.new ResponseAccountNotificationsSubscriptionsResult(...).
     */
    public class ResponseAccountNotificationsSubscriptionsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        /**
         * The constructor overwrites this empty-list default with its argument, so passing null
         * leaves the field null.
         */
        @SerializedName("Subscriptions")
        private List<Subscriptions> subscriptionsList = new ArrayList<>();
        /**
         * Kept exactly as given and never compared with the size of subscriptionsList. Being an
         * Integer it can be null, so unboxing it to int needs a null check first.
         */
        @SerializedName("TotalElements")
        private Integer totalElements;

        public ResponseAccountNotificationsSubscriptionsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<Subscriptions> subscriptions) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.subscriptionsList = subscriptions;
        }

        public List<Subscriptions> getSubscriptionsList() {
            return subscriptionsList;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * The method name is spelled with a double s, so callers must use it as written. It stores
         * the caller's list reference without copying it, so later changes to that list show
         * through getSubscriptionsList.
         */
        public void setSsubscriptionsList(List<Subscriptions> subscriptionsList) {
            this.subscriptionsList = subscriptionsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            return "ResponseAccountNotificationsSubscriptionsResult{" +
                    "totalElements=" + totalElements +
                    ", subscriptionsList=" + subscriptionsList +
                    '}';
        }
    }
}
