/*
 * Pairs the core API with a Marker supplied by the caller; release wraps its error callback this
 * way before calling releaseInternal.
 */
package com.ralderel.sdk.core.internal;

public final class NestedCallback implements com.ralderel.sdk.core.Marker {
    public final InternalRalderelCoreApi api;
    public final com.ralderel.sdk.core.Marker callback;

    public NestedCallback(InternalRalderelCoreApi api, com.ralderel.sdk.core.Marker callback) {
        this.api = api;
        this.callback = callback;
    }
}
