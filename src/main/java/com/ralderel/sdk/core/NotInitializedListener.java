package com.ralderel.sdk.core;

/**
 * Base for listeners that must also handle calls made before initialisation.
 */
public interface NotInitializedListener {
  /**
   * Called when the SDK is not initialized.
   */
  void onNotInitialized();
}
