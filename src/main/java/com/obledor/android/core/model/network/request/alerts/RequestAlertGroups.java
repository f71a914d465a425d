/*
 * Same shape as the active-notifications request: an AlertSourceType is reduced to its type id at
 * construction and sent under the lowercase sourceId key, and the extended properties are handed
 * to RequestObject.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAlertGroups extends RequestObject {

    @SerializedName("sourceId")
    private Integer sourceId;


    public RequestAlertGroups(List<ExtendedPropertie> extendedProperties, AlertSourceType sourceId) {
        super(extendedProperties);
        this.sourceId = sourceId.getTypeId();
    }

    public Integer getSourceId() {
        return sourceId;
    }

    /**
     * The setter takes the enum but getSourceId returns the stored Integer, so a value that was
     * read cannot be passed straight back in.
     */
    public void setSourceId(AlertSourceType sourceId) {
        this.sourceId = sourceId.getTypeId();
    }

    @Override
    public String toString() {
        return "RequestAlertGroups{" +
                "sourceId=" + sourceId +
                '}';
    }
}
