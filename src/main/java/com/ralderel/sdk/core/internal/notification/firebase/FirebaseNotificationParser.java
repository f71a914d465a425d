/*
 * Recognises push data maps and decodes them into Notification objects. hasRalderelToken tells
 * whether a map belongs to this SDK. parseNotification checks the version, reads the count, maps
 * the firebase type to an internal NotificationType, and then builds the matching subclass from
 * accountId, conversationId and threadId. Unsupported input raises NotificationException, except a
 * non-numeric count.
 */
package com.ralderel.sdk.core.internal.notification.firebase;

import com.ralderel.sdk.core.internal.notification.CallState;
import com.ralderel.sdk.core.internal.notification.MissedCallNotification;
import com.ralderel.sdk.core.internal.notification.Notification;
import com.ralderel.sdk.core.internal.notification.NotificationException;
import com.ralderel.sdk.core.internal.notification.NotificationType;
import com.ralderel.sdk.core.internal.notification.IncomingCallNotification;
import com.ralderel.sdk.core.internal.notification.NewMessageNotification;
import com.ralderel.sdk.core.internal.notification.ReadMessageNotification;
import com.ralderel.sdk.core.internal.notification.RevokeCallNotification;

import java.util.Map;

/**
    helper class to parse notifications
 */
public class FirebaseNotificationParser {

    private FirebaseNotificationParser() {

    }

    /**
     * True only when the "ralderel-token" entry holds exactly "ralderel"; a missing entry gives false.
     */
    public static boolean hasRalderelToken(Map<String, String> data) {
        final String ralderelToken = "ralderel";
        final String ralderelTokenKey = ralderelToken + "-token";
        return ralderelToken.equals(data.get(ralderelTokenKey));
    }

    public static Notification parseNotification(Map<String, String> data) throws NotificationException {
        String version = data.get("version");
        // Exact match only: a missing version (null) or any other string is rejected before
        // anything else is read.
        if (!"1.0.0".equals(version)) {
            throw new NotificationException("Received ralderel notification with a different version -> Ignoring it. Version: " + version);
        }

        String notificationCountValue = data.get("notificationCount");
        // A missing count becomes 0, which for NEW_MESSAGE means a read message. Non-numeric text
        // makes parseInt throw NumberFormatException, which is not wrapped in
        // NotificationException.
        int notificationCount = notificationCountValue != null? Integer.parseInt(notificationCountValue) : 0;
        FirebaseNotificationType firebaseNotificationType = parseFirebaseType(data);
        NotificationType notificationType;
        CallState callState;
        switch (firebaseNotificationType) {
            case NEW_MESSAGE:
                // e.g. NEW_MESSAGE with notificationCount "0" or absent yields a
                // ReadMessageNotification, while "3" yields a NewMessageNotification carrying 3.
                if (notificationCount == 0) {
                    // notificationCount == 0 -> read message
                    notificationType = NotificationType.READ_MESSAGE;
                } else {
                    // otherwise -> new message
                    notificationType = NotificationType.NEW_MESSAGE;
                }
                // Message types have no call state; null is assigned so callState is definitely
                // assigned before the second switch.
                callState = null;
                break;
            case CALL:
                // a firebase call notification is either an incoming call or a call revoke notification
                callState = parseCallState(data);
                if (callState == CallState.IDLE) {
                    // an idle call state marks a revoke call notification
                    notificationType = NotificationType.REVOKE_CALL;
                } else {
                    // Every call state other than IDLE counts as an incoming call and keeps its
                    // parsed value.
                    notificationType = NotificationType.INCOMING_CALL;
                }
                break;
            case MISSED_CALL:
                notificationType = NotificationType.MISSED_CALL;
                callState = null;
                break;
            default:
                // Reached only by an enum constant not listed above; all three current
                // FirebaseNotificationType values have a case.
                throw new NotificationException("Received ralderel notification with not handled firebase notification type. Type: " + firebaseNotificationType);
        }

        String accountId = data.get("accountId");
        String conversationId = data.get("conversationId");
        // Taken from the payload as is, so it is null when absent; the legacy parser derives it
        // instead.
        String threadId = data.get("threadId");

        // Every variant gets the count; only the call variants get callState, and for MISSED_CALL
        // that value is null.
        switch (notificationType) {
            case NEW_MESSAGE:
                return new NewMessageNotification(accountId, conversationId, threadId, notificationCount);
            case READ_MESSAGE:
                return new ReadMessageNotification(accountId, conversationId, threadId, notificationCount);
            case INCOMING_CALL:
                return new IncomingCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            case REVOKE_CALL:
                return new RevokeCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            case MISSED_CALL:
                return new MissedCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            default:
                throw new NotificationException("Received ralderel notification with not handled notification type. Type: " + notificationType);
        }
    }

    private static CallState parseCallState(Map<String, String> data) throws NotificationException {
        try {
            // valueOf needs the exact constant name, so case matters. A missing key passes null,
            // which throws NullPointerException rather than the IllegalArgumentException caught
            // below.
            return CallState.valueOf(data.get("callState"));
        } catch (IllegalArgumentException e) {
            throw new NotificationException("Received ralderel notification with unknown call state type. Type: " + data.get("callState"), e);
        }
    }

    public static FirebaseNotificationType parseFirebaseType(Map<String, String> data) throws NotificationException {
        try {
            // e.g. "CALL" matches, while "call" is rejected and rewrapped below; a missing key
            // raises NullPointerException, which is not caught here.
            return FirebaseNotificationType.valueOf(data.get("notificationType"));

        } catch (IllegalArgumentException e) {
            throw new NotificationException("Received ralderel notification with unknown firebase notification type. Type: " + data.get("notificationType"), e);
        }
    }

    /**
     * Constant names must match the payload's notificationType strings exactly, because
     * parseFirebaseType resolves them with valueOf.
     */
    public enum FirebaseNotificationType {
        NEW_MESSAGE,
        CALL,
        MISSED_CALL,
    }

}
