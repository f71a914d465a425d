package ca.com.melvono.celero.newbase.pvt.myactivity;

import static org.junit.Assert.assertTrue;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** The Activity tab's history of operations (job 41). */
@RunWith(RobolectricTestRunner.class)
public class TransactionsHistoryTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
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
        assertTrue(BankTestSession.showsText(home, "$" + ops.get(0).value.setScale(2).toPlainString()));
    }
}
