/*
 * Robolectric tests that sign the demo customer in against a local BankServer, open the products
 * tab, and check the product list, its filters, and a product's transactions, cheque images and
 * details against the bank's own data. setUp starts a bank before each test and tearDown ends it,
 * and expected values come from that bank's getData(). The static helpers filter and
 * filterStatement open the toolbar's filter dialog, fill it and apply it. They rely on find, which
 * searches the fragment managers for the added GenericFilterDialog. listed scrolls the product
 * RecyclerView until a text appears, and ProductOptionsTest reuses it.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewShowChequeActivity;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** The My Products tab (job 39). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class MyProductsFragmentTest {

    /**
     * The server started in setUp; its data is what the screens are compared with.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // The bank must be up before any sign-in, so every test starts from here.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    @Test
    public void job39_listsTheCustomersProductsByTypeAndFiltersByCurrency() throws Exception {
        // Signs in with the demo credentials and returns the dashboard that hosts the tabs.
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_my_products);
        // The list loads from the bank in the background, so the test waits for its first product
        // before reading rows.
        BankTestSession.await("the products", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        // every product of the bank, under its type's header with the count of the bank's products of that type
        for (BankData.Product p : bank.getData().customer("demo").profiles.get(0).products) {
            // listed scrolls the whole list, so products below the first screen are found too; the
            // product name is the failure message.
            assertTrue(p.name, listed(home, p.name));
        }
        // The header joins the type and its count, e.g. two current accounts give "current account
        // (2)".
        assertTrue(listed(home, "current account (2)"));

        // a name that no product has: the empty state
        filter(home, "Mortgage", 0);
        // Waits for the row to disappear because the filter is applied in the background.
        BankTestSession.await("no product", () -> !BankTestSession.showsText(home, "Everyday Chequing"));
        assertFalse(BankTestSession.showsText(home, "US Dollar Chequing"));

        // the US dollar products only
        filter(home, "", 2);
        BankTestSession.await("the USD products", () -> BankTestSession.showsText(home, "US Dollar Chequing"));
        BankTestSession.assertOnScreen(home, "US Dollar Chequing");
        // The row shows the account's display number as well as its name.
        BankTestSession.assertOnScreen(home, "0012-5550001");
        assertFalse(BankTestSession.showsText(home, "Everyday Chequing"));
        assertFalse(BankTestSession.showsText(home, "High Interest Savings"));
        // Cross-checks that the bank holds exactly one USD product, so the single row shown is the
        // whole USD set.
        long usd = bank.getData().customer("demo").profiles.get(0).products.stream().filter(p -> p.currency.equals("USD")).count();
        assertEquals(1, usd);
    }

    @Test
    public void job40_aProductRowOpensItsTransactionsFilteredAtTheBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_my_products);
        // Tapping a product row opens that account's transactions.
        BankTestSession.tap(home, "Everyday Chequing");
        // the bank's transactions of that account, not those of the card
        BankTestSession.await("the transactions", () -> BankTestSession.showsText(home, "Bill payment - City Hydro"));
        // Takes the first product of the first profile as the chequing account just tapped.
        BankData.Product chequing = bank.getData().customer("demo").profiles.get(0).products.get(0);
        // newest first: the last two the bank holds head the list
        List<BankData.Operation> ops = chequing.operations;
        // The two last entries of the bank's list are its most recent; get throws if the account
        // holds fewer than two.
        assertTrue(BankTestSession.showsText(home, ops.get(ops.size() - 1).description));
        assertTrue(BankTestSession.showsText(home, ops.get(ops.size() - 2).description));
        // A description that belongs to the card must not appear in the chequing account's list.
        assertFalse(BankTestSession.showsText(home, "Grocery Mart"));

        // a text that no transaction holds: the empty list
        filterStatement(home, "Description", "Lottery");
        BankTestSession.await("no transaction", () -> !BankTestSession.showsText(home, "City Hydro"));
        // then the e-Transfers only
        filterStatement(home, "Description", "e-Transfer");
        BankTestSession.await("the e-Transfer", () -> BankTestSession.showsText(home, "e-Transfer to Sam Taylor"));
        assertFalse(BankTestSession.showsText(home, "City Hydro"));
        assertFalse(BankTestSession.showsText(home, "Transfer to High Interest Savings"));

        // a row below the first opens its own account: the US dollar chequing's cheque
        BankTestSession.tapTab(home, R.id.nav_my_products);
        assertTrue(listed(home, "US Dollar Chequing"));
        BankTestSession.tap(home, "US Dollar Chequing");
        BankTestSession.await("its transactions", () -> BankTestSession.showsText(home, "Cheque 104 - Maple Roofing"));
        View cheque = BankTestSession.assertOnScreen(home, "Cheque 104 - Maple Roofing");
        assertFalse(BankTestSession.showsText(home, "e-Transfer to Sam Taylor"));
        while (cheque.findViewById(R.id.account_transaction_cheque_iv) == null) cheque = (View) cheque.getParent();
        View chequeImages = cheque.findViewById(R.id.account_transaction_cheque_iv);
        BankTestSession.assertOnScreen(chequeImages);
        // the balance after it, in the account's own currency
        String balance = ((TextView) cheque.findViewById(R.id.account_transaction_balance_tv)).getText().toString();
        // The USD account's balance uses the US$ prefix, not the default currency sign.
        assertTrue(balance, balance.startsWith("US$"));
        chequeImages.performClick();
        // The getComponent null check keeps implicit intents, which have no component, from
        // throwing.
        Intent shown = BankTestSession.awaitStarted(home, "the cheque's images", i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(NewShowChequeActivity.class.getName()));
        // Both extras must be present; a missing one throws NullPointerException on startsWith.
        assertTrue(shown.getStringExtra(NewShowChequeActivity.EXTRA_CHEQUE_FRONT).startsWith("iVBOR"));
        assertTrue(shown.getStringExtra(NewShowChequeActivity.EXTRA_CHEQUE_BACK).startsWith("iVBOR"));
        // Builds the activity from the captured intent so its views can be checked.
        NewShowChequeActivity images = BankTestSession.show(NewShowChequeActivity.class, shown);
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(images.findViewById(R.id.show_cheque_image_viewpager));
        BankTestSession.assertOnScreen(images, "Close");
        // Closing the images returns to the account's screen for its tabs.
        images.finish();

        // its Details tab: the bank's details of the account
        View tab = BankTestSession.shownWithText(home.findViewById(R.id.fragment_tab_controller_phone_ll), "Details");
        ((View) tab.getParent()).performClick();
        BankTestSession.await("the details", () -> BankTestSession.showsText(home, "Balance available"));
        // Looks the account up by its number in the customer's first profile.
        BankData.Product usd = bank.getData().product(bank.getData().customer("demo").profiles.get(0), "0012-5550001");
        BankTestSession.assertOnScreen(home, "Account number");
        BankTestSession.assertOnScreen(home, usd.displayNumber);
        BankTestSession.assertOnScreen(home, "Balance available");
        // setScale(0) throws ArithmeticException if the amount has cents; the regex inserts one
        // comma before the last three digits, e.g. 12500 becomes "12,500".
        BankTestSession.assertOnScreen(home, usd.available.setScale(0).toPlainString().replaceAll("(\\d)(\\d{3})$", "$1,$2"));
    }

    /** Opens the toolbar's filter of the transactions, picks the statement filter and types its value, and applies it. */
    static void filterStatement(PrivateActivityWithNavigation home, String filter, String value) throws InterruptedException {
        home.findViewById(R.id.action_search).performClick();
        // A one-slot array lets the lambda hand the found dialog out.
        DialogFragment[] dialog = new DialogFragment[1];
        // Waits until the dialog is both added and inflated, since getView is null before
        // inflation.
        BankTestSession.await("the filter", () -> (dialog[0] = find(home.getSupportFragmentManager())) != null && dialog[0].getView() != null);
        View view = dialog[0].getView();
        String[] filters = home.getResources().getStringArray(R.array.statement_filters);
        CeleroPickerView statements = view.findViewById(R.id.generic_filter_dialog_statement_filter);
        // indexOf returns -1 if the label is not in the array.
        statements.selectOption(java.util.Arrays.asList(filters).indexOf(filter));
        // the statement filter's picker under its label
        BankTestSession.assertOnScreen(BankTestSession.shownWithText(statements, home.getString(R.string.filter_generic_statement_filter_floating_label)));
        ((EbkEditTextView) view.findViewById(R.id.generic_filter_dialog_statement_filter_description)).setText(value);
        view.findViewById(R.id.generic_filter_dialog_apply_bt).performClick();
        // Gives the list time to refresh after the filter is applied.
        BankTestSession.settle(300);
    }

    /** Opens the toolbar's filter, types the name or number, picks the currency option (0 all, 1 CAD, 2 USD) and applies it. */
    static void filter(PrivateActivityWithNavigation home, String nameOrNumber, int currency) throws InterruptedException {
        home.findViewById(R.id.action_search).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // Same wait as in filterStatement: found and inflated.
        BankTestSession.await("the filter", () -> (dialog[0] = find(home.getSupportFragmentManager())) != null && dialog[0].getView() != null);
        View view = dialog[0].getView();
        ((EbkEditTextView) view.findViewById(R.id.generic_filter_dialog_string_cetv)).setText(nameOrNumber);
        ((CeleroPickerView) view.findViewById(R.id.generic_filter_dialog_picker)).selectOption(currency);
        view.findViewById(R.id.generic_filter_dialog_apply_bt).performClick();
        BankTestSession.settle(300);
    }

    /** Whether a row of the list shows that text, scrolling the list through. */
    static boolean listed(PrivateActivityWithNavigation home, String text) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.customer_products_rv);
        // Starts from the top so rows above the current position are not missed.
        list.scrollToPosition(0);
        BankTestSession.settle(50);
        while (!BankTestSession.showsText(home, text)) {
            // At the bottom with no match, no row holds the text.
            if (!list.canScrollVertically(1)) return false;
            // Moves 60 px at a time and settles 50 ms so new rows bind before the next check.
            list.scrollBy(0, 60);
            BankTestSession.settle(50);
        }
        return true;
    }

    /**
     * Depth-first over each fragment and its children; returns the first added
     * GenericFilterDialog, or null.
     */
    static DialogFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof GenericFilterDialog && f.isAdded()) return (DialogFragment) f;
            // Dialogs can be hosted by nested fragments, hence the recursion.
            DialogFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
