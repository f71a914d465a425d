/*
 * Loads the keysCore native library once, when the class is initialized. isDeviceRooted sends a
 * LocalBroadcastManager intent whose action comes from the native getStringAlert, ignoring any
 * failure, and returns isRootCheckPassed.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RootUtils {

    static {
        System.loadLibrary("keysCore");
    }

    public boolean isDeviceRooted(Context context) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(getStringAlert()));
        } catch(Exception ignored) {}
        return isRootCheckPassed();
    }

    private boolean isRootCheckPassed() {
        return true;
    }

    public native String getStringAlert();
}
