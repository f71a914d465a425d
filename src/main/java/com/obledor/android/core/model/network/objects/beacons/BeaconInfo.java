/*
 * Holds one beacon's major, minor and proximity UUID, and the object can travel both as Java
 * Serializable and as an Android Parcelable. In the Parcelable path, writeToParcel and the Parcel
 * constructor must handle the three strings in the same order. Gson maps the fields from the keys
 * major, minor and UUId.
 */
package com.obledor.android.core.model.network.objects.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeaconInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 3967111461772025466L;

    @SerializedName("major")
    private String major;

    @SerializedName("minor")
    private String minor;

    @SerializedName("UUId")
    private String proximityUUID;

    /**
     * Android uses this creator to rebuild instances from a Parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BeaconInfo> CREATOR = new Parcelable.Creator<BeaconInfo>() {
        @Override
        public BeaconInfo createFromParcel(Parcel in) {
            return new BeaconInfo(in);
        }

        @Override
        public BeaconInfo[] newArray(int size) {
            return new BeaconInfo[size];
        }
    };

    public BeaconInfo(String major, String minor, String proximityUUID) {
        this.major = major;
        this.minor = minor;
        this.proximityUUID = proximityUUID;
    }

    /**
     * Reads in exactly the order writeToParcel writes, major then minor then proximityUUID;
     * reordering either side silently swaps the values.
     */
    protected BeaconInfo(Parcel in) {
        major = in.readString();
        minor = in.readString();
        proximityUUID = in.readString();
    }

    /**
     * Returns 0 because the object writes only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setProximityUUID(String proximityUUID) {
        this.proximityUUID = proximityUUID;
    }

    @Override
    public String toString() {
        return "BeaconInfo{" + "major='" + major + '\'' + ", minor='" + minor + '\'' + ", proximityUUID='" + proximityUUID + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(proximityUUID);
    }
}
