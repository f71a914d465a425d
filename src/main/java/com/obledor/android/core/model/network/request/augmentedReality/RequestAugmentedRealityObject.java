/*
 * Request body identifying one augmented-reality trackable within a bundle, sent as the IdBundle
 * and IdTrackable strings.
 */
package com.obledor.android.core.model.network.request.augmentedReality;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAugmentedRealityObject extends RequestObject {

    /**
     * The Java name bundleID maps to the JSON key IdBundle. While the annotation stays, renaming
     * the field does not change the name sent.
     */
    @SerializedName("IdBundle")
    private String bundleID;

    @SerializedName("IdTrackable")
    private String trackableID;

    /**
     * Builds without extended properties by implicitly calling the no-argument RequestObject
     * constructor; what that leaves in the inherited fields is decided there.
     */
    public RequestAugmentedRealityObject(String bundleID, String trackableID) {
        this.bundleID = bundleID;
        this.trackableID = trackableID;
    }

    /**
     * The full form forwards the extended properties. Both constructors store the two ids without
     * checks.
     */
    public RequestAugmentedRealityObject(List<ExtendedPropertie> extendedProperties, String bundleID, String trackableID) {
        super(extendedProperties);
        this.bundleID = bundleID;
        this.trackableID = trackableID;
    }

    public String getBundleID() {
        return bundleID;
    }

    public String getTrackableID() {
        return trackableID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public void setTrackableID(String trackableID) {
        this.trackableID = trackableID;
    }

    @Override
    public String toString() {
        return "RequestAugmentedRealityObject{" +
                "bundleID='" + bundleID + '\'' +
                ", trackableID='" + trackableID + '\'' +
                '}';
    }
}
