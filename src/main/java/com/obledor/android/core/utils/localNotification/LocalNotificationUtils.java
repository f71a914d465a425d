/*
 * Schedules and shows local notifications. scheduleNotification packs a NotificationData bundle
 * into a broadcast intent aimed at this receiver and hands it to AlarmManager. When the alarm
 * fires, onReceive rebuilds the data from the intent extras and showNotification posts it. The
 * bundle is the only state carried between the two steps, so its keys must match on both sides.
 * System services all come from the application context held by CoreApplicationClass.
 */
package com.obledor.android.core.utils.localNotification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class LocalNotificationUtils extends BroadcastReceiver {
    /**
     * Simple class that must be used to represent a local notification
    */
    public static class NotificationData{
        /**
         * Every value is kept under a string key so the whole object can travel as intent extras
         * and be read back by the private Bundle constructor.
         */
        private Bundle extras;

        public NotificationData(int iconId, String title, String message, Date date) {
            extras = new Bundle();
            extras.putInt("notificationSmallIconId", iconId);
            extras.putString("notificationTitle", title);
            extras.putString("notificationMessage", message);
            // The stored value is epoch milliseconds, which is what AlarmManager.set expects as an
            // RTC_WAKEUP trigger time.
            extras.putLong("notificationDateSeconds", toEpochMillis(date));
        }

        /**
         * Used by onReceive. A null bundle is allowed, and then every getter falls back to -1 or
         * null.
         */
        private NotificationData(Bundle data) {
            extras = data;
        }

        private long toEpochMillis(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        }

        private void setNotificationId(int id){
            if(extras != null)
                extras.putInt("notificationId", id);
        }

        /**
         * Returns -1 when no id was set or the bundle is missing.
         */
        int getNotificationId(){
            if(extras != null)
                return extras.getInt("notificationId", -1);
            else
                return -1;
        }

        long getNotificationTime(){
            if(extras != null)
                return extras.getLong("notificationDateSeconds", -1);
            else
                return -1;
        }

        public int getIconId() {
            if(extras != null)
                return extras.getInt("notificationSmallIconId", -1);
            else
                return -1;
        }

        public String getMessage() {
            if(extras != null)
                return extras.getString("notificationMessage");
            else
                return null;
        }

        public String getTitle() {
            if(extras != null)
                return extras.getString("notificationTitle");
            else
                return null;
        }
    }

    private void showNotification(NotificationData notificationData){
        Context appContext = CoreApplicationClass.getInstance().getContext();
        // Tapping the notification opens the app's launch activity; an empty Intent is the
        // fallback when the package has none.
        Intent targetIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (targetIntent == null)
            targetIntent = new Intent();
        // The activity starts in a new task that replaces any existing task for the app, because
        // the launch comes from outside an activity.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(CoreApplicationClass.getInstance().getContext(), 0, targetIntent, 0);

        NotificationManager manager = (NotificationManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification must belong to a channel. Creating the same
            // "default" channel again on each call has no further effect, and the builder below
            // posts to that id.
            NotificationChannel channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(manager).createNotificationChannel(channel);
        }

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle().bigText(notificationData.getMessage());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreApplicationClass.getInstance().getContext(), "default")
                .setContentTitle(notificationData.getTitle())
                .setStyle(notificationStyle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // -1 means no icon id was given, so the app icon is shown and the other icon calls are skipped.
        if (notificationData.getIconId() != -1) {
            builder = builder
                    .setSmallIcon(notificationData.getIconId())
                    .setTicker(notificationData.getTitle())
                    .setWhen(0L);
        } else {
            builder = builder.setSmallIcon(appContext.getApplicationInfo().icon);
        }

        // The id is the random value chosen in scheduleNotification, so separate notifications
        // don't replace each other; a missing id gives -1.
        Objects.requireNonNull(manager).notify(notificationData.getNotificationId(), builder.build());
    }

    /**
     * Schedules a local notification
     * @param notificationData the {@link NotificationData} object that contains the notification data
     */
    public static void scheduleNotification(NotificationData notificationData) {
        SecureRandom random = new SecureRandom();
        // The random int serves as both the notification id and the PendingIntent request code, so
        // each scheduled alarm gets its own PendingIntent instead of overwriting an earlier one
        // that has an equal intent.
        int barId = random.nextInt();

        notificationData.setNotificationId(barId);

        Context context = CoreApplicationClass.getInstance().getContext();

        Intent notificationIntent = new Intent(context, LocalNotificationUtils.class);
        // Has to follow setNotificationId so the id is already in the bundle when it is attached
        // to the intent.
        notificationIntent.putExtras(notificationData.extras);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, barId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager alarmManager = (AlarmManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at the wall-clock time given by the stored epoch milliseconds and wakes
        // the device if it is asleep; a time already past fires at once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, notificationData.getNotificationTime(), pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle written by scheduleNotification comes back here from the broadcast extras.
        NotificationData data = new NotificationData(intent.getExtras());
        showNotification(data);
    }
}
