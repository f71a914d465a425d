/*
 * Checks that LegacyNotificationParser recognises a push data map in the legacy layout and turns
 * it into a NewMessageNotification whose type, conversation id, thread id and count come from the
 * map's string values.
 */
package com.ralderel.sdk.core.internal.notification.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralderel.sdk.core.internal.notification.NewMessageNotification;
import com.ralderel.sdk.core.internal.notification.Notification;
import com.ralderel.sdk.core.internal.notification.NotificationType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * A push in the legacy layout becomes the SDK's notification, with the thread id built from the
 * conversation.
 */
public class LegacyNotificationParserTest {

    @Test
    public void turnsANewMessagePushIntoANewMessage() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("ralderel", "1");
        data.put("eventType", "push_notification.new_message");
        data.put("notificationCount", "3");
        data.put("accountId", "acc-1");
        data.put("conversationId", "conv-9");

        // Recognition is asserted before parsing, so a map the parser refuses fails here rather
        // than at the checks on the result below.
        assertTrue(LegacyNotificationParser.isRalderelNotification(data));
        Notification notification = LegacyNotificationParser.createNotification(data);

        assertTrue(notification instanceof NewMessageNotification);
        assertEquals(NotificationType.NEW_MESSAGE, notification.type);
        assertEquals("conv-9", notification.conversationId);
        // The expected thread id is the conversation id "conv-9" with "-0" appended, though no
        // entry of the map holds that suffix.
        assertEquals("conv-9-0", notification.threadId);
        assertEquals(3, notification.notificationCount);
    }
}
