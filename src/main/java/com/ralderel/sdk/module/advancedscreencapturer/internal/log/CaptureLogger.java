/*
 * Debug logger for the capture module, tagged with the class's simple name read through Kotlin
 * reflection.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.log;

import android.util.Log;

import kotlin.jvm.internal.Reflection;

public final class CaptureLogger {

  private static boolean enabled;

  private static final String TAG = Reflection.getOrCreateKotlinClass(CaptureLogger.class).getSimpleName();

  public static final CaptureLogger INSTANCE = new CaptureLogger();

  private CaptureLogger() {}

  public final void log(CharSequence message) {
    // Messages are dropped unless the enabled flag is set.
    if (enabled) {
      Log.d(TAG, message.toString());
    }
  }
}
