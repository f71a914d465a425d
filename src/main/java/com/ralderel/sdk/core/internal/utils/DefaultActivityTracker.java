/*
 * Singleton hooked into the application's activity lifecycle callbacks that keeps the currently
 * resumed activity and a coarse LifecycleState. Resume sets the activity and FOREGROUND, pause
 * clears the activity to null, start signals WILL_GO_FOREGROUND, and the stop of the last paused
 * activity signals BACKGROUND. Each change of activity or state goes to the matching listener set,
 * which is copied under the lock before its listeners are called. reset unregisters the callbacks
 * and drops the instance, so the next getInstance registers a fresh one.
 */
package com.ralderel.sdk.core.internal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.state.LifecycleState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultActivityTracker implements ActivityTracker, Application.ActivityLifecycleCallbacks {

    @SuppressLint("StaticFieldLeak")
    private static DefaultActivityTracker instance = null;

    private Activity currentActivity;
    /**
     * Activity that was current at the last pause; a later resume clears it, so a stop only means
     * going to background if no resume came in between.
     */
    private Activity pausedActivity;
    /**
     * Starts as FOREGROUND, so setState ignores the first WILL_GO_FOREGROUND from
     * onActivityStarted.
     */
    private LifecycleState state = LifecycleState.FOREGROUND;

    private final Set<LifecycleListener> stateListeners = new HashSet<>();
    private final Set<ActivityCallback> activityListeners = new HashSet<>();

    /**
     * Registration happens at construction, so the core API must already hand back its
     * application.
     */
    private DefaultActivityTracker() {
        Application application = RalderelCoreApi.getInstance().getApplication();
        application.registerActivityLifecycleCallbacks(this);
    }

    public static void reset() {
        if(instance != null) {
            RalderelCoreApi.getInstance().getApplication().unregisterActivityLifecycleCallbacks(instance);
        }
        instance = null;

    }
    static DefaultActivityTracker getInstance() {
        if (instance == null) {
            instance = new DefaultActivityTracker();
        }

        return instance;
    }

    @Override
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public synchronized void removeStateListener(LifecycleListener stateListener) {
        stateListeners.remove(stateListener);
    }

    @Override
    public synchronized void removeActivityListener(ActivityCallback activityCallback) {
        activityListeners.remove(activityCallback);
    }

    @Override
    public synchronized void whenActivityAvailable(ActivityCallback callback) {
        if (currentActivity != null) {
            callback.onActivityAvailable(currentActivity);
        } else {
            addActivityListener(new ActivityCallback() {
                @Override
                public void onActivityAvailable(Activity activity) {
                    if(activity != null) {
                        removeActivityListener(this);
                        callback.onActivityAvailable(activity);
                    }
                }
            });
        }
    }

    @Override
    public synchronized void addStateListener(LifecycleListener stateListener) {
        stateListeners.add(stateListener);
    }

    @Override
    public synchronized void addActivityListener(ActivityCallback activityCallback) {
        activityListeners.add(activityCallback);
    }

    @Override
    public synchronized void destroy() {
        pausedActivity = null;
        // Listeners get a null activity first, then WILL_TERMINATE.
        setCurrentActivity(null);
        setState(LifecycleState.WILL_TERMINATE);
    }

    public void setCurrentActivity(Activity activity) {
        List<ActivityCallback> listeners;
        synchronized (this) {
            // Reporting the same activity again returns early, so listeners never see one value
            // twice in a row.
            if (currentActivity == activity) {
                return;
            }

            currentActivity = activity;
            // The copy lets a listener remove itself while being notified, as the one-shot
            // listener from whenActivityAvailable does.
            listeners = new ArrayList<>(activityListeners);
        }

        for (ActivityCallback listener : listeners) {
            listener.onActivityAvailable(activity);
        }
    }

    public void setState(LifecycleState state) {
        List<LifecycleListener> listeners;
        synchronized (this) {
            if (this.state == state) {
                return;
            }

            // Trace: with A in front, A pauses, B starts and its WILL_GO_FOREGROUND is dropped
            // here because the state is still FOREGROUND, B resumes, and A's stop is ignored
            // because the resume cleared pausedActivity; the state stays FOREGROUND throughout.
            if (state == LifecycleState.WILL_GO_FOREGROUND && this.state == LifecycleState.FOREGROUND) {
                return;
            }

            this.state = state;
            listeners = new ArrayList<>(stateListeners);
        }

        for (LifecycleListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {

    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Records the current activity, not the argument, as the one whose stop will mark
        // BACKGROUND.
        pausedActivity = currentActivity;
        setCurrentActivity(null);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        pausedActivity = null;
        setCurrentActivity(activity);
        setState(LifecycleState.FOREGROUND);
    }

    @Override
    public synchronized void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        setState(LifecycleState.WILL_GO_FOREGROUND);
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Only the stop of the last paused activity sets BACKGROUND. This can set BACKGROUND
        // after a start event changed the state in between.
        if(activity != pausedActivity) {
            return;
        }

        pausedActivity = null;
        setState(LifecycleState.BACKGROUND);
    }
}
