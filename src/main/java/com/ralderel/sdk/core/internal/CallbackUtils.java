package com.ralderel.sdk.core.internal;

import com.ralderel.sdk.core.Callback;

/**
 * Helpers for the optional callbacks of the public API.
 */
final class CallbackUtils {

    private CallbackUtils() {
    }

    /**
     * Calls the callback with the value, unless the caller passed none.
     */
    static <T> void notifySuccess(Callback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
