/*
 * Models the JSON reply for an account's alert subscriptions. Unlike the list replies next to it,
 * the nested "Result" object maps a single "Item" key to one AlertAccountSubscription rather than
 * an "Items" array. Callers read it through getResult().getAlertSubscriptions(). Either step can
 * yield null when its key is absent or null was passed in.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertSubscriptions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertSubscriptionsResult result;

    /**
     * Passes the envelope values to ResponseObject and stores the result without checking it.
     */
    public ResponseAlertSubscriptions(ErrorObj error, List<ApiMessages> messages, Boolean validation, MetaInfoObj metaInfo, String exceptionType, ResponseAlertSubscriptionsResult result) {
        super(error, messages, validation, metaInfo, exceptionType);
        this.result = result;
    }

    public ResponseAlertSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertSubscriptionsResult result) {
        this.result = result;
    }

    /**
     * Prints only the result; the inherited envelope fields are not part of this text.
     */
    @Override
    public String toString() {
        return "ResponseAlertSubscriptions{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so it is built through an enclosing
     * ResponseAlertSubscriptions instance, and Java serialization writes that outer object too.
     */
    public class ResponseAlertSubscriptionsResult extends ResponseResultObject implements Serializable {

        /**
         * The key is singular, so one object is expected here, not a list, even though the field
         * name is plural.
         */
        @SerializedName("Item")
        private AlertAccountSubscription alertSubscriptions;

        public ResponseAlertSubscriptionsResult(List<ExtendedPropertie> extendedPropertie, AlertAccountSubscription alertSubscriptions) {
            super(extendedPropertie);
            this.alertSubscriptions = alertSubscriptions;
        }

        public AlertAccountSubscription getAlertSubscriptions() {
            return alertSubscriptions;
        }

        public void setAlertSubscriptions(AlertAccountSubscription alertSubscriptions) {
            this.alertSubscriptions = alertSubscriptions;
        }
    }

}
