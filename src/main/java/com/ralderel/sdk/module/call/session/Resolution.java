/*
 * Camera capture quality chosen by name from JavaScript, mapped one to one onto the OpenTok
 * publisher's capture resolution.
 */
package com.ralderel.sdk.module.call.session;

import com.opentok.android.Publisher;

public enum Resolution {
  LOW,
  MEDIUM,
  HIGH;

  public Publisher.CameraCaptureResolution toCameraResolution() {
    switch (this) {
      case LOW:
        return Publisher.CameraCaptureResolution.LOW;
      case MEDIUM:
        return Publisher.CameraCaptureResolution.MEDIUM;
      case HIGH:
      default:
        return Publisher.CameraCaptureResolution.HIGH;
    }
  }
}
