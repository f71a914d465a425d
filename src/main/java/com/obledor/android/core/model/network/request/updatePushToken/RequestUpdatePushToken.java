/*
 * Uses only the extended properties from UpdatePushTokenInput and builds the rest of the body from
 * device-wide state.
 */
package com.obledor.android.core.model.network.request.updatePushToken;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.utils.DeviceIdentificationUtils;

import java.io.Serializable;

/**
 * Sends this device, with the push token stored in ConfigData, in the same DeviceInfo form as the
 * login request.
 */
public class RequestUpdatePushToken extends RequestObject implements Serializable {

    private static final long serialVersionUID = 7379416016329480731L;

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * The DeviceInfo is assembled when the request is built, from ConfigData's device id and
     * stored push token plus the device name. A token saved to ConfigData afterwards reaches the
     * server only through a newly built request. The third argument is the constant 1 on every
     * call.
     */
    public RequestUpdatePushToken(UpdatePushTokenInput input) {
        super(input.getExtendedProperties());
        this.deviceInfo = new DeviceInfo(ConfigData.getDeviceId(),
                DeviceIdentificationUtils.getDeviceName(),
                1,
                ConfigData.getSyncPushToken());
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Replacing the DeviceInfo here bypasses the values read from ConfigData.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return "RequestUpdatePushToken{" +
                "deviceInfo=" + deviceInfo +
                '}';
    }
}
