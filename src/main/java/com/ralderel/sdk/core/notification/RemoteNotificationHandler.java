package com.ralderel.sdk.core.notification;

import android.content.Context;

import java.util.Map;

public interface RemoteNotificationHandler {

    /**
     * @return the id of a conversation waiting to be opened, or null.
     */
    String getPendingConversationId();

    boolean showNotification(RemoteNotification notification, Context context);

    /**
     * Returns true when the data was consumed; SessionState then clears the activity's intent.
     */
    boolean handleData(Map<String, String> data, Context context);

    /**
     * Stores the id of a conversation to be opened once the API is ready.
     *
     * @param conversationId the conversation id
     */
    void setPendingConversationId(String conversationId);

    /**
     * onUiShown calls this right after opening the stored conversation.
     */
    void clearNotifications();
}
