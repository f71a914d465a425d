package com.ralderel.sdk.core.internal.state;

/**
 * State of the web API as reported by the page: loading, usable, or failed.
 */
public enum ApiState {
    INIT,
    READY,
    ERROR
}
