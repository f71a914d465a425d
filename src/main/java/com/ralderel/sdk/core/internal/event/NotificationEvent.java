/*
 * Notification event that carries title, body, the tag's enum name under "tag", and the
 * playAudioOnly flag under "isPlayAudioOnly"; notificationTag must be non-null because name() is
 * called on it.
 */
package com.ralderel.sdk.core.internal.event;

import com.ralderel.sdk.core.NotificationTag;

public class NotificationEvent extends Event {

    public NotificationEvent(String title, String body, NotificationTag notificationTag, boolean playAudioOnly) {
        super("com.ralderel.event.NotificationEvent");
        putString("title", title);
        putString("body", body);
        putString("tag", notificationTag.name());
        putBoolean("isPlayAudioOnly", playAudioOnly);
    }

}
