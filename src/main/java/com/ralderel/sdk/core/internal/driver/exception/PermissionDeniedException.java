package com.ralderel.sdk.core.internal.driver.exception;

/**
 * The user refused a permission that the called method needs.
 */
public class PermissionDeniedException extends BridgeException {

    public PermissionDeniedException(String message) {
        super(message);
    }
}
