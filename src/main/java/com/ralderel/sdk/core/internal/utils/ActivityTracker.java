/*
 * Tracks the resumed activity and the lifecycle state, with add and remove pairs for both listener
 * kinds, deferred work until an activity exists, and destroy.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public interface ActivityTracker {
    Activity getCurrentActivity();
    void removeStateListener(LifecycleListener stateListener);

    void removeActivityListener(ActivityCallback activityCallback);

    void whenActivityAvailable(ActivityCallback callback);

    void addStateListener(LifecycleListener stateListener);

    void addActivityListener(ActivityCallback activityCallback);

    void destroy();
}
