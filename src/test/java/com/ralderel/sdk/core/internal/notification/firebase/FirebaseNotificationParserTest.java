/*
 * Builds the data map of a Firebase push and checks that hasRalderelToken accepts it. It also
 * checks that parseNotification turns a "CALL" push with callState "RINGING" into an
 * IncomingCallNotification. The account, conversation and thread ids are read as given, and
 * notificationCount is parsed from the string "1" to the number 1. It runs as a plain JUnit test,
 * without Robolectric.
 */
package com.ralderel.sdk.core.internal.notification.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralderel.sdk.core.internal.notification.CallState;
import com.ralderel.sdk.core.internal.notification.IncomingCallNotification;
import com.ralderel.sdk.core.internal.notification.Notification;
import com.ralderel.sdk.core.internal.notification.NotificationType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * A Firebase push of the SDK becomes the SDK's notification.
 */
public class FirebaseNotificationParserTest {

    @Test
    public void turnsACallPushIntoAnIncomingCall() throws Exception {
        Map<String, String> data = new HashMap<>();
        // This entry is what hasRalderelToken is checked against before parsing.
        data.put("ralderel-token", "ralderel");
        data.put("version", "1.0.0");
        data.put("notificationType", "CALL");
        data.put("callState", "RINGING");
        data.put("notificationCount", "1");
        data.put("accountId", "acc-1");
        data.put("conversationId", "conv-1");
        data.put("threadId", "thread-1");

        assertTrue(FirebaseNotificationParser.hasRalderelToken(data));
        // Parsing follows the token check, in the same order a receiver of the push would apply
        // them.
        Notification notification = FirebaseNotificationParser.parseNotification(data);

        assertTrue(notification instanceof IncomingCallNotification);
        // The push type "CALL" is expected to become NotificationType.INCOMING_CALL, and the
        // string callState the CallState enum value.
        assertEquals(NotificationType.INCOMING_CALL, notification.type);
        assertEquals(CallState.RINGING, ((IncomingCallNotification) notification).callState);
        assertEquals("acc-1", notification.accountId);
        assertEquals("conv-1", notification.conversationId);
        assertEquals("thread-1", notification.threadId);
        assertEquals(1, notification.notificationCount);
    }
}
