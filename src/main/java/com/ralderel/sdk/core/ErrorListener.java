package com.ralderel.sdk.core;

/**
 * Implementers must also handle onNotInitialized, which is inherited from NotInitializedListener.
 */
public interface ErrorListener extends NotInitializedListener {
	/**
	 * Called when an error occurred.
	 */
  void onError(ErrorKind errorKind, String message);
}
