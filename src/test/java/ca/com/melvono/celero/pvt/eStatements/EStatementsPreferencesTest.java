package ca.com.melvono.celero.pvt.eStatements;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

/** More › General settings › e-Statement preferences (job 45). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class EStatementsPreferencesTest {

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
     * Job 45: the page shows the bank's delivery of each statement account (chequing on paper,
     * savings electronic); saving with no change is refused by the bank; chequing turned to
     * electronic and savings to paper, the save stores both at the bank. The bank's note on fees,
     * which holds a dollar sign and a dash, shows under the accounts.
     */
    @Test
    public void job45_statementDeliveryIsStoredForTwoAccounts() throws Exception {
        bank.getData().putContent("MANAGEESTATEMENTS", "PageBottom", "Fees", "Paper statements - $2.00 a month.");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "e-Statement preferences");
        BankTestSession.await("the accounts", () -> BankTestSession.showsText(home, "Choose paper statements"));
        BankTestSession.await("the note on fees", () -> BankTestSession.showsText(home, "Paper statements - $2.00 a month."));
        RecyclerView list = home.findViewById(R.id.e_statements_preferences_account_list);
        BankTestSession.await("the accounts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        BankTestSession.settle(300);
        // both accounts' rows, with their paper switches, on the screen
        BankTestSession.assertOnScreen(home, "High Interest Savings");
        BankTestSession.assertOnScreen(home, "0012-9876543");
        BankTestSession.assertOnScreen(home, "Everyday Chequing");
        BankTestSession.assertOnScreen(paperSwitch(list, "0012-3456789"));
        BankTestSession.assertOnScreen(paperSwitch(list, "0012-9876543"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.e_statements_preferences_save_button));

        home.findViewById(R.id.e_statements_preferences_save_button).performClick();
        BankTestSession.await("the refusal", () -> alertHolds(home.getSupportFragmentManager(), "Change the delivery of an account first."));
        assertEquals(true, bank.getData().paperStatements.get("0012-3456789"));

        assertEquals(true, paperSwitch(list, "0012-3456789").isChecked());
        paperSwitch(list, "0012-3456789").setChecked(false);
        assertEquals(false, paperSwitch(list, "0012-9876543").isChecked());
        paperSwitch(list, "0012-9876543").setChecked(true);
        home.findViewById(R.id.e_statements_preferences_save_button).performClick();
        BankTestSession.await("the confirmation", () -> alertHolds(home.getSupportFragmentManager(), "Your statement delivery preferences are saved."));
        assertEquals(false, bank.getData().paperStatements.get("0012-3456789"));
        assertEquals(true, bank.getData().paperStatements.get("0012-9876543"));
    }

    /** Whether a shown dialog (the top alert) holds that text. */
    static boolean alertHolds(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    && BankTestSession.holdsText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text)) return true;
            if (alertHolds(f.getChildFragmentManager(), text)) return true;
        }
        return false;
    }

    /** The paper switch of the account's row, the list scrolled down to it. */
    static SwitchCompat paperSwitch(RecyclerView list, String number) throws InterruptedException {
        list.scrollToPosition(0);
        BankTestSession.settle(100);
        for (int step = 0; step < 200; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View row = list.getChildAt(i);
                if (BankTestSession.withText(row, number) != null) return row.findViewById(R.id.e_statements_preferences_paper_button);
            }
            list.scrollBy(0, 400);
            BankTestSession.settle(20);
        }
        throw new AssertionError("no row of " + number);
    }
}
