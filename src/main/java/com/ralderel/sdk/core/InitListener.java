package com.ralderel.sdk.core;

/**
 * Failure callbacks for initialisation, split into failure, error state and missing configure.
 */
public interface InitListener {
  /**
   * Invoked when the initialisation failed.
   */
  void onInitFailed(ErrorCode errorCode, String message);

  void onInErrorState();

  void onConfigureNotCalled();

}
