/*
 * Supplies device and install identifiers: a random per-installation ID kept in private shared
 * preferences and cached in a static field, a display name built from the manufacturer and model,
 * and a phone or tablet type string.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.util.UUID;

public class DeviceIdentificationUtils {

    /**
     * Null until the first call to generateUniqueDeviceId, then reused for the rest of the
     * process.
     */
    private static String uniqueDeviceId;

    public static String generateUniqueDeviceId() {
        if (uniqueDeviceId == null) {
            SharedPreferences prefs = CoreApplicationClass.getInstance().getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            uniqueDeviceId = prefs.getString("PREF_UNIQUE_ID", null);
            // A UUID is created only when none is stored yet. apply() writes asynchronously, and
            // the static cache serves later calls.
            if (uniqueDeviceId == null) {
                uniqueDeviceId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueDeviceId);
                editor.apply();
            }
        }
        // Runs on every call, cached or not, so ConfigData always receives the ID.
        ConfigData.setDeviceId(uniqueDeviceId);

        return uniqueDeviceId;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer when the model already begins with it; the prefix
        // check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDeviceType() {
        String deviceType;

        if (CoreApplicationClass.isDeviceTypePhone()) {
            deviceType = "ANDROIDPHONE";
        } else {
            deviceType = "ANDROIDTABLET";
        }

        return deviceType;
    }

}
