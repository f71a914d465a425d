package ca.com.melvono.celero.newbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroInterceptMessageDialog;
import ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage.RestrictedDefaultPageFragment;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;
import ca.com.melvono.celero.pvt.etransfers.fulfill.ETransferFulfillManager;

import com.obledor.android.core.features.constants.CoreConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bankserver.BankData;
import bankserver.BankServer;

/** The private area's shell: e-Transfer links, its bootstrap after sign-in and the ways a session ends (jobs 2, 4, 5). */
@RunWith(RobolectricTestRunner.class)
public class PrivateActivityWithNavigationTest {

    private BankServer bank;
    private BankData.Customer demo;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        demo = bank.getData().customer("demo");
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 2: the Interac e-Transfer link of a transfer sent to demo goes through the splash and the
     * classic sign-in and opens the page that accepts it, with the bank's transfer; a link to fulfil
     * a request, an operation the bank does not offer the customer, opens the restricted page
     * instead of the request's (the link after the identity server's sign-in: LoginManagerFragmentTest).
     * A link is taken once.
     */
    @Test
    public void job02_eTransferLinksOpenTheTransferOrTheRestrictedPage() throws Exception {
        BankData.IncomingETransfer sent = bank.getData().incomingETransfers(demo).get(0);
        PrivateActivityWithNavigation home = signInFromLink("bow://eTransfer?type=Receive&paymentId=" + sent.id);
        BankTestSession.await("the transfer's sender", () -> BankTestSession.showsText(home, sent.senderName));
        BankTestSession.assertOnScreen(home, sent.senderName);
        BankTestSession.assertOnScreen(home, sent.securityQuestion);

        offerTransaction(1000075, false);  // fulfil a money request
        PrivateActivityWithNavigation again = signInFromLink("bow://eTransfer?type=Fulfill&paymentId=CA5678efgh");
        awaitPage(again, RestrictedDefaultPageFragment.class);
        assertTrue(pages(again, ETransferFulfillManager.class).isEmpty());
        assertFalse(again.getIntent().hasExtra("ETRANSFER_DL"));
    }

    /** Job 4: More › Profile › Logout ends the session at the bank and returns to the login screen, with no expiry message. */
    @Test
    public void job04_logoutFromProfileEndsTheSessionAndShowsTheLogin() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        assertEquals(1, bank.getData().openSessions(demo));

        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.await("the profile page", () -> BankTestSession.showsText(home, "Logout"));
        BankTestSession.tap(home, "Logout");

        LoginActivity login = BankTestSession.show(LoginActivity.class, awaitLogin(home));
        assertEquals(0, bank.getData().openSessions(demo));
        assertTrue(home.isFinishing());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("CeleroDialog"));
    }

    /** Job 4: fifteen idle minutes end the session the same way, and the login screen tells that it expired. */
    @Test
    public void job04_fifteenIdleMinutesEndTheSessionWithTheExpiryMessage() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals("still signed in after 14 minutes", 1, bank.getData().openSessions(demo));
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        LoginActivity login = BankTestSession.show(LoginActivity.class, awaitLogin(home));
        assertEquals(0, bank.getData().openSessions(demo));
        assertTrue(showsExpiryMessage(login));
    }

    /**
     * Job 4: once the bank has ended the session (a timeout there), the no-session broadcast that a
     * service sends logs out all the same and shows the expiry message.
     */
    @Test
    public void job04_noSessionBroadcastEndsTheSessionWithTheExpiryMessage() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        bank.getData().endSessions(demo);

        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(CoreConstants.SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));

        LoginActivity login = BankTestSession.show(LoginActivity.class, awaitLogin(home));
        assertEquals(0, bank.getData().openSessions(demo));
        assertTrue(showsExpiryMessage(login));
    }

    /**
     * Job 5: the bank's unread intercept messages show one after another over the dashboard (the
     * bank's HTML); the one closed is marked read at the bank and is not shown at the next sign-in,
     * the one put off ("Remind me later") is; a marketing message of another kind is not shown.
     */
    @Test
    public void job05_interceptMessagesShowAfterSignInAndClosingMarksThemRead() throws Exception {
        BankData.MarketingMessage requests = bank.getData().addInterceptMessage("Request money",
                "<html><body><h1>Request money</h1><p>Ask a friend for money by e-Transfer.</p></body></html>");
        BankData.MarketingMessage rates = bank.getData().addInterceptMessage("New savings rate",
                "<html><body><p>Our savings rate is now 4.1%.</p></body></html>");
        bank.getData().addMarketingMessage("Tips", "<p>Not an intercept message</p>");

        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        CeleroInterceptMessageDialog first = awaitInterceptDialog(home, null);
        assertEquals(requests.message, shownHtml(first));
        // its two ways out, each seen: the close icon and the put-off button with its word
        BankTestSession.assertOnScreen(first.getView().findViewById(R.id.close_icon));
        BankTestSession.assertOnScreen(first.getView().findViewById(R.id.remind_me_later));
        assertEquals("Remind me later", ((TextView) first.getView().findViewById(R.id.remind_me_later)).getText().toString());
        first.getView().findViewById(R.id.close_icon).performClick();

        CeleroInterceptMessageDialog second = awaitInterceptDialog(home, first);
        assertEquals(rates.message, shownHtml(second));
        second.getView().findViewById(R.id.remind_me_later).performClick();

        BankTestSession.await("the closed message read at the bank", () -> requests.read);
        BankTestSession.settle(300);
        assertFalse("put off, still unread", rates.read);

        // the next sign-in shows only the message put off
        PrivateActivityWithNavigation again = BankTestSession.signInToDashboard("demo", "Demo1234");
        CeleroInterceptMessageDialog shown = awaitInterceptDialog(again, null);
        assertEquals(rates.message, shownHtml(shown));
    }

    /** Offers (or withdraws) an operation of the bank, as its transaction configuration. */
    private void offerTransaction(int id, boolean enabled) {
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == id) {
                t.enabled = enabled;
                return;
            }
        }
        bank.getData().addTransactionConfig(id, 0).enabled = enabled;
    }

    /** A link tapped outside the app: the splash that the manifest names for it, then sign-in as demo. */
    private static PrivateActivityWithNavigation signInFromLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName target = view.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager());
        assertEquals(SplashScreenActivity.class.getName(), target.getClassName());
        SplashScreenActivity splash = BankTestSession.show(SplashScreenActivity.class, view.setComponent(target));
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(splash));
        login.goToLoginFragment();
        BankTestSession.signIn(login, "demo", "Demo1234");
        Intent next = BankTestSession.awaitStarted(login, "the private area",
                started -> PrivateActivityWithNavigation.class.getName().equals(started.getComponent().getClassName()));
        ETransferDL handed = (ETransferDL) next.getSerializableExtra("ETRANSFER_DL");
        assertEquals(Uri.parse(link).getEncodedQuery(), handed.getQuery());
        return BankTestSession.show(PrivateActivityWithNavigation.class, next);
    }

    private static <T extends Fragment> T awaitPage(PrivateActivityWithNavigation home, Class<T> type) throws InterruptedException {
        BankTestSession.await(type.getSimpleName() + " shown", () -> !pages(home, type).isEmpty());
        return pages(home, type).get(0);
    }

    private static <T extends Fragment> java.util.List<T> pages(PrivateActivityWithNavigation home, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found.add(type.cast(f));
        }
        return found;
    }

    private static Intent awaitLogin(PrivateActivityWithNavigation home) throws InterruptedException {
        return BankTestSession.awaitStarted(home, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    private static boolean showsExpiryMessage(LoginActivity login) throws InterruptedException {
        BankTestSession.await("the expiry message", () -> login.getSupportFragmentManager().findFragmentByTag("CeleroDialog") != null);
        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("CeleroDialog");
        return BankTestSession.holdsText(dialog.getView(), login.getString(R.string.dialog_session_expired));
    }

    private static CeleroInterceptMessageDialog awaitInterceptDialog(PrivateActivityWithNavigation home,
            CeleroInterceptMessageDialog other) throws InterruptedException {
        CeleroInterceptMessageDialog[] found = new CeleroInterceptMessageDialog[1];
        BankTestSession.await("an intercept message", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CeleroInterceptMessageDialog && f != other && f.getView() != null) {
                    found[0] = (CeleroInterceptMessageDialog) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String shownHtml(CeleroInterceptMessageDialog dialog) {
        WebView web = dialog.getView().findViewById(R.id.webView);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
