package ca.com.melvono.celero.pvt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankData;
import bankserver.BankServer;

/** Jobs 73, 74 and 72: customising accounts, favourites and pictures from More. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    private static RecyclerView accounts(PrivateActivityWithNavigation home) {
        SuperRecyclerView list = home.findViewById(R.id.account_customization_lv);
        return list == null || !list.isShown() ? null : list.getRecyclerView();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private BankData.Product product(String number) {
        for (BankData.Product p : bank.getData().customer("demo").profiles.get(0).products) {
            if (p.number.equals(number)) return p;
        }
        throw new AssertionError(number);
    }

    private void rename(RecyclerView list, int position, String name) throws InterruptedException {
        row(list, position).findViewById(R.id.edit_account_icon).performClick();
        BankTestSession.settle(100);
        ((EbkEditTextView) row(list, position).findViewById(R.id.account_name_input)).setText(name);
        row(list, position).findViewById(R.id.confirm_name_icon).performClick();
    }

    /**
     * Job 73: an empty name is refused; two accounts renamed and the savings made the main account
     * are stored at the bank, and the dashboard shows the new names.
     */
    @Test
    public void job73_renameAccountsAndChooseTheMainOne() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Customize accounts");
        BankTestSession.await("the accounts", () -> accounts(home) != null && accounts(home).getAdapter() != null);
        RecyclerView list = accounts(home);
        assertEquals(2, list.getAdapter().getItemCount());

        rename(list, 0, "");
        BankTestSession.settle(500);
        assertEquals("Everyday Chequing", product("0012-3456789").name);

        rename(list, 0, "Bills account");
        BankTestSession.await("the first name stored", () -> "Bills account".equals(product("0012-3456789").name));
        BankTestSession.settle(300);
        RecyclerView list2 = accounts(home);
        rename(list2, 1, "Rainy day fund");
        BankTestSession.await("the second name stored", () -> "Rainy day fund".equals(product("0012-9876543").name));
        BankTestSession.settle(300);
        row(accounts(home), 1).findViewById(R.id.main_account_icon).performClick();
        BankTestSession.await("the savings made the main account", () -> product("0012-9876543").isDefault);
        assertTrue(!product("0012-3456789").isDefault);

        BankTestSession.tapTab(home, R.id.nav_dashboard);
        BankTestSession.await("the new names on the dashboard", () -> BankTestSession.showsText(home, "Bills account"));
    }
}
