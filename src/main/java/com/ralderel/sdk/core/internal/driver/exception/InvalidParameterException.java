package com.ralderel.sdk.core.internal.driver.exception;

/**
 * A named parameter of a module method is missing or has a value the method does not accept.
 */
public class InvalidParameterException extends BridgeException {

    public InvalidParameterException(String module, String method, String parameter, String value) {
        super("Invalid parameter. Module: " + module + "; Method: " + method
                + "; Parameter: " + parameter + "; Value: " + value);
    }
}
