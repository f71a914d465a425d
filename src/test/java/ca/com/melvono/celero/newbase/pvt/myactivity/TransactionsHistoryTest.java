/*
 * Checks the Activity tab's history and an operation's details under Robolectric against the test
 * bank server. setUp only starts the bank, and each test signs demo in itself, so a test can
 * change device qualifiers before the activity is created. Expected texts are read from the bank's
 * operation list for demo's first profile, whose first two entries the tests expect to see in the
 * history.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;

import android.view.View;
import ca.com.melvono.celero.components.CeleroAmountEditText;

import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** The Activity tab's history of operations (job 41) and an operation's details (job 42). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class TransactionsHistoryTest {

    /**
     * Only the bank is shared by the tests; each test creates its own signed-in activity.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // No sign-in here, so the right-to-left test can set its qualifier before the dashboard
        // exists.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    @Test
    public void job41_theHistoryListsTheCustomersOperationsNewestFirst() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_activity);
        BankTestSession.tap(home, "Transaction history");
        // the operations of all the profile's products, as the bank holds them, newest first
        BankData.Customer demo = bank.getData().customer("demo");
        List<BankData.Operation> ops = bank.getData().operations(demo.profiles.get(0));
        BankTestSession.await("the operations", () -> BankTestSession.showsText(home, ops.get(0).description));
        assertTrue(BankTestSession.showsText(home, ops.get(1).description));
        // The amount is written with two decimals, so a value of 45.5 is expected as "$45.50".
        assertTrue(BankTestSession.showsText(home, "$" + ops.get(0).value.setScale(2).toPlainString()));

        // the toolbar's filter: operations of 50 to 100 only
        View icons = home.findViewById(R.id.toolbar_container_operations_historic);
        BankTestSession.assertOnScreen(icons.findViewById(R.id.toolbar_search));
        icons.findViewById(R.id.toolbar_search).performClick();
        BankTestSession.await("the filter", () -> BankTestSession.dialogSays("Amount"));
        // The most recently shown dialog is the filter, and its decor view is searched for the
        // fields.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // only the history's own filters: no other mode's empty fields under them
        assertNull(BankTestSession.shownWithId(filter, R.id.generic_filter_dialog_statement_filter));
        ((CeleroAmountEditText) filter.findViewById(R.id.generic_filter_dialog_amount_min_cetv)).setText("50");
        ((CeleroAmountEditText) filter.findViewById(R.id.generic_filter_dialog_amount_max_cetv)).setText("100");
        // After applying, the wait ends only when an operation outside 50–100 is gone and one
        // inside it is shown.
        filter.findViewById(R.id.generic_filter_dialog_apply_bt).performClick();
        BankTestSession.await("the operations of 50 to 100", () -> !BankTestSession.showsText(home, "e-Transfer to Sam Taylor")
                && BankTestSession.showsText(home, "Bill payment - City Hydro"));
        BankTestSession.assertOnScreen(home, "Card payment - Grocery Mart");
        // the active filter's summary, and the page's title readable on its toolbar
        BankTestSession.assertOnScreen(home, "Transaction history from ");
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        TextView title = (TextView) BankTestSession.withText(toolbar, "Transaction history");
        BankTestSession.assertOnScreen(title);
        // The title's text colour must differ from the toolbar's plain-colour background, or the
        // title could not be read.
        assertNotEquals(((ColorDrawable) toolbar.getBackground()).getColor(), title.getCurrentTextColor());
        assertTrue(!BankTestSession.showsText(home, "Transfer to High Interest Savings"));

        // the switch from the timeline to the list
        BankTestSession.assertOnScreen(icons.findViewById(R.id.toolbar_change_view));
        icons.findViewById(R.id.toolbar_change_view).performClick();
        // Gives the view switch time to rebuild the list before the filtered operation is checked
        // again.
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "Bill payment - City Hydro");
    }

    @Test
    public void job42_anOperationOpensItsDetailsFromTheBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankData.Customer demo = bank.getData().customer("demo");
        List<BankData.Operation> ops = bank.getData().operations(demo.profiles.get(0));
        // two operations of two different accounts: the newest (chequing) and the card payment
        for (BankData.Operation op : new BankData.Operation[] {ops.get(0), ops.get(1)}) {
            // Each pass goes through the dashboard and back, so the history list is opened fresh
            // for each operation.
            BankTestSession.tapTab(home, R.id.nav_dashboard);
            BankTestSession.tapTab(home, R.id.nav_activity);
            BankTestSession.tap(home, "Transaction history");
            BankTestSession.tap(home, op.description);
            // Waits for an intent whose component is GenericDetailsActivity, then starts that
            // activity from it.
            Intent intent = BankTestSession.awaitStarted(home, "the operation's details",
                    i -> i.getComponent() != null && i.getComponent().getClassName().equals(GenericDetailsActivity.class.getName()));
            GenericDetailsActivity details = BankTestSession.show(GenericDetailsActivity.class, intent);
            BankData.Product account = null;
            // Finds the product whose number matches the operation's account; if none matches,
            // account stays null.
            for (BankData.Product p : demo.profiles.get(0).products) if (p.number.equals(op.accountNumber)) account = p;
            // An effectively final copy, which the lambda below needs.
            BankData.Product from = account;
            BankTestSession.await("the details", () -> BankTestSession.showsText(details, from.name));
            BankTestSession.assertOnScreen(details, from.name);
            BankTestSession.assertOnScreen(details, op.description);
            BankTestSession.assertOnScreen(details, op.value.setScale(2).toPlainString());
            BankTestSession.assertOnScreen(details, op.accountNumber);
            // an executed operation offers no cancel
            assertFalse(details.findViewById(R.id.cancel_button).isShown());
            // Finishing the details activity leaves the next pass to start from the dashboard.
            details.finish();
        }
    }

    /** Job 41: the legacy workflow's history page, in a right-to-left layout, lists the customer's operations. */
    @Test
    public void job41_legacyHistoryListsTheOperationsInARightToLeftLayout() throws Exception {
        // Adds the right-to-left layout direction before sign-in, so every screen after it is laid
        // out right to left.
        RuntimeEnvironment.setQualifiers("+ldrtl");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankData.Customer demo = bank.getData().customer("demo");
        List<BankData.Operation> ops = bank.getData().operations(demo.profiles.get(0));
        // Opens the legacy history page through the workflow's tag rather than through the tabs.
        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_OVERVIEW_TRANSACTIONS_HISTORY_TAG, null, false);
        View legacy = home.findViewById(R.id.content_frame);
        // Waits until the legacy content frame holds the newest operation's text before checking
        // that it is on screen.
        BankTestSession.await("the operations", () -> BankTestSession.holdsText(legacy, ops.get(0).description));
        BankTestSession.assertOnScreen(home, ops.get(0).description);
    }
}
