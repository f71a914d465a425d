/*
 * Forwards the overlay, activity and callback unchanged to the shared ViewRenderer's
 * captureActivity, adding no state or checks of its own.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer;

public final class OverlayCaptureStarter {

  public final void start(
      OverlayRenderer overlayContainer,
      Activity activity,
      ValueCallback<Bitmap> captureDoneCallback) {
    ViewRenderer.INSTANCE.captureActivity(overlayContainer, activity, captureDoneCallback);
  }
}
