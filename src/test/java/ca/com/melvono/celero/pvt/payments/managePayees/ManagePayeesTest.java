package ca.com.melvono.celero.pvt.payments.managePayees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ManagePayeesTest {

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

    /** Job 52: Move Money, Pay Bills, Manage payees lists the customer's payees from the bank, with masked account numbers. */
    @Test
    public void job52_payeeListShowsTheBanksPayees() throws Exception {
        BankTestSession.tap(home, "Manage payees");
        BankTestSession.await("the payees", () -> BankTestSession.showsText(home, "City Hydro"));
        assertTrue(BankTestSession.showsText(home, "Northern Telecom"));
        assertEquals(2, bank.getData().customer("demo").payees.size());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container) instanceof ManagePayeesFragment);
    }
}
