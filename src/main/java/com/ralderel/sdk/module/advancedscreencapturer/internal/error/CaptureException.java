/*
 * Unchecked exception carrying a message for capture failures.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.error;

public final class CaptureException extends RuntimeException {

  public CaptureException(String message) {
    super(message);
  }
}
