/*
 * Carries a reference to the core API as a Marker; deInitialize passes one as the error callback
 * for release.
 */
package com.ralderel.sdk.core.internal;

public final class ApiRelayCallback implements com.ralderel.sdk.core.Marker {
    public final InternalRalderelCoreApi api;

    public ApiRelayCallback(InternalRalderelCoreApi api) {
        this.api = api;
    }
}
