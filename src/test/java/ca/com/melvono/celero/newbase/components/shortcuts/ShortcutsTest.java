package ca.com.melvono.celero.newbase.components.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;

import com.obledor.android.core.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 38: the shortcuts of a transaction's result page (favourite, PDF). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ShortcutsTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;
    private GenericDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 38: after a transfer of 40 from chequing to savings, the result page's favourite shortcut
     * (first with no name, which the dialog holds back) keeps it at the bank under its name, as an
     * own-account transfer from chequing to savings; its PDF shortcut writes the bank's receipt and hands it to a
     * viewer through the app's FileProvider.
     */
    @Test
    public void job38_transferResultKeptAsFavouriteAndSharedAsPdf() throws Exception {
        BankTestSession.tapTab(home, R.id.nav_move_money);
        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer form", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        home.findViewById(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("High Interest Savings");
        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText("40");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$40.00"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankData.Operation done = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(0);

        // the favourite: an empty name is held back by the dialog, a name is stored at the bank
        shortcut("Favourite");
        BankTestSession.tapInDialog("Continue");
        BankTestSession.await("the name asked again", () -> BankTestSession.dialogSays("Invalid option."));
        assertEquals(3, bank.getData().favourites(bank.getData().customer("demo")).size());
        input().setText("Weekly savings");
        BankTestSession.tapInDialog("Continue");
        BankTestSession.await("the bank's answer", () -> BankTestSession.dialogSays("Add success."));
        BankData.Favourite kept = bank.getData().favourites(bank.getData().customer("demo")).get(3);
        assertEquals("Weekly savings", kept.name);
        assertEquals(1000013, kept.type);
        assertEquals(0, new BigDecimal("40").compareTo(kept.amount));
        assertEquals("0012-3456789", kept.source);
        assertEquals("0012-9876543", kept.destination);

        // the PDF: the bank's receipt of the operation, written and handed to a viewer
        shortcut("Share");
        BankTestSession.tapInDialog("Share check PDF");
        Intent view = BankTestSession.awaitStarted(home, "the PDF viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("ca.com.melvono.celero.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File pdf = new File(FileUtils.getInternalStoragePath(), done.id + ".pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Amount: -40.0 CAD") && view.getData().getPath().endsWith(done.id + ".pdf"));
    }

    /** Job 38: the details of an operation opened from the history share the bank's PDF of it and e-mail it through the bank. */
    @Test
    public void job38_operationDetailsSharedAsPdfAndByEmail() throws Exception {
        BankData.Operation op = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(1);
        BankTestSession.tapTab(home, R.id.nav_activity);
        BankTestSession.tap(home, "Transaction history");
        BankTestSession.tap(home, op.description);
        Intent open = BankTestSession.awaitStarted(home, "the operation's details",
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(GenericDetailsActivity.class.getName()));
        home = null;
        details = BankTestSession.show(GenericDetailsActivity.class, open);
        BankTestSession.await("the details", () -> BankTestSession.showsText(details, op.description));
        shortcut("Share");
        BankTestSession.tapInDialog("Share check PDF");
        Intent view = BankTestSession.awaitStarted(details, "the PDF viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("ca.com.melvono.celero.provider", view.getData().getAuthority());
        File pdf = new File(FileUtils.getInternalStoragePath(), op.id + ".pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains(op.description) && view.getData().getPath().endsWith(op.id + ".pdf"));

        // the e-mail: a malformed address is held back, a valid one gets the bank's receipt of the operation
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            androidx.recyclerview.widget.RecyclerView rows = d.isShowing() ? list(d.getWindow().getDecorView()) : null;
            if (rows != null) rows.scrollToPosition(1); // each row fills the list: scroll down to the e-mail one
        }
        BankTestSession.tapInDialog("Email");
        BankTestSession.await("the address asked", () -> input() != null);
        input().setText("pat.example.com");
        BankTestSession.tapInDialog("Send");
        BankTestSession.await("the address refused", () -> BankTestSession.dialogSays("Invalid email.") && input() != null);
        input().setText("pat@example.com");
        BankTestSession.tapInDialog("Send");
        BankTestSession.await("the bank's answer", () -> BankTestSession.dialogSays("Send email success."));
        assertEquals(0, bank.getData().sentTo("pat.example.com").size());
        assertTrue(bank.getData().sentTo("pat@example.com").get(0).contains("Reference: " + op.id));
    }

    private static androidx.recyclerview.widget.RecyclerView list(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The text field of the shown input dialog. */
    private static EbkEditTextView input() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow().getDecorView().findViewById(UiComponentIds.input_cetv);
            if (d.isShowing() && v != null) return (EbkEditTextView) v;
        }
        return null;
    }

    /** Opens the result page's shortcuts and taps the one of that label. */
    private void shortcut(String label) throws InterruptedException {
        BankTestSession.floatingAction((home != null ? home : details).getWindow().getDecorView(), label);
    }
}
