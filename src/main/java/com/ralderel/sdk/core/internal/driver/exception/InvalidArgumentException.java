package com.ralderel.sdk.core.internal.driver.exception;

/**
 * A module method was called with data of a type or shape it does not accept.
 */
public class InvalidArgumentException extends BridgeException {

    public InvalidArgumentException(String module, String method, Object data) {
        super("Invalid argument. Module: " + module + "; Method: " + method + "; Data: " + data);
    }
}
