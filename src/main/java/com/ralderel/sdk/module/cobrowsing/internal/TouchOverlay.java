/*
 * Tracks taps on the current activity without blocking them. It adds a 1x1 transparent panel
 * window that also watches outside touches, and forwards each touch not covered by the hit tester
 * to the scale provider as a start event and a delayed end event, both with scaled coordinates.
 * register subscribes to the activity tracker and schedules attachment, onActivityAvailable moves
 * the window when the activity changes, and unregister removes both the listener and the window.
 * Attachment is delayed by 100 ms and then run on the UI thread. The shared activity and
 * touchDummyView fields are guarded by this object's monitor, and a non-null touchDummyView means
 * the window is attached.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.ralderel.sdk.core.internal.model.TouchEvent;
import com.ralderel.sdk.core.internal.model.TouchEventType;
import com.ralderel.sdk.core.internal.utils.ActivityCallback;
import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.Logger;

public class TouchOverlay implements View.OnTouchListener, ActivityCallback
{
    private static final String TAG = TouchOverlay.class.getSimpleName();
    /**
     * Decides whether a point on the activity's root view is covered; covered touches are not
     * forwarded.
     */
    private final OverlayRenderer hitTester;
    private Activity activity;
    private LinearLayout touchDummyView;
    private ScaleProvider session;

    TouchOverlay(ScaleProvider session, OverlayRenderer hitTester)
    {
        this.session = session;
        this.hitTester = hitTester;
    }

    @SuppressLint("ClickableViewAccessibility")
    private synchronized void scheduleAttach()
    {
        // Returns early when there is no activity or the view already exists, so repeated calls
        // never add a second window.
        if (activity == null || touchDummyView != null)
        {
            return;
        }

        // The no-argument Handler uses the calling thread's looper, and the attachment runs 100 ms
        // later.
        new Handler().postDelayed(this::postAttach, 100);
    }

    private boolean hitTest(int x, int y)
    {
        // The hit test is run against the decor root view using unscaled view coordinates.
        View rootView=activity.getWindow().getDecorView().getRootView();
        return hitTester.isCovered(rootView, x, y);
    }

    private void postAttach()
    {
        // The delayed runnable switches to the activity's UI thread so the window is added there.
        activity.runOnUiThread(this::attachDummyView);
    }

    private void attachDummyView()
    {
        synchronized (this)
        {
            // Checked again under the lock because the activity may have been cleared, or a view
            // attached, between scheduling and running.
            if (activity == null || touchDummyView != null)
            {
                return;
            }
            touchDummyView = new LinearLayout(activity);
            LayoutParams lpdummy = new LayoutParams(1,
                    LayoutParams.MATCH_PARENT);
            touchDummyView.setLayoutParams(lpdummy);
            touchDummyView.setOnTouchListener(this);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    1, // pixel width
                    1, // pixel height
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            // touches outside the 1x1 view are still reported to it
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSPARENT
            );

            // Pins the 1x1 window to the top-left corner.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            try {
                activity.getWindowManager().addView(touchDummyView, layoutParams);
            }  catch (WindowManager.BadTokenException | IllegalStateException e){
                Logger.warnWithThrowable(TAG, "Could not attach touchDummyView to activity.", e);
                // Reset so that a later scheduleAttach can try again after a failed add.
                touchDummyView = null;
            }
        }
    }

    private void sendTouchEnd(int x, int y)
    {
        session.onTouchEvent(new TouchEvent(TouchEventType.TOUCH_END, x, y));
    }

    private synchronized void detachDummyView(){
        if (touchDummyView == null) { return; }

        // Removes the view through the window manager of the activity that created it, not the
        // activity field, which may already point at a new activity.
        if (touchDummyView.getContext() instanceof Activity) {
            try {
                ((Activity) touchDummyView.getContext()).getWindowManager().removeView(touchDummyView);
            } catch(WindowManager.BadTokenException | IllegalStateException | IllegalArgumentException e) {
                Logger.warnWithThrowable(TAG, "Could not detach touchDummyView from activity.", e);
            }
        }
        // Cleared even when removal threw, so the next attach creates a fresh view.
        touchDummyView = null;
    }

    @Override
    public synchronized void onActivityAvailable(Activity activity)
    {
        // On a different activity, including null, the old window is detached first; a null
        // activity leaves the activity field unchanged.
        if (activity != this.activity)
        {
            detachDummyView();
        }
        if (activity != null)
        {
            this.activity = activity;
            scheduleAttach();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    synchronized void register() {
        // Does nothing while a view is attached; removing the listener before adding it keeps it
        // registered only once.
        if (touchDummyView != null) return;
        ActivityTracker tracker = ActivityTrackerProvider.get();
        tracker.removeActivityListener(this);
        tracker.addActivityListener(this);
        // Reads the current activity directly so attachment can start without waiting for a
        // tracker callback.
        activity = tracker.getCurrentActivity();
        scheduleAttach();
    }

    @SuppressLint("ClickableViewAccessibility")
    synchronized void unregister(){
        ActivityTrackerProvider.get().removeActivityListener(this);
        detachDummyView();
        touchDummyView = null;
    }

    // Touches not covered by the hit tester are forwarded as a start event followed by an end event 50 ms later.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Touches are ignored until an activity is known.
        if (activity != null)
        {
            float scale = session.getScale();
            // Only the reported coordinates are scaled, while the hit test uses the raw ones; for
            // example, x 200 with scale 0.5 is sent as 100 and the int cast drops any fraction.
            int scaledX = (int) (event.getX() * scale);
            int scaledY = (int) (event.getY() * scale);
            if (!hitTest((int) event.getX(), (int) event.getY()))
            {
                session.onTouchEvent(new TouchEvent(TouchEventType.TOUCH_START, scaledX, scaledY));
                // The end event reuses the same scaled coordinates as the start event.
                new Handler().postDelayed(() -> sendTouchEnd(scaledX, scaledY), 50);
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
