/*
 * Immutable notification payload. The display fields are public finals, and the data map is copied
 * both when stored and on every read, so neither the caller's map nor a returned map can change
 * the stored data.
 */
package com.ralderel.sdk.core.notification;

import java.util.HashMap;
import java.util.Map;

public class RemoteNotification {
    public final String title;
    public final String body;
    public final int icon;
    public final String sound;
    public final String channel;
    private final Map<String, String> data;

    public RemoteNotification(String title, String body, int icon, String sound, String channel, Map<String, String> data) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.sound = sound;
        this.channel = channel;
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return new HashMap<>(data);
    }

    @Override
    public String toString() {
        // The channel field is not part of this text.
        return "RemoteNotification{" +
                "title='" + this.title + '\'' +
                ", body='" + this.body + '\'' +
                ", icon='" + this.icon + '\'' +
                ", sound='" + this.sound + '\'' +
                ", data=" + this.data +
                '}';
    }
}
