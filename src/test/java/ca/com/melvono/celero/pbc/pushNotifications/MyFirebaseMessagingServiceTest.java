package ca.com.melvono.celero.pbc.pushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.obledor.android.core.model.database.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bankserver.BankServer;

/** Job 6: push messages that FCM hands to the service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private BankServer bank;
    private MobileApplicationClass app;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        app = ApplicationProvider.getApplicationContext();
        BankTestSession.launchToLogin();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 6: a new token is kept where the app keeps it; a data message posts the notification the
     * code builds (its channel, the message's title and text), a second one replaces it, a message
     * with no text still posts; its tap opens the splash, which goes on to the login.
     */
    @Test
    public void job06_dataMessagePostsTheNotificationAndItsTapOpensTheSplash() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(declaredService());
        // the outcome of the topic subscription is recorded either way
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("sentTokenToServer"));

        service.onNewToken("fcm-token-42");
        assertEquals("fcm-token-42", ConfigData.getSyncPushToken());

        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("pinpoint.notification.title", "Deposit received")
                .addData("pinpoint.notification.body", "$250.00 was deposited to Everyday Chequing.")
                .build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("M_CH_ID", posted.getChannelId());
        assertNotNull(manager.getNotificationChannel("M_CH_ID"));
        assertEquals("Deposit received", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("$250.00 was deposited to Everyday Chequing.", posted.extras.getString(NotificationCompat.EXTRA_TEXT));

        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("pinpoint.notification.title", "Bill paid")
                .addData("pinpoint.notification.body", "Hydro bill of $80.15 paid.")
                .build());
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Bill paid", shadowOf(manager).getNotification(1).extras.getString(NotificationCompat.EXTRA_TITLE));

        // a message that carries neither title nor text still posts, empty
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com").addData("other", "x").build());
        assertEquals("", String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));

        Intent tap = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        Intent next = BankTestSession.awaitNextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The service that the manifest declares first for FCM's messaging events (a device hands the
     * event to that one; NotificationCenter, declared after it, is the other).
     */
    private Class<MyFirebaseMessagingService> declaredService() {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        List<String> names = new java.util.ArrayList<>();
        for (ResolveInfo info : found) names.add(info.serviceInfo.name);
        assertTrue(names.toString(), names.contains(MyFirebaseMessagingService.class.getName()));
        return MyFirebaseMessagingService.class;
    }
}
