/*
 * Coordinates of a branch in Double wrappers, mapped by Gson from "Latitude" and "Longitude".
 * Either stays null if its key is missing, so unboxing needs a null check.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchGPS implements Serializable {

    @SerializedName("Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
