/*
 * Hands out the shared DefaultActivityTracker singleton as an ActivityTracker.
 */
package com.ralderel.sdk.core.internal.utils;

public final class ActivityTrackerProvider {
    public static ActivityTracker get() {
        return DefaultActivityTracker.getInstance();
    }
}
