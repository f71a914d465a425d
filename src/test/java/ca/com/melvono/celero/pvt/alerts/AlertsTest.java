package ca.com.melvono.celero.pvt.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.UiComponentIds;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 79: alert settings, from the bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class AlertsTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** Turns the channel of that row of the open alert on or off, as a person taps its switch. */
    private static void tapChannel(PrivateActivityWithNavigation home, int row) {
        RecyclerView channels = home.findViewById(R.id.channels_LV);
        channels.getChildAt(row).findViewById(UiComponentIds.switchCompatView).performClick();
    }

    /** True when the dialog last shown (the top alert) is up and holds that text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && BankTestSession.holdsText(dialog.getWindow().getDecorView(), text);
    }

    private static List<BankData.AlertSubscription> subscriptions(BankData data, int notificationId) {
        synchronized (data) {
            return data.alertSubscriptions.stream().filter(s -> s.notificationId == notificationId).collect(java.util.stream.Collectors.toList());
        }
    }

    /**
     * Job 79: More › Alert settings › Account alerts lists the bank's account alerts for the chosen
     * account; "Low balance" by push above 100.00 is subscribed (after the empty amount is refused on
     * the screen; the amount shows, with its label, while a channel is on) and "Deposit received" is
     * unsubscribed with Save, both stored at the bank, and the account is registered for external alerts;
     * "Low balance" reopened and saved again keeps its "Above".
     */
    @Test
    public void job79_accountAlertsSubscribeAndUnsubscribeAtTheBank() throws Exception {
        BankData data = bank.getData();
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Alert settings");
        BankTestSession.await("Account alerts", () -> BankTestSession.showsText(home, "Account alerts"));
        BankTestSession.tap(home, "Account alerts");
        BankTestSession.await("the account alerts", () -> BankTestSession.showsText(home, "Low balance"));
        assertTrue(BankTestSession.showsText(home, "Deposit received"));
        String account = subscriptions(data, 502).get(0).accountNumber;

        BankTestSession.tap(home, "Low balance");
        BankTestSession.await("the alert's channels", () -> home.findViewById(R.id.channels_LV) != null
                && ((RecyclerView) home.findViewById(R.id.channels_LV)).getChildCount() == 3);
        assertTrue(BankTestSession.showsText(home, "Push"));
        tapChannel(home, 2); // Push
        BankTestSession.settle(200);
        BankTestSession.assertOnScreen(home, "Save");
        BankTestSession.tap(home, "Save"); // no amount yet
        BankTestSession.await("the amount refused", () -> dialogShows(home.getString(R.string.error_invalid_amount)));
        assertTrue(subscriptions(data, 501).isEmpty());
        ((CeleroAmountEditText) home.findViewById(R.id.amount_cetv)).setText("100.00");
        ((CeleroPickerView) home.findViewById(R.id.amount_limit_picker)).selectOption(1); // Above
        BankTestSession.assertOnScreen(home, "Amount");
        BankTestSession.tap(home, "Save");
        BankTestSession.await("the subscription at the bank", () -> !subscriptions(data, 501).isEmpty());
        BankData.AlertSubscription lowBalance = subscriptions(data, 501).get(0);
        assertEquals(List.of(3), lowBalance.channelIds);
        assertEquals(account, lowBalance.accountNumber);
        assertEquals(Integer.valueOf(2), lowBalance.operatorId);
        assertEquals(100.0, lowBalance.value, 0.001);
        BankTestSession.await("the account registered for external alerts", () -> data.externalAlertAccounts.contains(account));

        BankTestSession.await("back on the list", () -> BankTestSession.showsText(home, "Deposit received"));
        BankTestSession.tap(home, "Deposit received");
        BankTestSession.await("the alert's channels", () -> home.findViewById(R.id.channels_LV) != null
                && ((RecyclerView) home.findViewById(R.id.channels_LV)).getChildCount() == 3);
        tapChannel(home, 2); // Push off: no channel left
        BankTestSession.settle(200);
        assertFalse(home.findViewById(R.id.amount_cetv).isShown());
        BankTestSession.tap(home, "Save");
        BankTestSession.await("the unsubscription at the bank", () -> subscriptions(data, 502).isEmpty());
        assertEquals(1, subscriptions(data, 501).size());
        BankTestSession.await("back on the list", () -> BankTestSession.showsText(home, "Low balance"));

        BankTestSession.tap(home, "Low balance");
        BankTestSession.await("the alert's channels", () -> home.findViewById(R.id.channels_LV) != null
                && ((RecyclerView) home.findViewById(R.id.channels_LV)).getChildCount() == 3);
        BankData.AlertSubscription saved = subscriptions(data, 501).get(0);
        BankTestSession.tap(home, "Save");
        BankTestSession.await("saved again at the bank", () -> subscriptions(data, 501).get(0) != saved);
        assertEquals(Integer.valueOf(2), subscriptions(data, 501).get(0).operatorId);
    }
}
