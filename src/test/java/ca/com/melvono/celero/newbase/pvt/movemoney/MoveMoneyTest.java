package ca.com.melvono.celero.newbase.pvt.movemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.pvt.movemoney.transfer.NewTransferFundsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MoveMoneyTest {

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

    /** Job 47: the Move Money tab lists the bank's transfer entries and the favourites; an entry opens its page. */
    @Test
    public void job47_hubShowsTheBanksEntries() throws Exception {
        BankTestSession.await("the transfer entries", () -> {
            RecyclerView list = home.findViewById(R.id.transfers_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        assertTrue(BankTestSession.showsText(home, "Between my accounts"));
        assertTrue(BankTestSession.showsText(home, "Scheduled transfers"));
        // the favourites widget with demo's favourite
        BankTestSession.await("the favourite", () -> BankTestSession.showsText(home, "Savings top-up"));
        assertEquals("Savings top-up", bank.getData().favourites(bank.getData().customer("demo")).get(0).name);

        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer page", () -> shown() instanceof NewTransferFundsManager);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }
}
