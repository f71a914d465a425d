package com.ralderel.sdk.core.internal.driver.exception;

/**
 * A module was asked for a method or event it does not handle.
 */
public class UnsupportedMethodException extends BridgeException {

    public UnsupportedMethodException(String module, String method) {
        super("Unsupported method. Module: " + module + "; Method: " + method);
    }
}
