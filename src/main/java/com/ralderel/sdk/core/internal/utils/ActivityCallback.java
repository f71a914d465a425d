/*
 * Callback receiving the current activity, which a tracker may report as null.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityAvailable(Activity activity);
}
