package com.ralderel.sdk.core.internal.state;

/**
 * The screen orientation reported to the web side.
 */
public enum ApiUpdateEvent {
    PORTRAIT,
    LANDSCAPE,
    PORTRAIT_INVERSE,
    LANDSCAPE_INVERSE
}
