/*
 * Request body carrying one alert source id. The id is taken as an AlertSourceType and stored as
 * the Integer from its getTypeId, so the JSON holds a number under the lowercase key sourceId, and
 * the extended properties go to the RequestObject constructor.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestActiveNotifications extends RequestObject {

    @SerializedName("sourceId")
    private Integer sourceId;


    public RequestActiveNotifications(List<ExtendedPropertie> extendedProperties, AlertSourceType sourceId) {
        super(extendedProperties);
        // The enum is converted once, here. A null sourceId throws NullPointerException.
        this.sourceId = sourceId.getTypeId();
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(AlertSourceType sourceId) {
        this.sourceId = sourceId.getTypeId();
    }

    @Override
    public String toString() {
        return "RequestActiveNotifications{" +
                "sourceId=" + sourceId +
                '}';
    }
}
