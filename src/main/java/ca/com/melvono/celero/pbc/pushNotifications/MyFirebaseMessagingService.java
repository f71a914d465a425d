/*
 * Receives Firebase Cloud Messaging events and turns each incoming message into notifications.
 * onMessageReceived picks a title and body, preferring the data payload over the notification
 * payload. It then posts them both as a standard Android notification and through the
 * rich-notification SDK, whose event callbacks this class implements only to log them. onNewToken
 * stores each refreshed push token in ConfigData. onCreate subscribes to the topics in TOPICS,
 * records the outcome under "sentTokenToServer" in the default shared preferences, then sends a
 * local "registrationComplete" broadcast.
 */
package ca.com.melvono.celero.pbc.pushNotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.SplashScreenActivity;

import com.obledor.android.core.model.database.ConfigData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.sdk.richnotification.Srn;
import com.samsung.android.sdk.richnotification.SrnRichNotification;
import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;
import com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements SrnRichNotificationManager.EventListener
{
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Topic names subscribed to each time the service is created; a name added here is subscribed
     * to as well.
     */
    private static final String[] TOPICS = {"global"};

    private void sendNotification(String title, String messageBody)
    {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same intent means every notification reuses one PendingIntent; a
        // mutability flag such as FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        //  Creating Custom notification layouts (Collapsed & Expended)
        RemoteViews remoteViewscollapsed = new RemoteViews(getPackageName(), R.layout.notifications);
        RemoteViews remoteViewsexpended = new RemoteViews(getPackageName(), R.layout.notifications_expanded);
        //  Back stack builder for the splash screen
        Intent notifyIntent = new Intent(this, SplashScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        //  Time
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat format24 = new SimpleDateFormat("HH:mm");
        // "h" counts hours 1 to 12, so half past noon shows as "12:30 PM".
        SimpleDateFormat format12 = new SimpleDateFormat("h:mm a");
        String timeString;

        // Follows the device's 12/24-hour setting, so 14:05 shows as "14:05" in 24-hour mode.
        boolean is24formart = DateFormat.is24HourFormat(MyFirebaseMessagingService.this.getApplication().getApplicationContext());
        //  Providing the time to custom layout
        if (is24formart)
            timeString = (format24.format(currentTime));
        else
            timeString = (format12.format(currentTime));

        remoteViewscollapsed.setTextViewText(R.id.notification_time_tv, timeString);
        remoteViewsexpended.setTextViewText(R.id.notification_time_tv, timeString);
        //  Providing the Title and Body to custom layout (Collapsed & Expended)
        remoteViewscollapsed.setTextViewText(R.id.notification_title, title);
        remoteViewscollapsed.setTextViewText(R.id.notification_message, messageBody);
        remoteViewsexpended.setTextViewText(R.id.notification_title, title);
        remoteViewsexpended.setTextViewText(R.id.notification_message, messageBody);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        /*Check if the Android Version is at least Oreo,
         and if it is add the notification channel*/
        int importance = Notification.PRIORITY_MAX; //Also used as the notification priority
        // Below Oreo, PRIORITY_MAX stays in the variable as the notification priority; from Oreo
        // on, the variable is reassigned to the channel importance and that value is still passed
        // to setPriority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            // Creating a channel whose ID already exists does not change its importance, so after
            // the first message this call only refreshes the channel name.
            NotificationChannel notificationChannel = new NotificationChannel("M_CH_ID", "Celero", importance);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        // setDefaults(-1) is DEFAULT_ALL, using the default sound, vibration and lights; from Oreo
        // on, the "M_CH_ID" channel rather than these builder settings decides importance and
        // sound.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "M_CH_ID")
                        .setDefaults(-1)
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_app)
                        .setPriority(importance).setContentTitle(title)
                        .setContentText(messageBody)
                        .setChannelId("M_CH_ID")
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        //  Action button that opens the app
                        .addAction(R.drawable.ic_app, "", pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setColor(0xFF0173A7)
                        .setAutoCancel(true);

        //  For android versions up to Marshmallow
        Notification notification = notificationBuilder.build();
        // The custom expanded layout is set on the built notification through bigContentView, and
        // only on Marshmallow and older.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            notification.bigContentView = remoteViewsexpended;

        //  Show notification if the notification manager is available
        if (notificationManager != null)
        {
            Log.e(TAG, "notification sent");
            // The fixed ID 1 means each new message replaces the notification still showing from
            // the previous one.
            notificationManager.notify(1 /* ID of notification */, notification);
        }
    }

    /**
     * Posts the same title and body through the rich-notification SDK: within this one call the
     * manager is started, this service is registered for its events, the notification is sent and
     * the manager is stopped again.
     */
    private void sendRichNotification(String title, String messageBody)
    {
        Srn mSrnObject = new Srn();
        try
        {
            // An exception from initialize is swallowed, so the manager calls below run whether or
            // not initialization succeeded.
            mSrnObject.initialize(this);
        } catch (Exception e)
        {

        }

        SrnRichNotificationManager mSrnNotificationManager = new SrnRichNotificationManager(getApplicationContext());
        mSrnNotificationManager.start();
        mSrnNotificationManager.registerRichNotificationListener(MyFirebaseMessagingService.this);
        SrnRichNotification mNotification = new SrnRichNotification(MyFirebaseMessagingService.this);

        SrnStandardTemplate mTemplate = new SrnStandardTemplate(SrnStandardTemplate.HeaderSizeType.SMALL);
        mTemplate.setBody(messageBody);

        mNotification.setPrimaryTemplate(mTemplate);
        mNotification.setTitle(title);

        mSrnNotificationManager.notify(mNotification);

        mSrnNotificationManager.stop();
    }

    /**
     * Only logs the UUID of the rich notification that was read, as onError and onRemoved do for
     * their events.
     */
    @Override
    public void onRead(UUID uuid)
    {
        Log.e(TAG, "Read uuid " + uuid.toString());
    }

    @Override
    public void onError(UUID uuid, SrnRichNotificationManager.ErrorType errorType)
    {
        Log.e(TAG, "Something wrong with uuid " + uuid.toString() + " Error: " + errorType.toString());
    }

    @Override
    public void onRemoved(UUID uuid)
    {
        Log.e(TAG, "Removed uuid " + uuid.toString());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        remoteMessage.getFrom();

        String title, body;
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        // A non-empty data map wins even when a notification payload is also present; a missing
        // "pinpoint.notification.title" or "pinpoint.notification.body" key becomes an empty
        // string.
        if (data.size() > 0)
        {
            Log.e(TAG, "data  --- " + data.toString());
            title = (data.get("pinpoint.notification.title") != null) ? data.get("pinpoint.notification.title") : "";
            body = (data.get("pinpoint.notification.body") != null) ? data.get("pinpoint.notification.body") : "";
        }
        else if(notification != null)
        {
            // Reached only when the data map is empty; null title or body fields become empty
            // strings, so the layouts never receive null.
            Log.e(TAG, "notification  --- " + notification.toString());
            title = "";
            if(notification.getTitle() != null)
                title = notification.getTitle();
            body = "";
            if (notification.getBody() != null)
                body = notification.getBody();
        }
        else
        {
            body = "";
            title = "";
        }

        // Both calls run for every message, including one with neither payload, which shows empty
        // text.
        sendNotification(title, body);
        sendRichNotification(title, body);
    }

    @Override
    public void onNewToken(String refreshedToken)
    {
        Log.e(TAG, "new token received");
        // Each refreshed token is handed to ConfigData.setSyncPushToken before the superclass
        // handler runs.
        ConfigData.setSyncPushToken(refreshedToken);
        super.onNewToken(refreshedToken);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // "sentTokenToServer" is set true once subscription is requested, and reset to false if
        // subscribeTopics throws or a topic subscription later fails.
        try
        {
            // Subscribe to topic channels
            subscribeTopics();

            // Remember that the token was sent
            mSharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        }
        catch (Exception e)
        {
            Logger.t(TAG).d("Failed to complete token refresh", e);
            mSharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Notify that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast stays within this app and is sent after either branch above.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Subscribe to the FCM topics defined by the TOPICS constant.
     */
    private void subscribeTopics()
    {
        // subscribeToTopic returns a task without waiting, so onCreate writes its true flag before
        // any result arrives; the failure listener, run later on the main thread, can still
        // override it.
        for (String topic : TOPICS)
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnFailureListener(e -> {
                Logger.t(TAG).d("Failed to complete token refresh", e);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("sentTokenToServer", false).apply();
            });
    }

}
