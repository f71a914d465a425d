/*
 * A call notification fixed to the MISSED_CALL type; like every call notification, it is a
 * revocation when its state is IDLE.
 */
package com.ralderel.sdk.core.internal.notification;

public class MissedCallNotification extends CallNotification {

    public MissedCallNotification(String accountId, String conversationId, String threadId, int notificationCount, CallState callState) {
        super(NotificationType.MISSED_CALL, accountId, conversationId, threadId, notificationCount, callState);
    }
}
