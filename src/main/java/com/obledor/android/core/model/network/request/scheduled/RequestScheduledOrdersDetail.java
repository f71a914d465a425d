/*
 * Carries the body that asks for the detail of one scheduled order. The extended properties go up
 * to RequestObject, and the schedule id is sent as ScheduledId.
 */
package com.obledor.android.core.model.network.request.scheduled;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestScheduledOrdersDetail extends RequestObject implements Serializable {

    private static final long serialVersionUID = -1566646443134142857L;

    /**
     * The wire key comes from the annotation, so renaming the Java field leaves the JSON
     * unchanged, while editing the string changes the key that is sent.
     */
    @SerializedName("ScheduledId")
    private String scheduledId;

    public RequestScheduledOrdersDetail(List<ExtendedPropertie> extendedProperties, String scheduledId) {
        super(extendedProperties);
        this.scheduledId = scheduledId;
    }

    public String getScheduledId() {
        return scheduledId;
    }

    public void setScheduledId(String scheduledId) {
        this.scheduledId = scheduledId;
    }

    @Override
    public String toString() {
        return "RequestScheduledOrdersDetail{" +
                "scheduledId='" + scheduledId + '\'' +
                '}';
    }
}
