package ca.com.melvono.celero.pvt.pendingOperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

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
public class PendingOperationsTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // Jordan, on the business profile (the one the profile choice offers first)
        home = BankTestSession.signInToJordansBusiness(bank);
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 57: Activity › My pending transactions lists Jordan's own transfer awaiting approval (not
     * Morgan's); kept once, then cancelled at the bank, it is no longer listed. Activity › Pending
     * transactions lists Morgan's transfer for Jordan to approve; its details page shows the bank's
     * details of it, and approving it executes it at the bank: the money moves.
     */
    @Test
    public void job57_pendingOperationsListedCancelledAndApproved() throws Exception {
        BankData.PendingOperation jordans = bank.getData().pendingOperations.get(1);

        BankTestSession.tapTab(home, R.id.nav_activity);
        BankTestSession.tap(home, "My pending transactions");
        BankTestSession.await("Jordan's pending transfer", () -> BankTestSession.showsText(home, "$300.00"));
        assertFalse(BankTestSession.showsText(home, "$1,200.00"));
        home.findViewById(R.id.end_action_iv).performClick();
        BankTestSession.tapInDialog("Dialog decline keep");
        assertEquals(1, jordans.status);
        home.findViewById(R.id.end_action_iv).performClick();
        BankTestSession.tapInDialog("Dialog decline");
        BankTestSession.await("the list without it", () -> !BankTestSession.showsText(home, "$300.00"));
        assertEquals(3, jordans.status);
        // now among the operations not executed, as cancelled
        BankTestSession.tap(home, "Tab not executed");
        BankTestSession.await("the cancelled transfer", () -> BankTestSession.showsText(home, "$300.00"));
        assertTrue(BankTestSession.showsText(home, "Status operation canceled"));

        home.onBackPressed();
        BankTestSession.tap(home, "Pending transactions");
        BankTestSession.await("Morgan's transfer to approve", () -> BankTestSession.showsText(home, "$1,200.00"));
        BankTestSession.tap(home, "Transfer to Business Prepaid");
        BankTestSession.await("its details from the bank", () -> BankTestSession.showsText(home, "Business Chequing ****0112"));
        assertTrue(BankTestSession.showsText(home, "Morgan Lee"));
        assertTrue(BankTestSession.showsText(home, "List approve"));
        // nothing has moved
        assertEquals(new BigDecimal("45210.00"), bank.getData().product(jordans.profile, "0034-9900112").balance);

        BankTestSession.tap(home, "List approve");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Approve success."));
        assertEquals(2, bank.getData().pendingOperations.get(0).status);
        assertEquals(new BigDecimal("44010.00"), bank.getData().product(jordans.profile, "0034-9900112").balance);
        assertEquals(new BigDecimal("1700.00"), bank.getData().product(jordans.profile, "4111220033334444").balance);
    }
}
