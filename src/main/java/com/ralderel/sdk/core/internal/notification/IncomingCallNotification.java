/*
 * A call notification fixed to the INCOMING_CALL type; it counts as a revocation once its call
 * state is IDLE.
 */
package com.ralderel.sdk.core.internal.notification;

public class IncomingCallNotification extends CallNotification {

    public IncomingCallNotification(String accountId, String conversationId, String threadId, int notificationCount, CallState callState) {
        super(NotificationType.INCOMING_CALL, accountId, conversationId, threadId, notificationCount, callState);
    }
}
