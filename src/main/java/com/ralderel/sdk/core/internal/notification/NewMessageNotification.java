/*
 * A notification fixed to the NEW_MESSAGE type; it keeps the base isRevocation, so it never
 * revokes.
 */
package com.ralderel.sdk.core.internal.notification;

public class NewMessageNotification extends Notification {

    public NewMessageNotification(String accountId, String conversationId, String threadId, int notificationCount) {
        super(NotificationType.NEW_MESSAGE, accountId, conversationId, threadId, notificationCount);
    }
}
