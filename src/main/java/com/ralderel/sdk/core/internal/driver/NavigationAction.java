package com.ralderel.sdk.core.internal.driver;

/**
 * What a back navigation inside the web UI does.
 */
public enum NavigationAction {
    NAVIGATE_TO,
    NAVIGATE_BACK,
    NAVIGATE_STACK_EMPTY
}
