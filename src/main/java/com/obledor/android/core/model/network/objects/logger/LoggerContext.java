/*
 * Carries ten context values for a log report, mapped to JSON keys by their SerializedName
 * annotations. The constructor sets all ten at once. Afterwards only deviceId, deviceName and
 * ipAddress can be replaced through setters, and five fields can be read back through getters:
 * appVersion, appVersionCode, deviceId, deviceName and ipAddress.
 */
package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Device, application and connection context sent with a log report.
 */
public class LoggerContext implements Serializable {

    @SerializedName("Platform")
    private String platform;

    @SerializedName("PlatformVersion")
    private String platformVersion;

    @SerializedName("User")
    private String user;

    @SerializedName("AppVersion")
    private String appVersion;

    @SerializedName("AppVersionCode")
    private String appVersionCode;

    @SerializedName("ConnectionType")
    private String connectionType;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceName")
    private String deviceName;

    @SerializedName("IpAddress")
    private String ipAddress;

    /**
     * The constructor stores the caller's map by reference, so any later change the caller makes
     * to that map shows up here.
     */
    @SerializedName("AdditionalInfo")
    private HashMap<String, String> additionalInfo;

    /**
     * Arguments are assigned in the order they are listed. Swapping two adjacent String arguments,
     * for example appVersion and appVersionCode, still compiles but mislabels the report.
     */
    public LoggerContext(String platform, String platformVersion, String user, String appVersion, String appVersionCode, String connectionType, String deviceId, String deviceName, String ipAddress, HashMap<String, String> additionalInfo) {
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.user = user;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.connectionType = connectionType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
        this.additionalInfo = additionalInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
