/*
 * Captures an activity's screen for the cobrowsing ScreenCapturer base. It hands the activity and
 * the base's overlay renderer to ScreenCapturer2 and passes the resulting bitmap straight to the
 * caller's callback.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.ralderel.sdk.module.advancedscreencapturer.internal.entry.ScreenCapturer2;
import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer;
import com.ralderel.sdk.module.cobrowsing.internal.ScreenCapturer;

public final class AdvancedScreenCapturer extends ScreenCapturer {
    public static final Companion Companion = new Companion();
    private static final String TAG = AdvancedScreenCapturer.class .getSimpleName() ;

    @SuppressWarnings("WeakerAccess")
    public AdvancedScreenCapturer(final Context context) {
        super(context);
    }

    @Override
    protected void captureInto(Activity activity, final ValueCallback<Bitmap> screenshotTakenCallback) {
        try {
            if (activity != null) {
                // The renderer comes from the base class, so the overlay it holds goes into the
                // same capture.
                final OverlayRenderer overlayContainer = getPainter();
                ScreenCapturer2.INSTANCE.capture(activity, overlayContainer, result -> screenshotTakenCallback.onReceiveValue(result));
            } else {
                // A missing activity still answers the callback, with null, so the caller waits on
                // one outcome either way.
                screenshotTakenCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
            // Any exception thrown while starting the capture becomes a null result instead of
            // reaching the caller.
            screenshotTakenCallback.onReceiveValue(null);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
