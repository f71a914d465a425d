/*
 * A read-message notification that reports itself as a revocation, so showNotification cancels its
 * thread's earlier notification instead of showing anything.
 */
package com.ralderel.sdk.core.internal.notification;

public class ReadMessageNotification extends Notification {

    public ReadMessageNotification(String accountId, String conversationId, String threadId, int notificationCount) {
        super(NotificationType.READ_MESSAGE, accountId, conversationId, threadId, notificationCount);
    }

    @Override
    public boolean isRevocation() {
        return true;
    }
}
