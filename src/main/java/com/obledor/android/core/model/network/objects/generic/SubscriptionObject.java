/*
 * Holds a subscription id and its data text. With only getters, Gson sets the fields from the JSON
 * keys shown, and code cannot change them afterwards.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionObject implements Serializable {

    @SerializedName("SubscriptionIdentifier")
    private Integer subscriptionIdentifier;

    @SerializedName("SubscriptionData")
    private String subscriptionData;

    public Integer getSubscriptionIdentifier() {
        return subscriptionIdentifier;
    }

    public String getSubscriptionData() {
        return subscriptionData;
    }
}
