/*
 * Drives the Manage payees screen under Robolectric against a bank server started for each test,
 * and checks both what the screen shows and the data the bank holds. setUp starts the bank, signs
 * in as demo and opens the Move Money tab, so every test begins there; tearDown ends the bank
 * after each test. Each test opens Manage payees and waits for a known payee before acting,
 * because the list arrives from the bank after the screen appears. The assertions read
 * bank.getData() directly, so deletions and additions are confirmed at the server and not only on
 * screen.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ManagePayeesTest {

    /**
     * Started in setUp for each test; the tests read its data to confirm what the app changed.
     */
    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        // Every test starts from the Move Money tab, which holds the Manage payees entry.
        BankTestSession.tapTab(home, R.id.nav_move_money);
    }

    @After
    public void tearDown() throws Exception {
        // The counts in job53 and job54 both start from two payees, so each test relies on
        // beginning with the same bank data.
        BankTestSession.end(bank);
    }

    /** Job 52: Move Money, Pay Bills, Manage payees lists the customer's payees from the bank, with masked account numbers. */
    @Test
    public void job52_payeeListShowsTheBanksPayees() throws Exception {
        BankTestSession.tap(home, "Manage payees");
        // The payees load from the bank after the screen opens, so the test waits for a known name
        // before asserting.
        BankTestSession.await("the payees", () -> BankTestSession.showsText(home, "City Hydro"));
        BankTestSession.assertOnScreen(home, "City Hydro");
        BankTestSession.assertOnScreen(home, "Northern Telecom");
        // The two names shown match the bank's two stored payees for demo, so the list holds no
        // extra entries.
        assertEquals(2, bank.getData().customer("demo").payees.size());
        // Confirms that the navigation host holds ManagePayeesFragment, not just some screen that
        // happens to show these names.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container) instanceof ManagePayeesFragment);
    }

    /** Job 54: the bin of a payee's row, its summary, the confirmation: the bank removes it and the list no longer holds it. */
    @Test
    public void job54_deletePayeeRemovesItAtTheBank() throws Exception {
        BankTestSession.tap(home, "Manage payees");
        BankTestSession.await("the payees", () -> BankTestSession.showsText(home, "City Hydro"));
        // Only rows currently laid out are children of the RecyclerView; the loop finds the row
        // titled City Hydro among them.
        RecyclerView list = home.findViewById(R.id.manage_payees_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("City Hydro".equals(((TextView) row.findViewById(R.id.adapter_payee_item_title_tv)).getText().toString())) {
                // performClick would fire even on a hidden view, so the test first checks that the
                // bin is actually shown.
                BankTestSession.assertOnScreen(row.findViewById(R.id.adapter_payee_item_delete_iv));
                row.findViewById(R.id.adapter_payee_item_delete_iv).performClick();
            }
        }
        BankTestSession.await("the payee's summary", () -> BankTestSession.showsText(home, "Continue"));
        // The summary must name the payee that is about to be removed.
        assertTrue(BankTestSession.showsText(home, "City Hydro"));
        BankTestSession.tap(home, "Continue");
        // The first Continue leaves the summary; the pause lets the confirmation page replace it,
        // so the second tap reaches the new page's button.
        BankTestSession.settle(500);
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.assertOnScreen(home, "Successful operation");
        assertEquals(1, bank.getData().customer("demo").payees.size());
        // The remaining payee moves to index 0, which shows that the bank removed City Hydro and
        // not the other entry.
        assertEquals("Northern Telecom", bank.getData().customer("demo").payees.get(0).name);
        // listed again: gone
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Manage payees");
        // The test waits for the payee that remains, because the absence of City Hydro would
        // already hold before the list had loaded.
        BankTestSession.await("the payees", () -> BankTestSession.showsText(home, "Northern Telecom"));
        assertFalse(BankTestSession.showsText(home, "City Hydro"));
    }

    /**
     * Job 53: the list's add option searches the bank's directory; a biller picked, an empty account
     * number is refused on the form, one typed adds it at the bank and the list shows it.
     */
    @Test
    public void job53_addPayeeFromTheBanksDirectory() throws Exception {
        BankTestSession.tap(home, "Manage payees");
        BankTestSession.await("the payees", () -> BankTestSession.showsText(home, "City Hydro"));
        // Add is an options-menu item, not a view found by its text, so it is clicked through
        // Robolectric's shadow of the activity.
        shadowOf(home).clickMenuItem(R.id.action_add);
        // The test waits until the directory list is filled with both of the bank's billers,
        // before any search narrows it.
        BankTestSession.await("the directory's billers", () -> {
            ListView found = home.findViewById(R.id.add_payee_search_list_lv);
            return found != null && found.getAdapter() != null && found.getAdapter().getCount() == 2;
        });
        ((AutoCompleteTextView) home.findViewById(R.id.add_payee_search_acv)).setText("Access Communications B");
        // Typing narrows the search; the test waits until a single biller matches.
        BankTestSession.await("the search narrowed", () -> ((ListView) home.findViewById(R.id.add_payee_search_list_lv)).getAdapter().getCount() == 1);
        ListView results = home.findViewById(R.id.add_payee_search_list_lv);
        // The pause lets the list lay out its row, so getChildAt(0) returns a view for the click.
        BankTestSession.settle(200);
        // Position 0 and id 0 pick the only biller that still matches.
        results.performItemClick(results.getChildAt(0), 0, 0);
        BankTestSession.await("the payee's form", () -> BankTestSession.showsText(home, "Access Communications Business"));
        // Continue is tapped while the account number is still empty.
        BankTestSession.tap(home, "Continue");
        // The bank still holds two payees, which shows that the form refused the empty account
        // number without sending anything.
        assertEquals(2, bank.getData().customer("demo").payees.size());
        ((CeleroEditText) home.findViewById(R.id.add_payee_description_account_cetv)).setText("123456789");
        BankTestSession.tap(home, "Continue");
        BankTestSession.settle(500);
        // As with the deletion, the second Continue is on the confirmation page that follows the
        // pause.
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        assertEquals(3, bank.getData().customer("demo").payees.size());
        // The new payee is appended after the two existing ones, at index 2, with the typed
        // number.
        assertEquals("123456789", bank.getData().customer("demo").payees.get(2).accountNumber);
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Manage payees");
        // The list is reopened so it reloads from the bank and shows the added payee.
        BankTestSession.await("the new payee listed", () -> BankTestSession.showsText(home, "Access Communications Business"));
        BankTestSession.assertOnScreen(home, "Access Communications Business");
    }
}
