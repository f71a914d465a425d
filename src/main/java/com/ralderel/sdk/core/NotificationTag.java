/*
 * Enumerates four notification tags: queue, message, call and unknown.
 */
package com.ralderel.sdk.core;

public enum NotificationTag {
    QUEUE,
    MESSAGE,
    CALL,
    UNKNOWN

}
