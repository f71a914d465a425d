/*
 * Starts a capture by creating a fresh OverlayCaptureStarter for each call and passing the
 * overlay, activity and callback straight through, keeping no state.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer;

public final class OverlayCapturer {

  public final void capture(
      OverlayRenderer overlay, Activity activity, ValueCallback<Bitmap> captureDoneCallback) {
    new OverlayCaptureStarter().start(overlay, activity, captureDoneCallback);
  }
}
