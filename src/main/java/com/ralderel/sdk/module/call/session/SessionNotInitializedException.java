/*
 * Signals, through the driver exception type, that a required session reference was null.
 */
package com.ralderel.sdk.module.call.session;

import com.ralderel.sdk.core.internal.driver.exception.DriverException;

public class SessionNotInitializedException extends DriverException {
    public SessionNotInitializedException() {
        super("Session should be initialized but was null.");
    }
}
