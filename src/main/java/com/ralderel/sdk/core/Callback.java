/*
 * Generic callback that hands a result of type T to onSuccess.
 */
package com.ralderel.sdk.core;

public interface Callback<T> {
	void onSuccess(T value);
}
