/*
 * Captures an activity's screen together with an overlay and hands the resulting bitmap to a
 * callback. It wraps the activity in an ActivityHolder and passes the activity that the holder
 * yields to a new OverlayCapturer. Any exception on that path becomes a logged message and a null
 * result.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.entry;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.ralderel.sdk.module.advancedscreencapturer.internal.ActivityHolder;
import com.ralderel.sdk.module.advancedscreencapturer.internal.error.CaptureException;
import com.ralderel.sdk.module.advancedscreencapturer.internal.log.CaptureLogger;
import com.ralderel.sdk.module.advancedscreencapturer.internal.overlay.OverlayCapturer;
import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer;

public final class ScreenCapturer2 {

  public static final ScreenCapturer2 INSTANCE = new ScreenCapturer2();

  private ScreenCapturer2() {}

  public final void capture(
      Activity activity, OverlayRenderer overlay, ValueCallback<Bitmap> captureDoneCallback) {
    try {
      ActivityHolder holder = new ActivityHolder();
      holder.setActivity(activity);
      Activity activityOrThrow = holder.getActivity();
      if (activityOrThrow != null) {
        OverlayCapturer capturer = new OverlayCapturer();
        capturer.capture(overlay, activityOrThrow, captureDoneCallback);
      } else {
        // A null from the holder is reported the same way as any other failure, through the catch
        // block below.
        throw new CaptureException("Is your activity running?");
      }
    } catch (Exception e) {
      // Every failure ends here, including the CaptureException just above, so the callback is
      // invoked with null instead of a bitmap.
      CaptureLogger.INSTANCE.log(
          "Capture error: " + e.getMessage() + " on " + activity.getTitle());
      captureDoneCallback.onReceiveValue(null);
    }
  }
}
