/*
 * Kinds of notification; subclasses pass one to the Notification constructor.
 */
package com.ralderel.sdk.core.internal.notification;

public enum NotificationType {
    NEW_MESSAGE,
    READ_MESSAGE,
    INCOMING_CALL,
    REVOKE_CALL,
    MISSED_CALL
}
