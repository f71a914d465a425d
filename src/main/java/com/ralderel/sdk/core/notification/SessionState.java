/*
 * Registers with the activity tracker when constructed, then hands the launch-intent extras of
 * each available activity to the notification API. When the handler reports the data as handled,
 * the intent is cleared, so getIntent returns null afterwards and the same extras are not
 * processed again.
 */
package com.ralderel.sdk.core.notification;

import android.app.Activity;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.utils.ActivityCallback;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;

public class SessionState implements ActivityCallback {

    public SessionState() {
        ActivityTrackerProvider.get().addActivityListener(this);
    }

    @Override
    public void onActivityAvailable(Activity activity) {
        if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            if (RalderelCoreApi.getNotificationApi().handleData(NotificationUtils.bundleToMap(activity.getIntent().getExtras()), activity.getApplicationContext())) {
                activity.setIntent(null);
            }
        }
    }
}
