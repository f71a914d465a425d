/*
 * Opens the legacy workflow's digital documents page, filters it by document type through the
 * toolbar's filter dialog, checks the list for each type, and then checks the file handed to a
 * viewer. filter drives one round of the dialog: open it, pick a position, apply. find locates
 * that dialog anywhere in the nested fragment managers, and row picks a laid-out list row by its
 * text. Each test runs against a fresh bank server. The file check compares the bytes written on
 * the device with the document content the bank holds.
 */
package ca.com.melvono.celero.pvt.digitalDocuments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 46: the legacy workflow's digital documents page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class DigitalDocumentsTest {

    /**
     * Fresh for each test and ended in tearDown.
     */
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
     * Job 46: the filter offers the bank's document types; a type the customer has no document of
     * shows the empty list, the tax slips show the customer's slip only, the contracts its two
     * contracts; tapping one's icon writes the bank's file and hands it to a viewer through the
     * FileProvider.
     */
    @Test
    public void job46_documentsOfATypeAreListedAndOnePrintsToTheViewer() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        // Goes to the documents page through the workflow's tag instead of through the menus.
        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_OVERVIEW_DIGITAL_DOCUMENTS_TAG, null, false);
        // The page counts as loaded once this text shows; the settle then lets its layout finish
        // before the filter is opened.
        BankTestSession.await("the documents page", () -> BankTestSession.showsText(home, "Not implemented yet!"));
        BankTestSession.settle(300);

        // jordan's kind of document: none of demo's
        filter(home, 3, "Insurance certificate");
        BankTestSession.await("the empty list", () -> BankTestSession.showsText(home, "Empty list"));
        assertFalse(BankTestSession.showsText(home, "Business insurance certificate"));

        // Each filter replaces the previous one: the tax slip list must not still show a contract.
        filter(home, 1, "Tax slip");
        BankTestSession.await("the tax slip", () -> BankTestSession.showsText(home, "T5 slip 2025"));
        assertFalse(BankTestSession.showsText(home, "Account agreement"));

        filter(home, 2, "Contract");
        BankTestSession.await("the contracts", () -> BankTestSession.showsText(home, "Account agreement")
                && BankTestSession.showsText(home, "Visa cardholder agreement"));
        assertFalse(BankTestSession.showsText(home, "T5 slip 2025"));
        // Only rows that are laid out at that moment can be found, so this lookup comes after the
        // wait for the contracts.
        View row = row(home, "Account agreement");
        // the page covers the dashboard below it with the app's background
        View page = null;
        // The page's root view is taken from the activity's fragments; if several documents
        // fragments were present, the last one would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof DigitalDocumentsFragment) page = f.getView();
        // The background must be a ColorDrawable for its colour to be read and compared here.
        assertEquals(ContextCompat.getColor(home, R.color.appBackgroundColor), ((ColorDrawable) page.getBackground()).getColor());
        assertTrue(BankTestSession.holdsText(row, "Contract"));

        // The tap goes to the row's image, not to the row, and it writes the file and starts the
        // viewer.
        row.findViewById(R.id.digital_documentation_adapter_img).performClick();
        Intent view = BankTestSession.awaitStarted(home, "the PDF viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // The viewer gets a content URI from the app's FileProvider authority, named after the
        // document and with read permission granted; masking the flags keeps only that one bit for
        // the comparison.
        assertEquals("content", view.getData().getScheme());
        assertEquals("ca.com.melvono.celero.provider", view.getData().getAuthority());
        assertEquals("Account agreement.pdf", view.getData().getLastPathSegment());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        BankData.DigitalDocument doc = bank.getData().digitalDocuments.stream().filter(d -> d.name.equals("Account agreement")).findFirst().get();
        // The file is written to the app's external files directory under the same name, and its
        // bytes must equal the content the bank holds.
        assertArrayEquals(doc.content, Files.readAllBytes(new File(home.getExternalFilesDir(null), "Account agreement.pdf").toPath()));
    }

    /** Opens the toolbar's filter, picks the type at that place of its list (0 is all) and searches. */
    static void filter(PrivateActivityWithNavigation home, int position, String type) throws InterruptedException {
        // The search icon sits inside the toolbar's search container.
        home.findViewById(R.id.toolbar_container_search).findViewById(R.id.toolbar_search).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // Polls until the dialog has been added and has built its view; the one-slot array carries
        // the dialog out of the lambda.
        BankTestSession.await("the filter", () -> (dialog[0] = find(home.getSupportFragmentManager())) != null && dialog[0].getView() != null);
        CeleroPickerView picker = dialog[0].getView().findViewById(R.id.generic_filter_dialog_picker);
        picker.selectOption(position);
        // The picker's label must show the expected type, which catches any change in the order of
        // the bank's types.
        assertEquals(type, picker.getPickerLabel().getText().toString());
        View search = dialog[0].getView().findViewById(R.id.generic_filter_dialog_apply_bt);
        BankTestSession.assertOnScreen(search);
        assertEquals(home.getString(R.string.general_filter), ((TextView) search).getText().toString());
        // The apply button carries the general filter label; clicking it runs the search, and the
        // settle lets the list reload.
        search.performClick();
        BankTestSession.settle(300);
    }

    /**
     * Searches the fragments and their children depth-first and returns the first added
     * GenericFilterDialog, or null if there is none.
     */
    static DialogFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof GenericFilterDialog && f.isAdded()) return (DialogFragment) f;
            DialogFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row of the documents list that shows that name. */
    static View row(PrivateActivityWithNavigation home, String name) {
        // SuperRecyclerView wraps a RecyclerView whose children are only the rows laid out at that
        // moment.
        RecyclerView list = ((SuperRecyclerView) home.findViewById(R.id.documents_list)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BankTestSession.withText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        // Failing here names the missing row instead of returning null.
        throw new AssertionError("no row of " + name);
    }
}
