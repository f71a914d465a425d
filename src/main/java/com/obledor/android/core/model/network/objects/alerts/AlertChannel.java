/*
 * Names one channel through which an alert can be sent, as an id and a display name bound by Gson
 * to "AlertChannelId" and "Name". The id has no setter, so it comes only from deserialization.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertChannel implements Serializable {

    @SerializedName("AlertChannelId")
    private Integer alertChannelId;

    @SerializedName("Name")
    private String name;

    public Integer getAlertChannelId() {
        return alertChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
