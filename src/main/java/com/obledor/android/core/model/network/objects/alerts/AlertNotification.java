/*
 * Defines one alert type the service offers: its id, name, mandatory flag, group, the operators it
 * accepts, and one template text per integer key. Gson fills it from JSON, and the id, operators
 * and templates have no setters.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AlertNotification implements Serializable {

    @SerializedName("AlertNotificationId")
    private Integer alertNotificationId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Mandatory")
    private Boolean mandatory;

    @SerializedName("Group")
    private AlertNotificationGroup group;

    @SerializedName("Operators")
    private List<AlertOperator> operators;

    /**
     * Gson converts the JSON object's string keys to Integer keys, so a non-numeric key makes
     * deserialization fail with a JsonSyntaxException.
     */
    @SerializedName("ChannelNotificationTemplate")
    private HashMap<Integer, String> channelNotificationTemplate;

    public Integer getAlertNotificationId() {
        return alertNotificationId;
    }

    public String getName() {
        return name;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public AlertNotificationGroup getGroup() {
        return group;
    }

    public List<AlertOperator> getOperators() {
        return operators;
    }

    public HashMap<Integer, String> getChannelNotificationTemplate() {
        return channelNotificationTemplate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setGroup(AlertNotificationGroup group) {
        this.group = group;
    }
}
