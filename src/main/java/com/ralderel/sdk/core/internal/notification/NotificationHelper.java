/*
 * Static helper that posts, replaces and cancels the SDK's system notifications. Every
 * notification shares one fixed id, so only the tag tells them apart. show records each tag in a
 * shared set and cancel drops it; cancelAll merges that set with the active notifications that
 * carry the shared id. On Android O and later, a channel is created the first time it is used.
 */
package com.ralderel.sdk.core.internal.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.ralderel.sdk.core.NotificationTag;
import com.ralderel.sdk.core.notification.NotificationUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the SDK's system notifications. Tapping one starts the app with the conversation id in
 * the extras, which RalderelNotificationApi.handleData turns into an open-conversation request.
 */
public final class NotificationHelper {

    static final String DEFAULT_CHANNEL_ID = "ralderel";
    /**
     * The single id used for every SDK notification; together with the tag, it identifies one
     * notification.
     */
    private static final int NOTIFICATION_ID = 0x52a1;
    /**
     * Tags posted by this process, guarded by their own lock; the set starts empty in each new
     * process, which is why cancelAll also scans the active notifications.
     */
    private static final Set<String> shownTags = new HashSet<>();

    private NotificationHelper() {
    }

    /**
     * Maps a tag to a standard category; any value not listed returns null, so the notification
     * carries no category.
     */
    public static String getCategory(NotificationTag tag) {
        switch (tag) {
            case CALL:
                return NotificationCompat.CATEGORY_CALL;
            case MESSAGE:
                return NotificationCompat.CATEGORY_MESSAGE;
            case QUEUE:
                return NotificationCompat.CATEGORY_STATUS;
            default:
                return null;
        }
    }

    public static void showNotification(Application application, String title, String body, String sound, String category,
                                        String conversationId, String channelId, String notificationCount, String accountId) {
        // A missing or unparseable count stays 0: "5" gives 5, "abc" gives 0, and show then leaves
        // the number off.
        int count = 0;
        if (notificationCount != null) {
            try {
                count = Integer.parseInt(notificationCount);
            } catch (NumberFormatException ignored) {
                // shown without a number
            }
        }
        // The conversation id is also used as the tag, so a new notification for the same
        // conversation replaces the earlier one.
        show(application, conversationId, title, body, sound, category, conversationId, channelId, count, accountId);
    }

    /**
     * Posts a notification under the tag; a later one with the same tag replaces it.
     */
    static void show(Context context, String tag, String title, String body, String sound, String category,
                     String conversationId, String channelId, int count, String accountId) {
        String channel = channelId != null ? channelId : DEFAULT_CHANNEL_ID;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing channel is created with high importance and a name equal to its id; an
        // existing channel keeps its own settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        }

        // When the app has no launch activity, the code falls back to an empty intent limited to
        // this package.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // These extras travel with the tap back into the app, where they mark the launch as coming
        // from an SDK notification for this conversation and account.
        intent.putExtra("ralderel-token", "ralderel");
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("accountId", accountId);
        // The tag's hash is used as the request code, so each tag gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras; a null tag uses 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, tag != null ? tag.hashCode() : 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(NotificationUtils.getDefaultIcon(context))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setCategory(category)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (sound != null) {
            builder.setSound(Uri.parse(sound));
        }
        // Only a positive count is set as the notification number.
        if (count > 0) {
            builder.setNumber(count);
        }
        manager.notify(tag, NOTIFICATION_ID, builder.build());
        // The tag is recorded after posting so cancelAll can find it later.
        synchronized (shownTags) {
            shownTags.add(tag);
        }
    }

    static void cancel(Context context, String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(tag, NOTIFICATION_ID);
        synchronized (shownTags) {
            shownTags.remove(tag);
        }
    }

    /**
     * Removes every notification the SDK has shown.
     */
    static void cancelAll(Context context) {
        Set<String> tags;
        synchronized (shownTags) {
            // A copy is taken under the lock, because cancel takes the same lock and removes tags
            // while the loop below runs.
            tags = new HashSet<>(shownTags);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification active : manager.getActiveNotifications()) {
            // Active notifications are matched by the shared id, which also catches SDK
            // notifications that are not in the set.
            if (active.getId() == NOTIFICATION_ID) {
                tags.add(active.getTag());
            }
        }
        for (String tag : tags) {
            cancel(context, tag);
        }
    }
}
