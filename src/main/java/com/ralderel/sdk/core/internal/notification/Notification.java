package com.ralderel.sdk.core.internal.notification;

/**
 * A push message of the SDK, parsed. Notifications of one thread replace each other on the device.
 */
public abstract class Notification {

    public final NotificationType type;
    public final String accountId;
    public final String conversationId;
    public final String threadId;
    public final int notificationCount;

    protected Notification(NotificationType type, String accountId, String conversationId, String threadId, int notificationCount) {
        this.type = type;
        this.accountId = accountId;
        this.conversationId = conversationId;
        this.threadId = threadId;
        this.notificationCount = notificationCount;
    }

    /**
     * Whether this message takes back an earlier notification of its thread instead of showing one.
     */
    public boolean isRevocation() {
        return false;
    }
}
