/*
 * Request body asking to delete the biometric access code registered for one device, identified by
 * DeviceId and a numeric AccessCodeTypeId.
 */
package com.obledor.android.core.model.network.request.biometrics;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDeleteBiometricAccessCode extends RequestObject {

    @SerializedName("DeviceId")
    private String deviceId;

    /**
     * A primitive int, so it cannot be null, defaults to 0 and is always written by Gson. The key
     * has a capital T, while the register request uses AccessCodetypeId. These are different JSON
     * keys, so one cannot be copied to the other without changing the name sent.
     */
    @SerializedName("AccessCodeTypeId")
    private int accessCodeTypeId;

    public RequestDeleteBiometricAccessCode(List<ExtendedPropertie> extendedProperties, String deviceId, int accessCodeTypeId) {
        super(extendedProperties);
        this.deviceId = deviceId;
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public int getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAccessCodeTypeId(int accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "RequestDeleteBiometricAccessCode{" +
                "deviceId='" + deviceId + '\'' +
                ", accessCodeTypeId=" + accessCodeTypeId +
                '}';
    }
}
