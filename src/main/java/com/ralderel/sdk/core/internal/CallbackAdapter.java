/*
 * Wraps a Marker so it can be used as a ReleaseCallback; releaseInternal passes one when it asks
 * the component to release.
 */
package com.ralderel.sdk.core.internal;

public final class CallbackAdapter implements com.ralderel.sdk.core.internal.VisitorModuleContract.ReleaseCallback {
    public final com.ralderel.sdk.core.Marker callback;

    public CallbackAdapter(com.ralderel.sdk.core.Marker callback) {
        this.callback = callback;
    }
}
