package com.ralderel.sdk.core.internal.state;

/**
 * The application state reported to the web side.
 */
public enum LifecycleState {
    FOREGROUND,
    BACKGROUND,
    WILL_GO_FOREGROUND,
    WILL_TERMINATE
}
