package com.ralderel.sdk.core.internal.notification;

import android.content.Context;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.notification.RemoteNotification;
import com.ralderel.sdk.core.notification.RemoteNotificationHandler;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.notification.firebase.FirebaseNotificationParser;
import com.ralderel.sdk.core.internal.notification.legacy.LegacyNotificationParser;
import com.ralderel.sdk.core.internal.uievent.UiOpenConversationEvent;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.Map;

/**
 * Handles the SDK's push messages (current and legacy format): shows or withdraws the system
 * notification, and opens the conversation when the user taps one.
 */
public final class RalderelNotificationApi implements RemoteNotificationHandler {

    private static final String TAG = RalderelNotificationApi.class.getSimpleName();
    private static final RalderelNotificationApi INSTANCE = new RalderelNotificationApi();

    private String pendingConversationId;

    private RalderelNotificationApi() {
    }

    public static RalderelNotificationApi getInstance() {
        return INSTANCE;
    }

    /**
     * Parses a push message of either format; null when the message is not the SDK's.
     */
    public static Notification parse(Map<String, String> data) throws NotificationException {
        if (FirebaseNotificationParser.hasRalderelToken(data)) {
            return FirebaseNotificationParser.parseNotification(data);
        }
        if (LegacyNotificationParser.isRalderelNotification(data)) {
            return LegacyNotificationParser.createNotification(data);
        }
        return null;
    }

    private static boolean isRalderelData(Map<String, String> data) {
        return FirebaseNotificationParser.hasRalderelToken(data) || LegacyNotificationParser.isRalderelNotification(data);
    }

    @Override
    public synchronized String getPendingConversationId() {
        return pendingConversationId;
    }

    /**
     * Shows the push as a system notification, or removes the earlier one of its thread when the
     * message was read or the call revoked. Returns false for a push that is not the SDK's, and
     * also while the SDK's UI is open, where the web UI shows it.
     */
    @Override
    public boolean showNotification(RemoteNotification remoteNotification, Context context) {
        Notification notification;
        try {
            notification = parse(remoteNotification.getData());
        } catch (NotificationException | RuntimeException e) {
            Logger.warnWithThrowable(TAG, "Ignoring unreadable notification.", e);
            return false;
        }
        if (notification == null) {
            return false;
        }
        if (notification.isRevocation()) {
            NotificationHelper.cancel(context, notification.threadId);
            return true;
        }
        if (isUiOpen()) {
            return false;
        }
        String category = notification instanceof CallNotification
                ? androidx.core.app.NotificationCompat.CATEGORY_CALL
                : androidx.core.app.NotificationCompat.CATEGORY_MESSAGE;
        NotificationHelper.show(context, notification.threadId, remoteNotification.title, remoteNotification.body,
                remoteNotification.sound, category, notification.conversationId, remoteNotification.channel,
                notification.notificationCount, notification.accountId);
        return true;
    }

    private static boolean isUiOpen() {
        try {
            return RalderelCoreApi.getInstance().isUiOpen();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Called with the extras of the intent that started an activity: a tapped SDK notification
     * asks for its conversation to be opened.
     */
    @Override
    public boolean handleData(Map<String, String> data, Context context) {
        if (!isRalderelData(data)) {
            return false;
        }
        String conversationId = data.get("conversationId");
        if (conversationId == null) {
            return false;
        }
        EventBroadcaster.broadcastQuietly(context, new UiOpenConversationEvent(conversationId));
        return true;
    }

    @Override
    public synchronized void setPendingConversationId(String conversationId) {
        pendingConversationId = conversationId;
    }

    /**
     * Drops the waiting conversation and removes the SDK's notifications.
     */
    @Override
    public void clearNotifications() {
        synchronized (this) {
            pendingConversationId = null;
        }
        try {
            NotificationHelper.cancelAll(RalderelCoreApi.getInstance().getApplication());
        } catch (IllegalStateException e) {
            // no application: nothing was shown
        }
    }
}
