/*
 * Holds the SDK's static session and drives its startup and teardown. initialize attaches the
 * application to the core API, obtains the activity tracker provider and creates a fresh session.
 * shutdown destroys that tracker and then resets all static state, including the core API
 * instance. handleConfigChange passes the new orientation to the orientation tracker.
 */
package com.ralderel.sdk.core;

import android.app.Application;
import android.content.res.Configuration;

import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.DefaultActivityTracker;
import com.ralderel.sdk.core.internal.utils.OrientationTracker;
import com.ralderel.sdk.core.notification.SessionState;

/**
 * Static entry points for the SDK's lifecycle.
 */
public abstract class RalderelSdk {


  private static SessionState session;

  private static void reset() {
    session = null;
    OrientationTracker.uninstall();
    DefaultActivityTracker.reset();
    RalderelCoreApi.resetInstance();
  }

  public static void handleConfigChange(final Configuration newConfig) {
    OrientationTracker.getInstance().updateOrientation(newConfig.orientation);
  }

  public static void initialize(final Application application, final RalderelCoreApi<?> ralderelSdk) {
    ralderelSdk.attachApplication(application);
    // The returned tracker is not kept, so this call is made for its side effect.
    ActivityTrackerProvider.get();
    session = new SessionState();
  }

  public static void shutdown() {
    // The tracker is destroyed before reset clears the session, the trackers and the core API
    // instance.
    ActivityTrackerProvider.get().destroy();
    reset();
  }
}
