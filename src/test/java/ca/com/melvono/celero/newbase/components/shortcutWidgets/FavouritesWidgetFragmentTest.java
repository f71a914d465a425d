/*
 * Signs demo in against a local bank server, then drives two favourites of the dashboard's widget
 * into their operation forms, a transfer and a recurring bill. Each favourite is scrolled into
 * view, tapped to open its details dialog, and its "Use" action opens the prefilled form. The test
 * then checks the prefilled values, confirms the operation, and reads the bank's data to see the
 * result kept. The bank is started before sign-in and ended after each test, so every test begins
 * on a fresh bank.
 */
package ca.com.melvono.celero.newbase.components.shortcutWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.BaseDialogFragment;
import ca.com.melvono.celero.components.CeleroPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankData;
import bankserver.BankServer;

import java.math.BigDecimal;

/** Job 37: a favourite of the dashboard's widget opens its operation, prefilled from the bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class FavouritesWidgetFragmentTest {

    /**
     * Read after each operation to check balances, favourites' payees and scheduled payments at
     * the bank itself rather than on screen.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Has to run before any sign-in, since the app's requests go to this server.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Closes the bank's session and server so that the next test starts again from the bank's
        // initial data.
        BankTestSession.end(bank);
    }

    /**
     * Job 37: the widget's "Savings top-up" shows the bank's operation detail, and its "Use" opens the
     * transfer between demo's accounts with the favourite's amount, source and destination; going on moves
     * the money at the bank. The bill favourite "City Hydro bill", scrolled to, opens the recurring bill form with
     * its payee and 84.20; going on, the bank keeps the monthly payment to City Hydro.
     */
    @Test
    public void job37_favouriteOpensItsTransferPrefilled() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        // the favourites' widget, scrolled to: the bank's favourite and the way to all of them
        BankTestSession.await("the favourites", () -> BankTestSession.showsText(home, "Savings top-up"));
        TextView allFavourites = home.findViewById(R.id.showMoreTv);
        // With immediate set to true the enclosing scroll view jumps until the "Show more" link is
        // in view; the screen size set by the class's Config decides how far it must scroll.
        allFavourites.requestRectangleOnScreen(new android.graphics.Rect(0, 0, allFavourites.getWidth(), allFavourites.getHeight()), true);
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "Savings top-up");
        assertEquals("Show more", allFavourites.getText().toString());
        BankTestSession.assertOnScreen(allFavourites);
        BankTestSession.tap(home, "Savings top-up");
        BankTestSession.await("the favourite's details", () -> home.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.TAG) != null);
        DialogFragment details = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.TAG);
        // The dialog fragment can be added before its Dialog exists, so this waits for both the
        // Dialog and the masked destination account that arrives with the bank's detail.
        BankTestSession.await("the bank's detail", () -> details.getDialog() != null
                && BankTestSession.shownWithText(details.getDialog().getWindow().getDecorView(), "****6543") != null);
        BankTestSession.floatingAction(details.getDialog().getWindow().getDecorView(), "Use");
        BankTestSession.await("the transfer, prefilled", () -> home.findViewById(R.id.transfer_amount) != null
                && BankTestSession.holdsText(home.findViewById(R.id.transfer_amount), "100.00"));
        BankTestSession.await("the favourite's accounts", () -> BankTestSession.showsText(home, "Everyday Chequing")
                && BankTestSession.showsText(home, "High Interest Savings") && BankTestSession.showsText(home, "****6543"));
        // The first Continue leaves the form for the confirmation page and the second one submits
        // the transfer to the bank.
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "Everyday Chequing - ****6789"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankData.Profile alex = bank.getData().customer("demo").profiles.get(0);
        // The bank's balances after the favourite's 100.00 moved from the chequing account ending
        // 6789 to the savings account ending 6543.
        assertEquals(new BigDecimal("2350.75"), bank.getData().product(alex, "0012-3456789").balance);
        assertEquals(new BigDecimal("10300.00"), bank.getData().product(alex, "0012-9876543").balance);

        // the bill favourite, scrolled to on the dashboard: its "Use" opens the recurring bill form prefilled
        BankTestSession.tapTab(home, R.id.nav_dashboard);
        View[] hydro = new View[1];
        // A one-element array lets the lambda hand the found view back out, since a lambda can
        // only capture effectively final locals.
        BankTestSession.await("the bill favourite", () -> (hydro[0] = BankTestSession.withText(home.getWindow().getDecorView(), "City Hydro bill")) != null);
        hydro[0].requestRectangleOnScreen(new android.graphics.Rect(0, 0, hydro[0].getWidth(), hydro[0].getHeight()), true);
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "City Hydro bill");
        BankTestSession.tap(home, "City Hydro bill");
        BankTestSession.await("the bill's details", () -> home.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.TAG) != null);
        DialogFragment bill = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.TAG);
        BankTestSession.await("the bill's details", () -> bill.getDialog() != null);
        BankTestSession.floatingAction(bill.getDialog().getWindow().getDecorView(), "Use");
        BankTestSession.await("the bill form, prefilled", () -> home.findViewById(R.id.pay_bills_recurring_amount) != null
                && BankTestSession.showsText(home, "84.20"));
        BankTestSession.assertOnScreen(home, "City Hydro - 7788990011");
        BankTestSession.assertOnScreen(home, "84.20");
        BankTestSession.assertOnScreen(home, home.getString(R.string.pay_bills_recurring_start_date));
        BankTestSession.assertOnScreen(home, home.getString(R.string.pay_bills_recurring_end_date));
        home.findViewById(R.id.pay_bills_recurring_continue_button).performClick();
        // The form's continue button leaving the view tree marks the step to the bill's
        // confirmation page.
        BankTestSession.await("the bill's confirmation", () -> BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.pay_bills_recurring_continue_button) == null);
        BankTestSession.assertOnScreen(home, "$84.20");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the bill's result", () -> BankTestSession.showsText(home, "Successful operation"));
        // The payment just kept is taken as the last one in the profile's list.
        BankData.ScheduledPayment kept = alex.scheduledPayments.get(alex.scheduledPayments.size() - 1);
        assertEquals("City Hydro", kept.payeeName);
        // compareTo ignores scale, so 84.2 and 84.20 match; BigDecimal.equals would treat them as
        // different.
        assertEquals(0, new BigDecimal("84.20").compareTo(kept.amount));
        assertEquals("3", kept.frequency);

        // the favourite was this payment's: Pay a bill, from Move money, opens the plain form again
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Pay a bill");
        BankTestSession.await("the bill form", () -> BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.pay_bills_action_add_continue) != null);
        // The plain form shows no 84.20, so the earlier values came from the favourite and are not
        // left over in the form.
        assertFalse(BankTestSession.showsText(home, "84.20"));
    }
}
