package com.ralderel.sdk.core.internal.driver.exception;

/**
 * Base of every error the driver sends back to the web side; its message is the text JS receives.
 */
public class DriverException extends Exception {

    public DriverException(String message) {
        super(message);
    }

    public DriverException(String message, Throwable cause) {
        super(message, cause);
    }

    public DriverException(Throwable cause) {
        super(cause);
    }
}
