package com.ralderel.sdk.core.internal.notification;

/**
 * A push message that claims to be from the SDK but cannot be read.
 */
public class NotificationException extends Exception {

    public NotificationException(String message) {
        super(message);
    }

    public NotificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
