package com.ralderel.sdk.core.internal.notification;

/**
 * A notification about a call, with the call's state.
 */
public abstract class CallNotification extends Notification {

    public final CallState callState;

    protected CallNotification(NotificationType type, String accountId, String conversationId, String threadId, int notificationCount, CallState callState) {
        super(type, accountId, conversationId, threadId, notificationCount);
        this.callState = callState;
    }
}
