/*
 * Collects the device and host-app values through a Builder and turns them into one flat JSON
 * object for the web side. Each field is optional: the Builder starts with nulls, and build copies
 * whatever was set. toJson writes deviceType as its enum name, such as "PHONE". A null value makes
 * org.json remove the key rather than write JSON null, so unset fields are simply absent from the
 * object.
 */
package com.ralderel.sdk.core.internal.state;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device and the host app to the web side.
 */
public final class DeviceInformation {

    private final String deviceName;
    private final String model;
    private final String osName;
    private final String osVersion;
    private final String deviceId;
    /**
     * Null leaves the deviceType key out of the JSON.
     */
    private final DeviceType deviceType;
    private final String packageName;
    private final String appName;
    private final String versionName;
    /**
     * Held as text, so it is written as a JSON string rather than a number.
     */
    private final String versionCode;
    private final String sdkVersion;

    private DeviceInformation(Builder builder) {
        this.deviceName = builder.deviceName;
        this.model = builder.model;
        this.osName = builder.osName;
        this.osVersion = builder.osVersion;
        this.deviceId = builder.deviceId;
        this.deviceType = builder.deviceType;
        this.packageName = builder.packageName;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
        this.versionCode = builder.versionCode;
        this.sdkVersion = builder.sdkVersion;
    }

    public JSONObject toJson() {
        try {
            // A Builder with only the model set yields just {"model": ...}, because every null put
            // drops its key.
            return new JSONObject()
                    .put("deviceName", deviceName)
                    .put("model", model)
                    .put("osName", osName)
                    .put("osVersion", osVersion)
                    .put("deviceId", deviceId)
                    .put("deviceType", deviceType != null ? deviceType.name() : null)
                    .put("packageName", packageName)
                    .put("appName", appName)
                    .put("versionName", versionName)
                    .put("versionCode", versionCode)
                    .put("sdkVersion", sdkVersion);
        } catch (JSONException e) {
            // String values and literal keys cannot make put fail, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException("Could not write device information", e);
        }
    }

    /**
     * Setters return the builder for chaining, and calling one twice keeps the last value.
     */
    public static final class Builder {
        private String deviceName;
        private String model;
        private String osName;
        private String osVersion;
        private String deviceId;
        private DeviceType deviceType;
        private String packageName;
        private String appName;
        private String versionName;
        private String versionCode;
        private String sdkVersion;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setOsName(String osName) {
            this.osName = osName;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * Each call makes a new object from the current values, so later setter calls leave an
         * already built instance unchanged.
         */
        public DeviceInformation build() {
            return new DeviceInformation(this);
        }
    }
}
