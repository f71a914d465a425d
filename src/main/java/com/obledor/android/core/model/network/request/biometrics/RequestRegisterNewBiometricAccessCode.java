/*
 * Request body that registers a new biometric access code for a device, carrying the device id, a
 * security key string and the access code type as an int.
 */
package com.obledor.android.core.model.network.request.biometrics;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestRegisterNewBiometricAccessCode extends RequestObject {

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("SecurityKey")
    private String securityKey;

    /**
     * The key is AccessCodetypeId with a lowercase t, unlike AccessCodeTypeId in the delete
     * request. JSON keys are case sensitive, so this spelling must stay as written.
     */
    @SerializedName("AccessCodetypeId")
    private int accessCodetypeId;

    /**
     * All three values are stored as passed. The int type id cannot be null, while the two Strings
     * may be.
     */
    public RequestRegisterNewBiometricAccessCode(List<ExtendedPropertie> extendedProperties, String deviceId, String securityKey, int accessCodetypeId) {
        super(extendedProperties);
        this.deviceId = deviceId;
        this.securityKey = securityKey;
        this.accessCodetypeId = accessCodetypeId;
    }

    public int getAccessCodetypeId() {
        return accessCodetypeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setAccessCodetypeId(int accessCodetypeId) {
        this.accessCodetypeId = accessCodetypeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    @Override
    public String toString() {
        return "RequestRegisterNewBiometricAccessCode{" +
                "deviceId='" + deviceId + '\'' +
                ", securityKey='" + securityKey + '\'' +
                ", accessCodetypeId=" + accessCodetypeId +
                '}';
    }
}
