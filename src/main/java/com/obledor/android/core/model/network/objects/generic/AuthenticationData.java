/*
 * Bundles the credentials and device data that a request body is built from, and Gson writes each
 * field under the key in its @SerializedName. The constructor sets all six fields. Setters later
 * let the password, access-code type, positions and device id be replaced, while the user name and
 * interaction value keep their constructed values.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Credential data sent to ask for a challenge or to authenticate a device.
 */
public class AuthenticationData implements Serializable {

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Password")
    private String password;

    /**
     * A primitive int, so it is always written, as 0 when no type was given. The String fields,
     * when null, are left out of the JSON by a Gson instance with default settings.
     */
    @SerializedName("AccessCodeTypeId")
    private int accessCodeTypeId;

    @SerializedName("Positions")
    private String positions;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("InteractionValue")
    private String interactionValue;

    /**
     * Stores each argument unchanged; no field is checked, trimmed or encoded here.
     */
    public AuthenticationData(String userName, String password, int accessCodeTypeId, String positions, String deviceId, String interactionValue) {
        this.userName = userName;
        this.password = password;
        this.accessCodeTypeId = accessCodeTypeId;
        this.positions = positions;
        this.deviceId = deviceId;
        this.interactionValue = interactionValue;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public int getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public String getPositions() {
        return positions;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccessCodeTypeId(int accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
