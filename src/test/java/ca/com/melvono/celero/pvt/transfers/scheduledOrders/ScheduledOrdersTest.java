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
     * one; the monthly one, opened, shows its account and start; deleted, it is cancelled at the
     * bank and no longer listed.
     */
    @Test
    public void job49_scheduledTransfersListedAndOneCancelled() throws Exception {
        BankTestSession.tap(home, "Scheduled transfers");
        BankTestSession.await("the scheduled transfers", () -> BankTestSession.showsText(home, "300.00") && BankTestSession.showsText(home, "50.00"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "300.00");
        BankTestSession.assertOnScreen(home, "50.00");
        BankTestSession.assertOnScreen(home, "High Interest Savings - 129876543");

        GenericDetailsActivity page = openRow("50.00");
        BankTestSession.assertOnScreen(page, "Everyday Chequing - 123456789");
        assertDated(page, "Start at");
        cancel(page);
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankTestSession.await("the cancellation at the bank", () -> profile.scheduledTransfers.get(1).cancelled);
        assertFalse(profile.scheduledTransfers.get(0).cancelled);
        // listed again, only the one on a date is left
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Scheduled transfers");
        BankTestSession.await("the list without it", () -> BankTestSession.showsText(home, "300.00"));
        assertFalse(BankTestSession.showsText(home, "50.00"));
    }

    /**
     * Job 49: the monthly transfer, deleted from its details page, is cancelled at the bank with its
     * own start, which the bank checks (not the list's filter date).
     */
    @Test
    public void job49_monthlyTransferCancelledWithItsOwnStart() throws Exception {
        BankTestSession.tap(home, "Scheduled transfers");
        BankTestSession.await("the scheduled transfers", () -> BankTestSession.showsText(home, "50.00"));
        BankTestSession.settle(300);
        cancel(openRow("50.00"));
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankTestSession.await("the cancellation at the bank", () -> profile.scheduledTransfers.get(1).cancelled);
    }

    /**
     * Job 51: Move Money › Scheduled payments lists chequing's bill payment on a date (City Hydro)
     * and its monthly one (Northern Telecom); the monthly one, opened, shows its account and start;
     * deleted from its details page, it is cancelled at the bank and no longer listed.
     */
    @Test
    public void job51_scheduledPaymentsListedAndOneCancelled() throws Exception {
        BankTestSession.tap(home, "Scheduled payments");
        BankTestSession.await("the scheduled payments", () -> BankTestSession.showsText(home, "84.20") && BankTestSession.showsText(home, "45.00"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "City Hydro");
        BankTestSession.assertOnScreen(home, "Northern Telecom");
        BankTestSession.assertOnScreen(home, "45.00");

        GenericDetailsActivity page = openRow("45.00");
        BankTestSession.assertOnScreen(page, "Everyday Chequing - 123456789");
        assertDated(page, page.getString(R.string.scheduled_payments_start_date));
        cancel(page);
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankTestSession.await("the cancellation at the bank", () -> profile.scheduledPayments.get(1).cancelled);
        assertFalse(profile.scheduledPayments.get(0).cancelled);
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Scheduled payments");
        BankTestSession.await("the list without it", () -> BankTestSession.showsText(home, "84.20"));
        assertFalse(BankTestSession.showsText(home, "45.00"));
    }

    /** The details' row of that label shows a date on screen, in ten days as the bank's sample has it. */
    private static void assertDated(GenericDetailsActivity page, String label) {
        android.view.View name = BankTestSession.withText(page.getWindow().getDecorView(), label);
        assertTrue(label, name != null);
        android.view.ViewGroup row = (android.view.ViewGroup) name.getParent();
        String shown = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) != name && row.getChildAt(i) instanceof android.widget.TextView) {
                BankTestSession.assertOnScreen(row.getChildAt(i));
                shown = ((android.widget.TextView) row.getChildAt(i)).getText().toString();
            }
        }
        assertTrue(label + ": " + shown, shown != null && shown.matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}"));
    }

    /** Opens the row that shows that amount: its details page. */
    private GenericDetailsActivity openRow(String amount) throws InterruptedException {
        android.view.View row = rowShowing(home.getWindow().getDecorView(), amount);
        while (!row.isClickable()) row = (android.view.View) row.getParent();
        row.performClick();
        Intent details = BankTestSession.awaitStarted(home, "the details", next -> GenericDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        GenericDetailsActivity page = BankTestSession.show(GenericDetailsActivity.class, details);
        BankTestSession.await("the cancel button", () -> page.findViewById(R.id.cancel_button) != null && page.findViewById(R.id.cancel_button).isShown());
        return page;
    }

    /** Deletes the details page's order. */
    private void cancel(GenericDetailsActivity page) throws InterruptedException {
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
