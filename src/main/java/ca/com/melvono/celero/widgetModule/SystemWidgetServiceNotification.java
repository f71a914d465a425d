/*
 * Prepares shared state the widget service needs before its presenter runs: the session database
 * helper is created only when absent, the current locale is read, and the endpoint is copied from
 * ConfigData into the session. Also builds a notification channel with IMPORTANCE_NONE and private
 * lockscreen visibility.
 */
package ca.com.melvono.celero.widgetModule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.LocaleUtils;

public class SystemWidgetServiceNotification {


    public NotificationChannel getChannelNotification() {
        NotificationChannel channel = new NotificationChannel(
                SystemWidgetServiceConstants.NOTIFICATION_CHANNEL_ID,
                SystemWidgetServiceConstants.NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE
        );
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // A new channel object on each call; registering it is left to the caller.
        return channel;
    }

    public void initializeDB() {
        if (SessionInformation.getSingleton().getDatabaseHelper() == null) {
            SessionInformation.getSingleton().initDatabaseHelper();
        }
        LocaleUtils.getCurrentLocale();
        SessionInformation.getSingleton().setProjectEndpoint(ConfigData.getProjectEndPoint());
    }
}
