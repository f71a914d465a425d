/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a posted notification.
 * onMessageReceived picks a title and body, from the data map when it has entries and otherwise
 * from the notification payload, and passes them to makeNotification. makeNotification creates two
 * channels on Android O and later, then posts one child notification and one group summary under
 * the same group key. Each built child is also appended to the static listNotifications list,
 * which every instance of the service shares.
 */
package ca.com.melvono.celero;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ca.com.melvono.celero.pbc.SplashScreenActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class NotificationCenter extends FirebaseMessagingService {
    private static final String TAG = NotificationCenter.class.getName();
    private int count = 0;
    /**
     * Static, so it outlives a single service instance; makeNotification appends one built child
     * per message and nothing in this class removes entries.
     */
    private static List<Notification> listNotifications = new ArrayList<>();
    /**
     * Group key set on both the child and the summary, which lets the system bundle all children
     * under one summary entry.
     */
    private static final String GROUP_KEY_CCS = "com.coastcapital.savings.CCS";
    private static String channelID = "CCS_Channel";
    private static String channelName = "SampleBank_Channel";
    int SUMMARY_ID = 0;

    /**
     * Returns 0 to 9999, so adding 222333 gives child ids from 222333 to 232332; a child id can
     * equal the summary id, but children also carry a tag, so they never replace the untagged
     * summary.
     */
    private int getRandom() {
        SecureRandom rand = new SecureRandom();
        return rand.nextInt(10000);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        remoteMessage.getFrom();
        // When this map has any entry the notification payload is ignored entirely, even if the
        // title or body key is missing from the map.
        Map<String, String> msgMap = remoteMessage.getData();
        // Empty defaults stay when no payload supplies a field, so makeNotification always
        // receives non-null text; a data message with only a body key shows an empty title.
        String title = "";
        String message = "";

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Data payload takes precedence over the notification payload
        if (msgMap == null || msgMap.isEmpty()) {
            if (notification != null) {
                if (notification.getBody() != null) {
                    message = notification.getBody();
                }
                if (notification.getTitle() != null) {
                    title = notification.getTitle();
                }
            }
        } else {

            if (msgMap.get("pinpoint.notification.title") != null) {
                title = msgMap.get("pinpoint.notification.title");
            }
            if (msgMap.get("pinpoint.notification.body") != null) {
                message = msgMap.get("pinpoint.notification.body");
            }
        }

        makeNotification(title, message);
    }

    private void makeNotification(String title, String message) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no extras, so every notification shares one PendingIntent that opens
        // SplashScreenActivity; CLEAR_TOP drops any activities above an existing instance, and a
        // mutability flag is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification_center_layout);
        RemoteViews contentViewExpanded = new RemoteViews(this.getPackageName(), R.layout.notification_center_expanded_layout);
        Date now = Calendar.getInstance().getTime();
        // The locale is fixed, so the text does not follow the device language. Pattern h counts
        // hours 1 to 12, so 12:30 in the afternoon formats as "12:30" followed by the PM marker.
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.CANADA);
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("h:mm a", Locale.CANADA);

        // Follows the device 24-hour setting: at 14:05 the text is "14:05" with HH:mm, or "2:05"
        // plus the PM marker with h:mm a.
        String hourString= DateFormat.is24HourFormat(getApplication().getApplicationContext()) ?
                _24HourSDF.format(now) : _12HourSDF.format(now);

        contentView.setTextViewText(R.id.notification_time_tv, hourString);
        contentViewExpanded.setTextViewText(R.id.notification_time_tv, hourString);
        contentView.setTextViewText(R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_message, message);
        contentViewExpanded.setTextViewText(R.id.notification_title, title);
        contentViewExpanded.setTextViewText(R.id.notification_message, message);

        NotificationManager notificationManager = null;
        // The manager is fetched only on Android N and later; below that it stays null and the
        // final else branch posts through NotificationManagerCompat.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
        }

        final String CHANNEL_ID = "channel_id";
        final String CHANNEL_NAME = "channel_name";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        final String BUNDLE_CHANNEL_ID = "bundle_channel_id";
        final String BUNDLE_CHANNEL_NAME = "bundle_channel_name";
        int bundleImportance = NotificationManager.IMPORTANCE_LOW;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                // Channels are created only while the app has fewer than two, so after the first
                // message both exist and this block is skipped.
                if (notificationManager.getNotificationChannels().size() < 2) {
                    // The summary goes on a low-importance channel so it stays quiet, while
                    // children use default importance.
                    NotificationChannel bundleChannel = new NotificationChannel(BUNDLE_CHANNEL_ID, BUNDLE_CHANNEL_NAME, bundleImportance);
                    notificationManager.createNotificationChannel(bundleChannel);

                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }


        // On Android O and later the channel decides sound and interruption, so setPriority,
        // setSound and setDefaults only take effect on earlier versions; BigTextStyle shows the
        // full message when expanded.
        NotificationCompat.Builder notificationCb =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setContentText(message)
                        .setContentTitle(title)
                        .setGroupSummary(false)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSound(defaultSoundUri)
                        .setGroup(GROUP_KEY_CCS)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(pendingIntent);

        // The summary carries the latest message's title and text, because each new post replaces
        // the previous summary.
        NotificationCompat.Builder bundleNotification =
                new NotificationCompat.Builder(this, BUNDLE_CHANNEL_ID)
                        .setGroup(GROUP_KEY_CCS)
                        .setGroupSummary(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(message));

        if (notificationManager != null) {
            // Each child is posted with its own unique tag, so each message gets its own entry. The
            // summary always uses 222333 with no tag and replaces only the previous summary.
            notificationManager.notify(UUID.randomUUID().toString(), getRandom() + 222333, notificationCb.build());
            notificationManager.notify(222333, bundleNotification.build()); // group summary notification

        } else {
            // Reached only below N, where the manager is null; no summary is posted on this path,
            // so children appear without one.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                NotificationManagerCompat.from(this).notify(UUID.randomUUID().toString(), getRandom() + 222333, notificationCb.build());
            }
        }
        // build() runs again here, so the stored Notification is a separate object from the one
        // posted.
        listNotifications.add(notificationCb.build());
    }
}
