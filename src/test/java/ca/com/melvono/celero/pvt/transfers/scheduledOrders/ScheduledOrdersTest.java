package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ScheduledOrdersTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_move_money);
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 49: Move Money › Scheduled transfers lists chequing's transfer on a date and its monthly
     * one; the one on a date, opened and deleted, is cancelled at the bank and no longer listed.
     */
    @Test
    public void job49_scheduledTransfersListedAndOneCancelled() throws Exception {
        BankTestSession.tap(home, "Scheduled transfers");
        BankTestSession.await("the scheduled transfers", () -> BankTestSession.showsText(home, "300.00") && BankTestSession.showsText(home, "50.00"));
        assertTrue(BankTestSession.showsText(home, "High Interest Savings - 129876543"));

        cancelRow("300.00");
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankTestSession.await("the cancellation at the bank", () -> profile.scheduledTransfers.get(0).cancelled);
        assertFalse(profile.scheduledTransfers.get(1).cancelled);
        // listed again, only the monthly one is left
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Scheduled transfers");
        BankTestSession.await("the list without it", () -> BankTestSession.showsText(home, "50.00"));
        assertFalse(BankTestSession.showsText(home, "300.00"));
    }

    /**
     * Job 51: Move Money › Scheduled payments lists chequing's bill payment on a date (City Hydro)
     * and its monthly one (Northern Telecom); the one on a date, deleted from its details page, is
     * cancelled at the bank and no longer listed.
     */
    @Test
    public void job51_scheduledPaymentsListedAndOneCancelled() throws Exception {
        BankTestSession.tap(home, "Scheduled payments");
        BankTestSession.await("the scheduled payments", () -> BankTestSession.showsText(home, "84.20") && BankTestSession.showsText(home, "45.00"));
        assertTrue(BankTestSession.showsText(home, "City Hydro"));
        assertTrue(BankTestSession.showsText(home, "Northern Telecom"));

        cancelRow("84.20");
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankTestSession.await("the cancellation at the bank", () -> profile.scheduledPayments.get(0).cancelled);
        assertFalse(profile.scheduledPayments.get(1).cancelled);
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Scheduled payments");
        BankTestSession.await("the list without it", () -> BankTestSession.showsText(home, "45.00"));
        assertFalse(BankTestSession.showsText(home, "84.20"));
    }

    /** Opens the row that shows that amount, and deletes it from its details page. */
    private void cancelRow(String amount) throws InterruptedException {
        android.view.View row = rowShowing(home.getWindow().getDecorView(), amount);
        while (!row.isClickable()) row = (android.view.View) row.getParent();
        row.performClick();
        Intent details = BankTestSession.awaitStarted(home, "the details", next -> GenericDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        GenericDetailsActivity page = BankTestSession.show(GenericDetailsActivity.class, details);
        BankTestSession.await("the cancel button", () -> page.findViewById(R.id.cancel_button) != null && page.findViewById(R.id.cancel_button).isShown());
        press(page.findViewById(R.id.cancel_button));
        BankTestSession.settle(200);
        BankTestSession.await("the delete question", () -> page.getSupportFragmentManager().findFragmentByTag("CeleroDialog") != null);
        press(page.getSupportFragmentManager().findFragmentByTag("CeleroDialog").getView().findViewById(R.id.positive_button));
        BankTestSession.settle(300);
    }

    /** The shown TextView whose text holds that text (a list row's amount). */
    private static android.view.View rowShowing(android.view.View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = rowShowing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button of the app's kind (EbkButton), whose clicks go to the Button it holds. */
    private static void press(android.view.View ebkButton) {
        android.view.ViewGroup group = (android.view.ViewGroup) ebkButton;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.Button) group.getChildAt(i).performClick();
        }
    }
}
