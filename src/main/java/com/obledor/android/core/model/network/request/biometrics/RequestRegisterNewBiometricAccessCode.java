package com.obledor.android.core.model.network.request.biometrics;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestRegisterNewBiometricAccessCode extends RequestObject {

    @c_2("DeviceId")
    private String deviceId;

    @c_2("SecurityKey")
    private String securityKey;

    /**
     * This is a primitive int, so its default is 0 rather than null.
     */
    @c_2("AccessCodetypeId")
    private int accessCodetypeId;

    /**
     * deviceId and securityKey are both Strings, so their order must match. Values are stored
     * without validation.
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

    /**
     * Every field is printed, securityKey included.
     */
    @Override
    public String toString() {
        return "RequestRegisterNewBiometricAccessCode{" +
                "deviceId='" + deviceId + '\'' +
                ", securityKey='" + securityKey + '\'' +
                ", accessCodetypeId=" + accessCodetypeId +
                '}';
    }
}
