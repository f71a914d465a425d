/*
 * A revoked-call notification that reports itself as a revocation, so showNotification cancels the
 * notification of its thread instead of showing one.
 */
package com.ralderel.sdk.core.internal.notification;

public class RevokeCallNotification extends CallNotification {

    public RevokeCallNotification(String accountId, String conversationId, String threadId, int notificationCount, CallState callState) {
        super(NotificationType.REVOKE_CALL, accountId, conversationId, threadId, notificationCount, callState);
    }

    @Override
    public boolean isRevocation() {
        return true;
    }
}
