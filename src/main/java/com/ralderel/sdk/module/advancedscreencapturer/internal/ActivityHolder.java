/*
 * Keeps the last activity it was given behind a weak reference, so the holder never keeps it from
 * being garbage collected. It hands the activity back only while it is neither finishing nor
 * destroyed.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    private WeakReference<Activity> activityRef;

    public final Activity getActivity() {
        // The reference stays null until setActivity is first called, which also gives null.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            return isActivityAlive(activity) ? activity : null;
        }
        return null;
    }

    public final void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
