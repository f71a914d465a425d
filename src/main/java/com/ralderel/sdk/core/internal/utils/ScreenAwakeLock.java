/*
 * Reference-counted keep-screen-on lock built on FLAG_KEEP_SCREEN_ON of the current activity's
 * window. The first acquire registers with the activity tracker, so each newly reported activity
 * also gets the flag while any lock is held; the last release clears the flag and unregisters.
 * lockCount, keepScreenOn and flaggedByLock are static and shared. The lock remembers whether an
 * activity set the flag by itself, so release does not clear a flag that the activity wants.
 */
package com.ralderel.sdk.core.internal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ScreenAwakeLock implements ActivityCallback {

    private static final String logTag = "c0";
    private static int lockCount = 0;
    private Activity activity = null;
    @SuppressLint("StaticFieldLeak")
    private static ScreenAwakeLock instance = null;

    /**
     * True when the tracked activity had the flag before this lock added it; release then leaves
     * the flag in place.
     */
    private static boolean keepScreenOn = false;
    // Activities given the flag by this lock, so that flag is not taken for their own.
    private static final Set<Activity> flaggedByLock = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized ScreenAwakeLock getInstance() {
        if (instance == null) {
            instance = new ScreenAwakeLock();
        }
        return instance;
    }

    @Override
    public synchronized void onActivityAvailable(Activity activity) {
        if(activity == null) return;
        boolean windowFlagKeepScreenOn = isKeepScreenOnFlagSet(activity);
        //a new activity: remember whether it keeps the screen on by itself
        if(this.activity != activity) {
            this.activity = activity;
            keepScreenOn = windowFlagKeepScreenOn && !flaggedByLock.contains(activity);
        }

        if (lockCount > 0 && !windowFlagKeepScreenOn) {
            //we block screen off -> flag must be set
            flaggedByLock.add(activity);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (!keepScreenOn && windowFlagKeepScreenOn && lockCount == 0) {
            //no lock is held and the activity did not keep the screen on by itself -> screen off is desired
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private static boolean isKeepScreenOnFlagSet(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    public synchronized void acquire() {
        var activity = ActivityTrackerProvider.get().getCurrentActivity();
        var hasFlag = false;
        // Example: acquire, acquire, release leaves lockCount at 1, so the flag and the listener
        // both stay; a second release reaches 0 and clears both.
        lockCount++;
        if (lockCount == 1) {
            ActivityTrackerProvider.get().addActivityListener(this);
        }
        if(activity == null) return;
        hasFlag = isKeepScreenOnFlagSet(activity);
        if (lockCount == 1 || this.activity != activity) {
            this.activity = activity;
            keepScreenOn = hasFlag && !flaggedByLock.contains(activity);
        }
        if(!hasFlag) {
            flaggedByLock.add(activity);
            // Posted to the decor view so the window flag changes on its UI thread.
            activity.getWindow().getDecorView().post(() -> {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            });
        }
    }

    public synchronized void release() {
        var activity = ActivityTrackerProvider.get().getCurrentActivity();

        // Extra releases are logged and ignored, so the count never goes below zero.
        if (lockCount == 0) {
            Logger.warn(logTag, "lockcount is already 0, but has been requested new lock removal");
            return;
        }

        lockCount--;

        if (lockCount == 0) {
            // With no current activity nothing is cleared here, but the listener is still removed
            // below.
            if(activity != null && !keepScreenOn) {
                flaggedByLock.remove(activity);
                activity.getWindow().getDecorView().post(() -> {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                });
            }
            ActivityTrackerProvider.get().removeActivityListener(this);
        }
    }
}
