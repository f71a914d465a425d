/*
 * Error event that stores the error code's enum name under "type" and the message text; type must
 * be non-null because name() is called on it.
 */
package com.ralderel.sdk.core.internal.event;

import com.ralderel.sdk.core.ErrorCode;

public class ErrorEvent extends Event {

    public ErrorEvent(ErrorCode type, String message) {
        super("com.ralderel.event.Error");
        putString("type", type.name());
        putString("message", message);
    }

}
