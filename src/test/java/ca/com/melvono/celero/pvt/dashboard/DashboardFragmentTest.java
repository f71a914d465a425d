/*
 * Checks the legacy workflow's dashboard page after adding to the customer's data at the bank
 * before sign-in, so the page can only show the additions by loading from the bank. After a normal
 * sign-in, the test asks MobileApplicationWorkFlow to go to its homepage tag. It then waits for
 * each section of the content frame in turn: name and accounts, unread count, favourites and
 * latest operations. Finally it checks the account slider's arrows and opens a favourite's
 * details.
 */
package ca.com.melvono.celero.pvt.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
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

/** Job 32: the legacy workflow's dashboard page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class DashboardFragmentTest {

    /**
     * Fresh for each test, so the message and operation added below stay within this test.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 32: the legacy workflow's dashboardPage (where its screens send the customer back, e.g. after an
     * operation that is not available) shows the customer's name, accounts, favourites, latest operations
     * (one more made just now) and the count of unread messages (one more sent by the bank); a favourite,
     * tapped, opens its details.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job32_legacyDashboardShowsAccountsFavouritesLatestOperationsAndUnreadMessages() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        // The added message is unread, so the unread count rises by one.
        data.addMessage(demo, "Rates are changing", "New savings rates apply from next month.", false);
        // The operation is added to the first profile's product with that number, so it appears
        // among that customer's latest operations.
        data.addOperation(data.product(demo.profiles.get(0), "0012-3456789"), 4, "Transfer to Vacation fund", "-75.00", 0);
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        // Puts the legacy page into the activity's content frame in place of the new dashboard.
        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_HOMEPAGE_TAG, null, false);
        // Every check below looks within this frame, so text from other parts of the activity does
        // not count.
        View legacy = home.findViewById(R.id.content_frame);
        BankTestSession.await("the legacy dashboard", () -> BankTestSession.holdsText(legacy, "Alex Martin")
                && BankTestSession.holdsText(legacy, "High Interest Savings"));
        // The count is the customer's existing unread message plus the one added above, which
        // gives 2; it is checked on screen and then at the bank.
        BankTestSession.await("the unread messages", () -> "2".contentEquals(((TextView) legacy.findViewById(R.id.dashboard_messages_number)).getText()));
        assertEquals(2, data.unreadMessages(demo));
        assertTrue(BankTestSession.holdsText(legacy, "10,200.00"));
        // the bank's favourites and its latest operation, the one made just now first
        BankTestSession.await("the favourites", () -> BankTestSession.holdsText(legacy.findViewById(R.id.dashboard_favourites_lv), "Savings top-up"));
        // The bank lists this favourite first, matching what the page shows.
        assertEquals("Savings top-up", data.favourites(demo).get(0).name);
        BankTestSession.await("the latest operations", () -> BankTestSession.holdsText(legacy.findViewById(R.id.dashboard_latest_transactions_rv), "Transfer to Vacation fund"));
        // the slider's arrows, on the page's own background, move to the next account
        ViewPager accounts = legacy.findViewById(R.id.horizontal_product_vp);
        BankTestSession.assertOnScreen(legacy.findViewById(R.id.left_arrow));
        BankTestSession.assertOnScreen(legacy.findViewById(R.id.right_arrow));
        BankTestSession.assertOnScreen(home, "Alex Martin");
        TextView allOperations = legacy.findViewById(R.id.latest_activities_show_more);
        assertEquals("Show more", allOperations.getText().toString());
        BankTestSession.assertOnScreen(allOperations);
        BankTestSession.assertOnScreen(legacy.findViewById(R.id.dashboard_messages_layout));
        // Records the current page so the check below shows that one arrow click moves the pager
        // by exactly one page.
        int shown = accounts.getCurrentItem();
        legacy.findViewById(R.id.right_arrow).performClick();
        assertEquals(shown + 1, accounts.getCurrentItem());

        View favourite = BankTestSession.shownWithText(legacy.findViewById(R.id.dashboard_favourites_lv), "Savings top-up");
        BankTestSession.assertOnScreen(favourite);
        while (!favourite.isClickable() && favourite.getParent() instanceof View) favourite = (View) favourite.getParent();
        favourite.performClick();
        // The favourite opens GenericDetailsActivity, and only an intent for that class is
        // accepted.
        GenericDetailsActivity details = BankTestSession.show(GenericDetailsActivity.class, BankTestSession.awaitStarted(home,
                "the favourite's details", next -> GenericDetailsActivity.class.getName().equals(next.getComponent().getClassName())));
        BankTestSession.await("the favourite's operation", () -> BankTestSession.showsText(details, "Savings top-up"));
    }
}
