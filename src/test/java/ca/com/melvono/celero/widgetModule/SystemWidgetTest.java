package ca.com.melvono.celero.widgetModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.PrivateActivity;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 7: the home-screen widget, filled from the bank with the device's access code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp", shadows = {SystemWidgetTest.Launcher.class, SystemWidgetTest.Jobs.class})
public class SystemWidgetTest {

    private BankServer bank;
    private MobileApplicationClass app;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        app = ApplicationProvider.getApplicationContext();
        // as in a new process, no job scheduler of an earlier test's app is kept for the widget's work
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 7: after a sign-in and the widget settings (the device's access code registered at the
     * bank, both widget kinds on, two favourites chosen), the placed widget signs in with the code
     * and shows the bank's first widget account and the chosen favourites in their order (a key the
     * bank does not match is refused first, and the refresh tries again); signed in, a tap on the
     * account shows its transactions, and one on a favourite its transfer, prefilled with the
     * bank's operation; signed out, a tap on the account shows them after the sign-in; a tap hands
     * on the account and the favourite that the widget shows at the time.
     */
    @Test
    public void job07_widgetShowsTheBanksAccountAndFavouritesAndItsTapsOpenTheApp() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        NewKeyStoreHelper keys = NewKeyStoreHelper.getInstance();
        keys.createKeys(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
        // first the bank holds a key that is not this device's (one made before)
        KeyPair before = KeyPairGenerator.getInstance("RSA", "SunRsaSign").generateKeyPair();
        data.registerDeviceKey("demo", ConfigData.getDeviceId(), Base64.getEncoder().encodeToString(before.getPublic().getEncoded()));
        for (String number : new String[]{"0012-9876543", "0012-3456789"}) { // savings and chequing
            BankData.Widget w = data.addWidget(demo);
            w.name = data.product(demo.profiles.get(0), number).name;
            w.accountNumber = number;
            w.visibleInPreLogin = true;
            w.visibleInSystemWidget = true;
        }
        ConfigData.setProductsWidgetsEnabled(true);
        ConfigData.setFavouritesWidgetsEnabled(true);
        List<BankData.Favourite> favourites = data.favourites(demo);
        // two of them: the first, then the third
        ArrayList<String> chosen = new ArrayList<>(List.of(favourites.get(0).id, favourites.get(2).id));
        DatabaseCache.saveFavouritesIdWidgets(chosen).blockingFirst();
        int sessions = data.openSessions(demo);
        BankData.Operation last = data.addOperation(demo.profiles.get(0).products.get(1), 4, "Interest paid", "12.50", 0);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widget = shadowOf(manager).createWidget(SystemWidget.class, R.layout.widget_layout);
        runJobs();
        // the bank refuses the code: no session, and the widget shows it has no account to show
        BankTestSession.await("the refused code", () -> view(manager, widget, R.id.widget_account_empty).getVisibility() == View.VISIBLE);
        assertEquals(sessions, data.openSessions(demo));

        data.registerDeviceKey("demo", ConfigData.getDeviceId(), keys.getPublicKeyBase64(KeyStoreType.DEVICE_AUTHENTICATION_KEY));
        view(manager, widget, R.id.widget_toolbar_refresh_icon).performClick();
        BankTestSession.settle(100);
        runJobs();
        BankTestSession.await("the widget's account", () -> "High Interest Savings".equals(text(manager, widget, R.id.widget_account_name_tv)));
        assertEquals("****6543", text(manager, widget, R.id.widget_account_number_tv));
        assertTrue(text(manager, widget, R.id.widget_account_balance), text(manager, widget, R.id.widget_account_balance).contains("10,200.00"));
        BankTestSession.await("the widget's favourites", () -> favourites.get(2).name.equals(text(manager, widget, R.id.widget_favourite_2_tv)));
        assertEquals(favourites.get(0).name, text(manager, widget, R.id.widget_favourite_1_tv));
        assertEquals(View.GONE, view(manager, widget, R.id.widget_favourite_3_ll).getVisibility());
        assertEquals(sessions + 1, data.openSessions(demo));

        // signed in, a tap on the account: the splash hands it to the private area (the legacy shell
        // that the app names for it), which hands the account's page on to the signed-in shell
        view(manager, widget, R.id.widget_account_frame).performClick();
        BankTestSession.settle(100);
        Intent account = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("****6543", account.getStringExtra("WIDGETS_ACCOUNT_OBJECT"));
        PrivateActivity legacy = fromSplash(account);
        PrivateActivityWithNavigation shown = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(legacy,
                "the account's page", i -> "currentAccountDetailsPage".equals(i.getStringExtra("gotoAction"))));
        assertAccountShown(shown, last);

        // signed in, a tap on a favourite: the private area asks the bank for its operation and
        // opens its transfer, prefilled, in the signed-in shell
        view(manager, widget, R.id.widget_favourite_1_ll).performClick();
        BankTestSession.settle(100);
        Intent favourite = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), favourite.getComponent().getClassName());
        assertEquals(favourites.get(0).id, ((Favourite) favourite.getSerializableExtra("OPEN_FROM_WIDGETS_FAVOURITE")).getiD());
        legacy = fromSplash(favourite);
        PrivateActivityWithNavigation transfer = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(legacy,
                "the favourite's transfer", i -> "ownAccountTransferPage".equals(i.getStringExtra("gotoAction"))));
        assertEquals(null, SessionInformation.getSingleton().getFavouriteFromWidgets());
        BankTestSession.await("the transfer, prefilled", () -> transfer.findViewById(R.id.transfer_amount) != null
                && BankTestSession.holdsText(transfer.findViewById(R.id.transfer_amount), "100.00"));
        BankTestSession.assertOnScreen(transfer.findViewById(R.id.transfer_amount));
        BankTestSession.assertOnScreen(transfer, "High Interest Savings");

        // signed out, a tap on the account: the login first, then the account's page
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Logout");
        BankTestSession.awaitStarted(home, "the login screen", next -> LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        view(manager, widget, R.id.widget_account_frame).performClick();
        BankTestSession.settle(100);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, BankTestSession.awaitStarted(home, "the splash",
                next -> next.hasExtra("WIDGETS_ACCOUNT_OBJECT"))).setup().get();
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitStarted(splash, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName())));
        login.goToLoginFragment();
        BankTestSession.signIn(login, "demo", "Demo1234");
        shown = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName()) && !next.hasExtra("gotoAction")));
        assertAccountShown(shown, last);

        // the next account shown, a tap hands on that account; other favourites chosen, a tap on
        // the first slot hands on the favourite that it now shows
        view(manager, widget, R.id.widget_arrow_next).performClick();
        BankTestSession.settle(100);
        runJobs();
        BankTestSession.await("the next account", () -> "Everyday Chequing".equals(text(manager, widget, R.id.widget_account_name_tv)));
        view(manager, widget, R.id.widget_account_frame).performClick();
        assertEquals("****6789", BankTestSession.awaitStarted(shown, "the tapped account",
                next -> next.hasExtra("WIDGETS_ACCOUNT_OBJECT")).getStringExtra("WIDGETS_ACCOUNT_OBJECT"));
        DatabaseCache.saveFavouritesIdWidgets(new ArrayList<>(List.of(favourites.get(1).id))).blockingFirst();
        view(manager, widget, R.id.widget_toolbar_refresh_icon).performClick();
        BankTestSession.settle(100);
        runJobs();
        BankTestSession.await("the new favourite", () -> favourites.get(1).name.equals(text(manager, widget, R.id.widget_favourite_1_tv)));
        view(manager, widget, R.id.widget_favourite_1_ll).performClick();
        assertEquals(favourites.get(1).id, ((Favourite) BankTestSession.awaitStarted(shown, "the tapped favourite",
                next -> next.hasExtra("OPEN_FROM_WIDGETS_FAVOURITE")).getSerializableExtra("OPEN_FROM_WIDGETS_FAVOURITE")).getiD());
    }

    /** The splash opened by a widget's tap, signed in: the private area that it starts, shown. */
    private static PrivateActivity fromSplash(Intent tap) throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        return BankTestSession.show(PrivateActivity.class, BankTestSession.awaitStarted(splash, "the private area",
                next -> PrivateActivity.class.getName().equals(next.getComponent().getClassName())));
    }

    /** The account's page: the savings' last transaction, on screen. */
    private static void assertAccountShown(PrivateActivityWithNavigation shown, BankData.Operation last) throws Exception {
        // (the dashboard below holds the last transactions too)
        BankTestSession.await("the account's page", () -> BankTestSession.showsText(shown, "Current balance"));
        BankTestSession.await("the account's transactions", () -> BankTestSession.showsText(shown, last.description));
        BankTestSession.assertOnScreen(shown, last.description);
        assertFalse(BankTestSession.showsText(shown, "Bill payment - City Hydro")); // chequing's
    }

    private static View view(AppWidgetManager manager, int widget, int id) {
        return shadowOf(manager).getViewFor(widget).findViewById(id);
    }

    private static String text(AppWidgetManager manager, int widget, int id) {
        return String.valueOf(((TextView) view(manager, widget, id)).getText());
    }

    /** Runs the widget's work that the app gave the job scheduler, as the system does: on a worker thread. */
    private static void runJobs() throws InterruptedException {
        while (!Jobs.work.isEmpty()) {
            SystemWidgetService service = Robolectric.setupService(SystemWidgetService.class);
            Intent work = Jobs.work.remove(0);
            Thread worker = new Thread(() -> service.onHandleWork(work));
            worker.start();
            worker.join();
        }
    }

    /** The launcher's part: an update sent to the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** The job scheduler's part: the work enqueued for a job, which the test then runs. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }
}
