/*
 * Builds the JSON body for cancelling one scheduled order. The caller passes the shared extended
 * properties, which go to RequestObject, and the id of the schedule, which Gson writes under the
 * key ScheduledId.
 */
package com.obledor.android.core.model.network.request.scheduled;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCancelScheduledOrders extends RequestObject implements Serializable {

    private static final long serialVersionUID = -924663882774866981L;

    @SerializedName("ScheduledId")
    private String scheduledId;

    public RequestCancelScheduledOrders(List<ExtendedPropertie> extendedProperties, String scheduledId) {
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
        // Lists only scheduledId. The extended properties held by RequestObject are left out
        // because super.toString() is not called.
        return "RequestCancelScheduledOrders{" +
                "scheduledId='" + scheduledId + '\'' +
                '}';
    }
}
