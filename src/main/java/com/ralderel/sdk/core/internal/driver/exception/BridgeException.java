package com.ralderel.sdk.core.internal.driver.exception;

/**
 * An error raised while handling a call that came over the JS bridge.
 */
public class BridgeException extends DriverException {

    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BridgeException(Throwable cause) {
        super(cause);
    }
}
