/*
 * Receives a failure as an enum value plus a text reason.
 */
package com.ralderel.sdk.core.internal.conversation;

public interface ErrorCallback<E extends Enum<E>> {
    void onError(E error, String reason);
}
