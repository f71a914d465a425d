package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Comparison operator a notification subscription may use (e.g. balance above a value).
 */
public class AlertOperator implements Serializable {

    @SerializedName("AlertOperatorId")
    private Integer alertOperatorId;

    @SerializedName("Name")
    private String name;

    public Integer getAlertOperatorId() {
        return alertOperatorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
