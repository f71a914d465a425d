package com.ralderel.sdk.core.internal.driver.exception;

/**
 * A driver error the web side is expected to handle; it is sent back without being logged.
 */
public class RecoverableDriverException extends DriverException {

    public RecoverableDriverException(String message) {
        super(message);
    }
}
