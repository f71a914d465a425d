/*
 * One payment option as read from JSON: a base value kept as text, and a description that callers
 * may overwrite through its setter.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentOption implements Serializable {

    @SerializedName("BaseValue")
    private String baseValue;

    @SerializedName("Description")
    private String description;

    public String getBaseValue() {
        return baseValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
