package com.ralderel.sdk.core;

/**
 * Implementers must provide both onPreloadSuccess and the inherited onSuccess(Void).
 */
public interface PreloadCallback extends Callback<Void> {
  /**
   * Invoked when the preload request could be successfully processed.
   */
  void onPreloadSuccess();

  @Override
  void onSuccess(Void value);
}
