package ca.com.melvono.celero.newbase.pvt.more.lockNBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.obledor.com.uicomponents.toggle.EbkToggle;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;

/** More › Manage debit cards (Lock'N'Block, job 68). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class LockNBlockFragmentTest {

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
     * Job 68: More › Manage debit cards shows the debit card's settings from the bank (its full lock
     * and channel locks); the online purchases lock is turned on, stored at the bank and shown again
     * when the page is reopened.
     */
    @Test
    public void job68_debitCardLockIsStoredAtTheBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openManageDebitCards(home);
        BankTestSession.await("the card's settings", () -> BankTestSession.showsText(home, "Withdrawals abroad"));
        assertTrue(BankTestSession.showsText(home, "Lock my debit card"));
        assertTrue(BankTestSession.showsText(home, "Lock your card or set its limits"));
        assertFalse(toggleOf(home, "Online purchases").isChecked());
        assertTrue(toggleOf(home, "Withdrawals abroad").isChecked());

        toggleOf(home, "Online purchases").setChecked(true);
        BankTestSession.await("the lock stored", () -> bank.getData().cardLocks.get("5012660098769876").locks.get("IPOS"));

        home.onBackPressed();
        BankTestSession.settle(200);
        openManageDebitCards(home);
        BankTestSession.await("the settings again", () -> BankTestSession.showsText(home, "Online purchases"));
        assertTrue(toggleOf(home, "Online purchases").isChecked());
    }

    private static void openManageDebitCards(PrivateActivityWithNavigation home) throws InterruptedException {
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.await("the page's list", () -> home.findViewById(R.id.activitiesListView) != null);
        RecyclerView list = home.findViewById(R.id.activitiesListView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BankTestSession.settle(200);
        BankTestSession.tap(home, "Manage debit cards");
    }

    /** The list row (of the settings or of the limits) that shows that text. */
    private static View rowOf(PrivateActivityWithNavigation home, String text) {
        View v = BankTestSession.shownWithText(home.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static EbkToggle toggleOf(PrivateActivityWithNavigation home, String text) {
        return rowOf(home, text).findViewById(R.id.lock_option_toggle);
    }
}
