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

    /**
     * A call whose state is IDLE is over, so its push takes back the call's notification.
     */
    @Override
    public boolean isRevocation() {
        return callState == CallState.IDLE;
    }
}
