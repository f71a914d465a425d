package ca.com.melvono.celero.newbase.pvt.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.view.View;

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

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.nio.charset.StandardCharsets;

import bankserver.BankData;
import bankserver.BankServer;

/** The options of a product of My Products: void cheque and e-statements (jobs 43, 44). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ProductOptionsTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_my_products);
        BankTestSession.await("the products", () -> BankTestSession.showsText(home, "Everyday Chequing"));
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 43: a savings account offers no void cheque; the chequing account's options › Download
     * void cheque shows the bank's details of the account; the US dollar chequing chosen instead,
     * the export writes the bank's PDF of it and hands it to the host's viewer.
     */
    @Test
    public void job43_voidChequeShowsTheBanksDetailsAndOpensItsPdf() throws Exception {
        options("High Interest Savings");
        assertFalse(dialogShows("Download void chegue"));
        tapInDialog("Cancel");

        options("Everyday Chequing");
        tapInDialog("Download void chegue");
        BankTestSession.await("the void cheque details", () -> BankTestSession.showsText(home, "Downtown Branch"));
        assertTrue(BankTestSession.showsText(home, "10012"));
        assertTrue(BankTestSession.showsText(home, "Alex Martin"));
        assertTrue(BankTestSession.showsText(home, "0012-3456789"));

        home.findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.settle(200);
        tapInDialog("High Interest Savings");
        BankTestSession.await("the other account", () -> BankTestSession.showsText(home, "0012-9876543"));

        BankTestSession.assertOnScreen(home, "Download PDF");
        home.findViewById(R.id.button_export).performClick();
        Intent view = BankTestSession.awaitStarted(home, "the PDF viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("content://ca.com.melvono.celero.provider", view.getData().toString().substring(0, 40));
        assertTrue(view.getData().toString().endsWith("/0012-9876543.pdf"));
        String pdf = read(new File(home.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "0012-9876543.pdf"));
        assertTrue(pdf.startsWith("%PDF"));
        BankData data = bank.getData();
        assertTrue(pdf.contains("Transit " + data.accountBranches.get("001").transit + "  Institution " + data.institutionNumber + "  Account 0012-9876543"));
        assertTrue(pdf.contains("This cheque is void and cannot be cashed."));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Job 44: the chequing account's options › View e-statements list the bank's statements by
     * year; the current month's opens as the bank's PDF of it, handed to the host's viewer; a card,
     * which has no statements, is not offered.
     */
    @Test
    public void job44_eStatementsAreListedAndOneOpensAsPdf() throws Exception {
        // the savings' option opens the savings' statements: this year's only
        options("High Interest Savings");
        tapInDialog("View estatements");
        LocalDate today = LocalDate.now();
        BankTestSession.await("the savings' statements", () -> BankTestSession.showsText(home, String.valueOf(today.getYear())));
        BankTestSession.assertOnScreen(home, "High Interest Savings");
        BankTestSession.assertOnScreen(home, String.valueOf(today.getYear()));
        assertFalse(BankTestSession.showsText(home, String.valueOf(today.getYear() - 1)));
        // a card has no statements: the chooser offers the bank's statement accounts only
        home.findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.settle(200);
        assertFalse(dialogShows("Classic Visa"));
        tapInDialog("Everyday Chequing");
        BankTestSession.await("the statements' years", () -> BankTestSession.showsText(home, String.valueOf(today.getYear() - 1)));
        BankTestSession.tap(home, String.valueOf(today.getYear()));
        View month = BankTestSession.withText(home.getWindow().getDecorView(), today.toString());
        ClickableSpan[] link = ((Spanned) ((TextView) month).getText()).getSpans(0, 1, ClickableSpan.class);
        link[0].onClick(month);
        Intent view = BankTestSession.awaitStarted(home, "the PDF viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("ca.com.melvono.celero.provider", view.getData().getAuthority());
        String pdf = read(new File(home.getExternalFilesDir(null), view.getData().getLastPathSegment()));
        BankData.Product chequing = bank.getData().customer("demo").profiles.get(0).products.get(0);
        assertTrue(pdf.contains("Closing balance " + chequing.balance.toPlainString() + " CAD"));
        for (BankData.Operation o : chequing.operations) {
            if (o.creationDate.startsWith(today.toString().substring(0, 7))) assertTrue(o.description, pdf.contains(o.description));
        }

    }

    /** Find 12: the account chooser of the void cheque, open when the screen turns, closes without a crash. */
    @Test
    public void job43_accountChooserClosesWhenTheScreenTurns() throws Exception {
        options("Everyday Chequing");
        tapInDialog("Download void chegue");
        BankTestSession.await("the void cheque details", () -> BankTestSession.showsText(home, "Downtown Branch"));
        // the chooser takes no tap in the device's first second up (a device is up far longer)
        BankTestSession.await("a second up", () -> SystemClock.elapsedRealtime() >= 1000);
        home.findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.await("the chooser", () -> dialogShows("High Interest Savings"));
        home = BankTestSession.turn(home);
        assertFalse(dialogShows("High Interest Savings"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.bottom_nav));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** Taps the options button of the product's row. */
    void options(String product) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.customer_products_rv);
        assertTrue(MyProductsFragmentTest.listed(home, product));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (BankTestSession.withText(row, product) != null) {
                row.findViewById(R.id.other_options_ib).performClick();
                BankTestSession.settle(300);
                return;
            }
        }
        throw new AssertionError("no row of " + product);
    }

    boolean dialogShows(String text) {
        return shownInDialog(home.getSupportFragmentManager(), text) != null;
    }

    /** Taps the view of that text in a shown dialog (a bottom sheet, a chooser). */
    void tapInDialog(String text) throws InterruptedException {
        View[] found = new View[1];
        BankTestSession.await("\"" + text + "\" in a dialog", () -> (found[0] = shownInDialog(home.getSupportFragmentManager(), text)) != null);
        View target = found[0];
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        BankTestSession.settle(300);
    }

    static View shownInDialog(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                Dialog d = ((DialogFragment) f).getDialog();
                View v = d != null && d.isShowing() ? BankTestSession.shownWithText(d.getWindow().getDecorView(), text) : null;
                if (v != null) return v;
            }
            View inner = shownInDialog(f.getChildFragmentManager(), text);
            if (inner != null) return inner;
        }
        return null;
    }
}
