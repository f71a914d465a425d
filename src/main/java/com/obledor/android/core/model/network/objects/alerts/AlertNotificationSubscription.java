/*
 * Links one notification to the channels it should use and to a condition made of an operator and
 * a numeric value. The app builds it through the constructor and Gson serializes it.
 * subscriptionId has neither getter nor setter, so it only travels inside the JSON.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertNotificationSubscription implements Serializable {

    @SerializedName("SubscriptionId")
    private Integer subscriptionId;

    @SerializedName("NotificationId")
    private Integer notificationId;

    @SerializedName("Channels")
    private ArrayList<AlertChannel> channels;

    @SerializedName("Operator")
    private AlertOperator operator;

    /**
     * A Double wrapper, so under Gson's default settings a null value is left out of the JSON
     * rather than sent as 0.
     */
    @SerializedName("Value")
    private Double value;

    /**
     * Stores all five arguments as given, nulls included, and keeps the caller's channel list
     * itself rather than a copy.
     */
    public AlertNotificationSubscription(Integer subscriptionId, Integer notificationId, ArrayList<AlertChannel> channels, AlertOperator operator, Double value) {
        this.subscriptionId = subscriptionId;
        this.notificationId = notificationId;
        this.channels = channels;
        this.operator = operator;
        this.value = value;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public ArrayList<AlertChannel> getChannels() {
        return channels;
    }

    public AlertOperator getOperator() {
        return operator;
    }

    public Double getValue() {
        return value;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setChannels(ArrayList<AlertChannel> channels) {
        this.channels = channels;
    }

    public void setOperator(AlertOperator operator) {
        this.operator = operator;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
