/*
 * Holds one augmented reality bundle record as read from JSON by Gson: a bundle id, a start and
 * end date, and a trackable id. All four values stay plain strings, so the dates are not parsed or
 * validated here and any comparison or parsing is left to the caller.
 */
package com.obledor.android.core.model.network.response.augmentedReality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAugmentedRealityBundleInformation implements Serializable {

    @SerializedName("IdBundle")
    private String bundleID;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("IdTrackable")
    private String trackableID;

    /**
     * Stores the four values exactly as given; null is accepted for each of them.
     */
    public ResponseAugmentedRealityBundleInformation(String bundleID, String startDate, String endDate, String trackableID) {
        this.bundleID = bundleID;
        this.startDate = startDate;
        this.endDate = endDate;
        this.trackableID = trackableID;
    }

    public String getBundleID() {
        return bundleID;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTrackableID() {
        return trackableID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTrackableID(String trackableID) {
        this.trackableID = trackableID;
    }

    /**
     * The label in this output is "ResponseBundleInformationResult", not the class name, so log
     * searches need that text.
     */
    @Override
    public String toString() {
        return "ResponseBundleInformationResult{" +
                "bundleID='" + bundleID + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", trackableID='" + trackableID + '\'' +
                '}';
    }
}
