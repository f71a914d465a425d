package com.ralderel.sdk.core;

/**
 * Implementers must provide both onPreloadSuccess and the inherited onSuccess(Void).
 */
public interface PreloadCallback extends Callback2<Void> {
  /**
   * Invoked when the preload request could be successfully processed.
   */
  void onPreloadSuccess();

  @Override
  void onSuccess(Void value);
}
