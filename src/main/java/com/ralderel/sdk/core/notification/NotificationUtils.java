/*
 * Helpers for notifications: one flattens a Bundle into a map of strings, the other picks the icon
 * to show.
 */
package com.ralderel.sdk.core.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationUtils {

    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keyItr = bundle.keySet().iterator();
        while (keyItr.hasNext()) {
            String key = keyItr.next();
            Object value = bundle.get(key);
            // Null values are dropped, so their keys are left out of the map. Any other value
            // becomes its String.valueOf text; for example, the Integer 5 becomes "5".
            if (value != null) {
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }

    public static int getDefaultIcon(Context context) {
        ApplicationInfo ai = null;
        try {
            // A missing package only leaves ai null, and the method then falls through to the
            // application's own icon.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        int fallback = context.getApplicationInfo().icon;
        if (ai != null && ai.metaData != null) {
            // An icon declared in manifest meta-data wins when present; otherwise the application
            // icon is used.
            return ai.metaData.getInt("com.google.firebase.messaging.default_notification_icon", fallback);
        } else {
            return fallback;
        }
    }
}
