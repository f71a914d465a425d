/*
 * Decodes the older push payload format into the same Notification subclasses the firebase parser
 * builds. isRalderelNotification recognises such a map. createNotification reads the count, maps
 * the "eventType" string to a NotificationType, derives the thread id from the conversation id and
 * the type, and parses a call state only for call types. A missing or unknown type, or an unknown
 * call state, raises NotificationException.
 */
package com.ralderel.sdk.core.internal.notification.legacy;

import com.ralderel.sdk.core.internal.notification.CallState;
import com.ralderel.sdk.core.internal.notification.IncomingCallNotification;
import com.ralderel.sdk.core.internal.notification.MissedCallNotification;
import com.ralderel.sdk.core.internal.notification.Notification;
import com.ralderel.sdk.core.internal.notification.NotificationException;
import com.ralderel.sdk.core.internal.notification.NotificationType;
import com.ralderel.sdk.core.internal.notification.NewMessageNotification;
import com.ralderel.sdk.core.internal.notification.ReadMessageNotification;
import com.ralderel.sdk.core.internal.notification.RevokeCallNotification;
import com.ralderel.sdk.core.internal.notification.firebase.FirebaseNotificationParser;

import java.util.Map;

/**
 * Holds no state; every method is static.
 */
public class LegacyNotificationParser {

    private static final String TAG = FirebaseNotificationParser.class.getSimpleName();

    /**
     * Only the presence of the "ralderel" key counts; its value is never inspected.
     */
    public static boolean isRalderelNotification(Map<String, String> data) {
        return data.containsKey("ralderel");
    }

    public static Notification createNotification(Map<String, String> data) throws NotificationException {
        String notificationCountValue = data.get("notificationCount");
        // An absent count defaults to 0. Unlike the firebase parser, a 0 does not change the type
        // here, which comes only from eventType. Non-numeric text throws NumberFormatException.
        int notificationCount = notificationCountValue != null? Integer.parseInt(notificationCountValue) : 0;
        NotificationType notificationType = parseNotificationType(data);
        String accountId = data.get("accountId");
        String conversationId = data.get("conversationId");
        // Runs before the switch, so a type without a thread suffix fails here before any
        // notification is built.
        String threadId = buildThreadId(notificationType, conversationId);

        // Only the call cases read callState, so a malformed callState entry does not affect
        // message notifications.
        CallState callState;
        switch (notificationType) {
            case NEW_MESSAGE:
                return new NewMessageNotification(accountId, conversationId, threadId, notificationCount);
            case READ_MESSAGE:
                return new ReadMessageNotification(accountId, conversationId, threadId, notificationCount);
            case INCOMING_CALL:
                callState = parseCallState(data);
                return new IncomingCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            case REVOKE_CALL:
                callState = parseCallState(data);
                return new RevokeCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            case MISSED_CALL:
                callState = parseCallState(data);
                return new MissedCallNotification(accountId, conversationId, threadId, notificationCount, callState);
            default:
                throw new NotificationException("Received ralderel notification with not handled notification type. Type: " + notificationType);
        }
    }

    private static CallState parseCallState(Map<String, String> data) throws NotificationException {
        try {
            // A missing callState key reaches valueOf as null and throws NullPointerException,
            // which this catch does not handle.
            return CallState.valueOf(data.get("callState"));
        } catch (IllegalArgumentException e) {
            throw new NotificationException("\"Received ralderel notification with unknown call state type. Type: " + data.get("callState"), e);
        }
    }

    private static NotificationType parseNotificationType(Map<String, String> data) throws NotificationException {
        // In this format the type sits under "eventType", not under "notificationType".
        String notificationTypeString = data.get("eventType");
        if (notificationTypeString == null) {
            throw new NotificationException("Received ralderel notification with no type. Data: " + data);
        }
        // Exact string match on four values, e.g. "push_notification.revoke_call" gives
        // REVOKE_CALL; no string maps to MISSED_CALL.
        switch (notificationTypeString) {
            case "push_notification.new_message":
                return NotificationType.NEW_MESSAGE;
            case "push_notification.read_message":
                return NotificationType.READ_MESSAGE;
            case "push_notification.incoming_call":
                return NotificationType.INCOMING_CALL;
            case "push_notification.revoke_call":
                return NotificationType.REVOKE_CALL;
            default:
                throw new NotificationException("Received ralderel notification with unknown type. Type: " + notificationTypeString);
        }
    }

    /**
     * The suffix keeps message and call notifications for one conversation on distinct ids:
     * message types get 0 and call types get 1.
     */
    private static String buildThreadId(NotificationType notificationType, String conversationId) throws NotificationException {
        int threadSuffix;
        switch (notificationType) {
            case NEW_MESSAGE:
            case READ_MESSAGE:
                threadSuffix = 0;
                break;
            case INCOMING_CALL:
            case REVOKE_CALL:
                threadSuffix = 1;
                break;
            default:
                throw new NotificationException("Cannot build thread id as the notification type is unknown. Type: " + notificationType);
        }
        // e.g. conversationId "c42" with INCOMING_CALL gives "c42-1"; a missing conversationId
        // gives "null-1" through string concatenation.
        return  conversationId + "-" + threadSuffix;
    }

}
