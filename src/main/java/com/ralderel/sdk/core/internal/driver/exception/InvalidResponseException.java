package com.ralderel.sdk.core.internal.driver.exception;

/**
 * A response from the web side that cannot be matched to a call.
 */
public class InvalidResponseException extends BridgeException {

    public InvalidResponseException(String response) {
        super("Invalid response received. Response: " + response);
    }
}
