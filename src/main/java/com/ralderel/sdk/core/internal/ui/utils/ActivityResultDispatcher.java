/*
 * Launches an intent for a result from whichever activity is current and hands the result to a
 * callback. launchAndGetActivityResult registers a one-shot listener keyed on the request code,
 * then starts ActivityResultLauncherActivity with the intent and code as extras. That activity
 * starts the real intent for a result and passes what comes back to dispatchActivityResult, which
 * forwards it to every registered listener. The listener set is shared across calls and guarded by
 * the instance lock.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityResultDispatcher {

    /**
     * Created lazily in getInstance under the class lock, so concurrent first calls get the same
     * instance.
     */
    private static ActivityResultDispatcher instance;
    private Set<ActivityResultListener> listeners = new HashSet<>();

    private ActivityResultDispatcher() {

    }

    public static synchronized ActivityResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityResultDispatcher();
        }
        return instance;
    }

    private synchronized void addListener(ActivityResultListener l) {
        listeners.add(l);
    }

    private synchronized void removeListener(ActivityResultListener l) {
        listeners.remove(l);
    }

    /**
     * With no current activity this only logs and returns, so the given listener is never called.
     */
    public void launchAndGetActivityResult(Intent intent, int requestCode, final ActivityResultListener listener) {
        Activity activity = ActivityTrackerProvider.get().getCurrentActivity();
        if (activity == null) {
            Logger.warn(ActivityResultDispatcher.class.getSimpleName(),"launchAndGetActivityResult called without any active activity");
            return;
        }
        addListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity callingActivity, int callingRequestCode, int resultCode, Intent data) {
                // Results for other request codes are ignored; two pending calls sharing a code
                // are both answered by the first matching result.
                if (callingRequestCode != requestCode) {
                    return;
                }
                // Removing itself before calling through makes each wrapper fire at most once.
                removeListener(this);
                listener.onActivityResult(callingActivity, callingRequestCode, resultCode, data);
            }
        });
        Intent finalIntentForLauncher = new Intent(activity, ActivityResultLauncherActivity.class);
        finalIntentForLauncher.putExtra(ActivityResultLauncherActivity.EXTRA_INTENT_TO_LAUNCH_WITH_RESULT, intent);
        finalIntentForLauncher.putExtra(ActivityResultLauncherActivity.EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT, requestCode);
        // Plain startActivity is enough because the launcher activity makes the for-result call
        // itself.
        activity.startActivity(finalIntentForLauncher);
    }

    void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<ActivityResultListener> listeners;
        synchronized (this) {
            // Copying under the lock lets wrappers remove themselves during the loop without a
            // ConcurrentModificationException, and callbacks run without holding the lock.
            listeners = new ArrayList<>(this.listeners);
        }
        for (ActivityResultListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
