package com.ralderel.sdk.core;

/**
 * Adds a no-active-activity callback on top of onNotInitialized.
 */
public interface NoActivityListener extends NotInitializedListener {
  /**
   * Called when no active activity was found.
   */
  void onNoActiveActivity();
}
