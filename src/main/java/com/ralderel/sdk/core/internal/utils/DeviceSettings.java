/*
 * Reads and writes the cookie name prefix, device identifier and device UUID as string entries in
 * a Storage, under fixed keys.
 */
package com.ralderel.sdk.core.internal.utils;

import com.ralderel.sdk.core.Storage;

public class DeviceSettings {
    /**
     * These key names are the stored form; renaming one loses the values saved under the old name.
     */
    private static final String KEY_COOKIE_NAME_PREFIX = "cookieNamePrefix";
    private static final String KEY_DEVICE_IDENTIFIER = "deviceIdentifier";
    private static final String KEY_DEVICE_UUID = "deviceUuid";

    public static String getCookieNamePrefix(Storage storage) {
        return storage.getValue(KEY_COOKIE_NAME_PREFIX);
    }

    /**
     * addDeviceCookie skips the device cookie when this or the prefix is null.
     */
    public static String getDeviceIdentifier(Storage storage) {
        return storage.getValue(KEY_DEVICE_IDENTIFIER);
    }

    public static String getDeviceUuid(Storage storage) {
        return storage.getValue(KEY_DEVICE_UUID);
    }

    public static void setCookieNamePrefix(Storage storage, String cookieNamePrefix) {
        storage.setValue(KEY_COOKIE_NAME_PREFIX, cookieNamePrefix);
    }

    public static void setDeviceIdentifier(Storage storage, String deviceIdentifier) {
        storage.setValue(KEY_DEVICE_IDENTIFIER, deviceIdentifier);
    }

    public static void setDeviceUuid(Storage storage, String deviceUuid) {
        storage.setValue(KEY_DEVICE_UUID, deviceUuid);
    }
}
