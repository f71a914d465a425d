/*
 * Singleton that keeps the app's orientation as PORTRAIT or LANDSCAPE and tells listeners when it
 * changes. The first value comes from the real display size at construction. After that, every
 * activity lifecycle callback reads that activity's configuration orientation again through
 * updateOrientation, which notifies listeners only when the mapped value differs. uninstall
 * unregisters the callbacks and clears the instance, so the next getInstance measures and
 * registers again.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.state.ApiUpdateEvent;

import java.util.HashSet;
import java.util.Set;

public class OrientationTracker implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = OrientationTracker.class.getSimpleName();

    private static OrientationTracker instance;

    private ApiUpdateEvent orientation;

    private Set<OrientationListener> orientationListeners = new HashSet<>();

    /**
     * Throws IllegalStateException when no WindowManager is available, and no instance is stored
     * then.
     */
    private OrientationTracker() {
        Application application = RalderelCoreApi.getInstance().getApplication();

        WindowManager wm = (WindowManager) application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) throw new IllegalStateException("Window manager not available?!!");

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        // getRealSize includes the system bars; width greater than height means landscape, and a
        // square size counts as portrait.
        orientation = size.x > size.y ? ApiUpdateEvent.LANDSCAPE : ApiUpdateEvent.PORTRAIT;

        application.registerActivityLifecycleCallbacks(this);
    }

    public static void uninstall() {
        if (instance != null) {
            RalderelCoreApi.getInstance().getApplication().unregisterActivityLifecycleCallbacks(instance);
        }
        instance = null;
    }

    public static synchronized OrientationTracker getInstance() {
        if (instance == null) {
            instance = new OrientationTracker();
        }

        return instance;
    }

    public ApiUpdateEvent getOrientation() {
        return orientation;
    }

    public synchronized void updateOrientation(int newOrientation) {
        ApiUpdateEvent newOrientationEnum;
        // Only ORIENTATION_LANDSCAPE maps to LANDSCAPE, and any other value, such as
        // ORIENTATION_UNDEFINED, maps to PORTRAIT. Example: with PORTRAIT stored, a landscape
        // report fires one notification, and a second landscape report fires none.
        newOrientationEnum =
                (newOrientation == Configuration.ORIENTATION_PORTRAIT || newOrientation != Configuration.ORIENTATION_LANDSCAPE)
                        ? ApiUpdateEvent.PORTRAIT
                        : ApiUpdateEvent.LANDSCAPE;

        if (newOrientationEnum != orientation) {
            orientation = newOrientationEnum;

            // Listeners run under this object's lock while the set itself is being iterated, so
            // they must not add or remove listeners from inside the callback.
            for (OrientationListener listener : orientationListeners) {
                listener.onOrientationChanged(orientation);
            }
        }
    }

    public synchronized void addOrientationListener(OrientationListener listener) {
        orientationListeners.add(listener);
    }

    public synchronized void removeOrientationListener(OrientationListener listener) {
        orientationListeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each callback, including destroy and save-state, checks again, so the stored value
        // follows whichever activity reported last.
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        updateOrientation(activity.getResources().getConfiguration().orientation);
    }
}
