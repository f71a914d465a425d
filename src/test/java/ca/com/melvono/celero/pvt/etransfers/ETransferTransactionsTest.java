/*
 * Robolectric tests that drive the e-Transfer history, cancel, reclaim and request pages against a
 * local bank server, then check the bank's own records rather than only the screen. Each test
 * starts from a fresh bank, reaches the private area (through sign-in, or through an Interac deep
 * link followed by sign-in), moves through the Move Money strip with openETransferMenu and
 * openHistory, and acts on the forms. It then reads the outcome through transfer and chequing,
 * which look up demo's sent transfers and chequing account in the bank's data. Row taps go through
 * tapRow, which searches the visible view tree with rowWith.
 */
package ca.com.melvono.celero.pvt.etransfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.math.BigDecimal;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankData;
import bankserver.BankServer;

/** Move Money › e-Transfer › History: the sent transfers and requests, their detail, re-notify and cancel (jobs 60, 61). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ETransferTransactionsTest {

    /**
     * The in-process bank the app talks to; its data is read directly to check what each action
     * stored.
     */
    private BankServer bank;
    /**
     * Assigned inside each test rather than in setUp, because job 61 reaches the private area
     * through a deep link and sign-in, not the dashboard helper.
     */
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        // A new bank for every test, so the balances asserted here all start from chequing at
        // 2450.75 whatever an earlier test moved.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
        // the pages keep the data they were opened with in statics, which the next test shares: the
        // request page starts as in a new process, not editing the last request
        ca.com.melvono.celero.newbase.application.AllApplicationPages.getApplicationPage(
                ca.com.melvono.celero.newbase.application.ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST).setPageData(null);
    }

    /**
     * Job 60: the history lists demo's transfers of the last 30 days from the bank; the deposited one
     * to Chris Wong shows its statuses; the pending tab lists the transfer to Sam Taylor and the
     * request to Chris; the transfer's notice is sent again; the request is cancelled with a
     * message, after a message with a link was refused.
     */
    @Test
    public void job60_historyPendingRenotifyAndCancel() throws Exception {
        // Sign-in lands on the dashboard; the history is reached from there through the Move Money
        // tab.
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openHistory();
        // The history loads from the bank asynchronously, so the test waits for a deposited row
        // before tapping it.
        BankTestSession.await("the bank's history", () -> BankTestSession.showsText(home, "Deposited"));
        BankTestSession.assertOnScreen(home, "Deposited");
        BankTestSession.tap(home, "Deposited");
        // The status list fills after the details page opens; a "Sent" entry shows the bank's
        // statuses have arrived.
        BankTestSession.await("the transfer's statuses", () -> BankTestSession.holdsText(home.findViewById(R.id.details_status_key_value_lv), "Sent"));
        assertTrue(BankTestSession.showsText(home, "Dinner"));
        BankTestSession.assertOnScreen(home, "Dinner");
        home.onBackPressed();
        BankTestSession.settle(300);

        // The pending tab holds only pending items, so the deposited row must disappear there.
        BankTestSession.tap(home, "Switch pending");
        BankTestSession.await("the pending transfer", () -> BankTestSession.showsText(home, "Sam Taylor - sam.taylor@example.com"));
        assertFalse(BankTestSession.showsText(home, "Deposited"));
        BankTestSession.tap(home, "Sam Taylor - sam.taylor@example.com");
        BankTestSession.await("the pending transfer's details", () -> BankTestSession.showsText(home, "Hockey fees"));
        BankTestSession.assertOnScreen(home, "Hockey fees");
        // Renotify is reached through the page's floating action menu, then confirmed in its
        // dialog.
        BankTestSession.floatingAction(home.getWindow().getDecorView(), "Renotify");
        BankTestSession.tapInDialog("Renotify renotify");
        // The bank's notification count for this transfer reaching 2 is taken as proof that the
        // second notice was stored.
        BankTestSession.await("the notice sent again", () -> transfer("Hockey fees").notifications == 2);

        BankTestSession.tap(home, "Switch pending");
        // The success dialog is checked after returning to the pending tab, where it is shown.
        BankTestSession.await("the renotify message", () -> BankTestSession.dialogSays("Renotify success."));
        // Chris Wong's row is the pending request, whose message is "Pizza night" (see the checks
        // below).
        tapRow("Chris Wong - chris.wong@example.com");
        BankTestSession.floatingAction(home.getWindow().getDecorView(), "Cancel");
        BankTestSession.await("the cancel form", () -> shown(R.id.etransfer_transaction_step_1_cancel_message_cet));
        CeleroEditText message = home.findViewById(R.id.etransfer_transaction_step_1_cancel_message_cet);
        message.setText("see www.example.com");
        ETransfersSettingsTest.press(home, R.id.etransfer_transaction_step_1_cancel_confirm_btn);
        // A message with a link must stop the flow before the confirmation page, so its button
        // must not be shown.
        assertFalse("a link is refused", shown(R.id.confirm_btn));
        message.setText("Paid in cash");
        ETransfersSettingsTest.assertLabelled(message, "Message");
        BankTestSession.assertOnScreen(home, "Continue");
        ETransfersSettingsTest.press(home, R.id.etransfer_transaction_step_1_cancel_confirm_btn);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Success."));
        // Only the request is cancelled; the pending transfer to Sam stays pending.
        assertEquals("Cancelled", transfer("Pizza night").status);
        assertEquals("Pending", transfer("Hockey fees").status);
        // Cancelling a request moves no money, so chequing is unchanged at 2450.75.
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
    }

    /**
     * Job 61: an Interac link to reclaim the pending transfer to Sam Taylor goes through sign-in to
     * the cancel page, which finds the transfer among the bank's pending ones; with a message it
     * is cancelled and its 45.00 returns to chequing.
     */
    @Test
    public void job61_reclaimFromTheLinkReturnsTheAmount() throws Exception {
        // The id comes from the bank's data before the app starts, so the link points at a real
        // pending transfer.
        String id = transfer("Hockey fees").id;
        // The link has type Recredit; the component is resolved explicitly so Robolectric starts
        // the splash activity that handles the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("bow://eTransfer?type=Recredit&paymentId=" + id)).addCategory(Intent.CATEGORY_BROWSABLE);
        view.setComponent(view.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));
        // The splash screen is shown with the link, and the next activity it starts is expected to
        // be the login screen.
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(BankTestSession.show(SplashScreenActivity.class, view)));
        // Switches the login screen to its sign-in form before credentials are entered.
        login.goToLoginFragment();
        BankTestSession.signIn(login, "demo", "Demo1234");
        // Waits for the login to start the private area, matched by class name, and shows it.
        home = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));

        // Both the transfer's e-mail and the cancel form must be present, which shows the pending
        // transfer was found at the bank.
        BankTestSession.await("the transfer to reclaim", () -> BankTestSession.showsText(home, "sam.taylor@example.com")
                && shown(R.id.etransfer_transaction_step_1_cancel_message_cet));
        ((CeleroEditText) home.findViewById(R.id.etransfer_transaction_step_1_cancel_message_cet)).setText("Wrong address");
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.etransfer_transaction_step_1_cancel_message_cet), "Message");
        BankTestSession.assertOnScreen(home, "Continue");
        ETransfersSettingsTest.press(home, R.id.etransfer_transaction_step_1_cancel_confirm_btn);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        // Before confirmation nothing is returned, so chequing is still 2450.75.
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        // Confirming sends the reclaim to the bank, and "Success." marks its end.
        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Success."));
        assertEquals("Cancelled", transfer("Hockey fees").status);
        // The 45.00 transfer returns: 2450.75 + 45.00 = 2495.75.
        assertEquals(new BigDecimal("2495.75"), chequing().balance);
    }

    /**
     * Job 59: Move Money › e-Transfer › Request money: 60.00 from Sam Taylor into chequing, with a
     * message; without the consent box ticked it is refused; ticked, simulated and confirmed, the
     * request is kept at the bank and nothing moves; at the start's size, the contact, the account
     * and a due date are chosen in their pickers, which are on screen with Continue and Cancel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job59_requestMoneyFromAContact() throws Exception {
        // Uses a smaller screen so the assertOnScreen checks show the pickers and buttons fit at
        // that size.
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openETransferMenu();
        BankTestSession.tap(home, "Request money");
        // Each pick waits for the bank to fill the picker, then chooses the item in its dialog.
        pick(R.id.e_transfers_request_contact, "Sam Taylor");
        pick(R.id.e_transfers_request_deposit_to_picker, "Everyday Chequing - 0012-3456789");
        // The picker's inner layout is the part that opens the calendar when clicked.
        View dueDate = home.findViewById(R.id.e_transfers_request_payment_due_date_picker).findViewById(R.id.picker_main_layout);
        BankTestSession.assertOnScreen(dueDate);
        dueDate.performClick();
        // The click opens a date dialog; the latest dialog is taken to be it.
        android.app.DatePickerDialog calendar = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate due = java.time.LocalDate.now().plusDays(10);
        // DatePickerDialog months are zero-based, so the month value is reduced by one.
        calendar.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        calendar.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ((ca.com.melvono.celero.components.CeleroAmountEditText) home.findViewById(R.id.e_transfers_request_amount_input)).setText("60.00");
        ((CeleroEditText) home.findViewById(R.id.e_transfers_request_message_input)).setText("Team jersey");
        BankTestSession.assertOnScreen(home.findViewById(R.id.e_transfers_request_contact_email_value));
        assertEquals("sam.taylor@example.com", ((android.widget.TextView) home.findViewById(R.id.e_transfers_request_contact_email_value)).getText().toString());
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.e_transfers_request_amount_input), "Amount");
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.e_transfers_request_message_input), "Message");
        BankTestSession.assertOnScreen(home.findViewById(R.id.etransfer_request_cancel_button));
        BankTestSession.assertOnScreen(home.findViewById(R.id.e_transfers_request_continue_button));
        assertFalse("no consent error before Continue", shown(R.id.agreement_error));
        // The first Continue without the consent box ticked must show the consent error instead of
        // the confirmation.
        ETransfersSettingsTest.press(home, R.id.e_transfers_request_continue_button);
        BankTestSession.await("the consent asked for", () -> shown(R.id.agreement_error));
        BankTestSession.assertOnScreen(home.findViewById(R.id.agreement_checkbox));
        ((android.widget.CheckBox) home.findViewById(R.id.agreement_checkbox)).setChecked(true);
        ETransfersSettingsTest.press(home, R.id.e_transfers_request_continue_button);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        BankTestSession.assertOnScreen(home, "Team jersey");
        // At the confirmation stage the bank still holds demo's 3 earlier items; nothing is stored
        // until confirmation.
        assertEquals(3, bank.getData().sentETransfers(bank.getData().customer("demo")).size());
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        // The request is found by its message, so the wait ends once the bank has stored it.
        BankTestSession.await("the request at the bank", () -> transfer("Team jersey") != null);
        BankData.SentETransfer r = transfer("Team jersey");
        assertEquals(2, r.type);
        assertEquals("Sam Taylor", r.contactName);
        // compareTo ignores scale, so 60 matches a stored 60.00, which equals would reject.
        assertEquals(0, new BigDecimal("60").compareTo(r.amount));
        // The stored due date uses an English three-letter month, a two-digit day and a four-digit
        // year, so the expected text is built from the chosen date in that form.
        assertEquals(due.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.US)), r.dueDate);
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
    }

    /** Taps the picker of that id, once the bank's items fill it, and the item with that text in its dialog. */
    private void pick(int picker, String item) throws InterruptedException {
        // The picker's main layout is both what is checked on screen and what opens its dialog.
        View box = home.findViewById(picker).findViewById(R.id.picker_main_layout);
        BankTestSession.assertOnScreen(box);
        BankTestSession.await("the bank's items", () -> {
            // Clicks only while the item is not yet in a dialog, so repeated polling does not open
            // a second dialog over one that already lists the bank's items.
            if (!BankTestSession.dialogSays(item)) box.performClick();
            return BankTestSession.dialogSays(item);
        });
        // The item is tapped only after the wait has seen it in the dialog.
        BankTestSession.tapInDialog(item);
    }

    /**
     * Job 59: the pending request to Chris Wong, opened from the history, is edited: an empty
     * amount is refused; 35.00 with a new message, simulated and confirmed, changes it at the bank.
     */
    @Test
    public void job59_editAPendingRequestFromTheHistory() throws Exception {
        // Edits the request seeded at the bank, reached through the history's pending tab.
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openHistory();
        BankTestSession.tap(home, "Switch pending");
        tapRow("Chris Wong - chris.wong@example.com");
        // Edit is one of the floating actions on the pending request's details.
        BankTestSession.floatingAction(home.getWindow().getDecorView(), "Edit");
        BankTestSession.await("the request's form", () -> shown(R.id.e_transfers_request_amount_input) && BankTestSession.showsText(home, "Chris Wong"));
        // selectOption throws until the bank's accounts fill the picker, so the wait retries until
        // it succeeds.
        BankTestSession.await("the account", () -> {
            try {
                ((ca.com.melvono.celero.components.CeleroPickerView) home.findViewById(R.id.e_transfers_request_deposit_to_picker)).selectOption(0);
                return true;
            } catch (RuntimeException notYetFilled) {
                return false;
            }
        });
        ca.com.melvono.celero.components.CeleroAmountEditText amount = home.findViewById(R.id.e_transfers_request_amount_input);
        // An empty amount must keep the form from reaching the confirmation page.
        amount.setText("");
        ETransfersSettingsTest.press(home, R.id.e_transfers_request_continue_button);
        assertFalse("no amount, no confirmation", shown(R.id.confirm_btn));
        amount.setText("35.00");
        ETransfersSettingsTest.assertLabelled(amount, "Amount");
        // Editing an existing request asks for no consent, unlike a new request.
        assertFalse("no consent to give when editing", shown(R.id.agreement_checkbox));
        BankTestSession.assertOnScreen(home, "Chris Wong");
        ((CeleroEditText) home.findViewById(R.id.e_transfers_request_message_input)).setText("Pizza and drinks");
        // Advances the main looper's clock by 3 seconds so work the app posted with a delay runs
        // before the second press.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ETransfersSettingsTest.press(home, R.id.e_transfers_request_continue_button);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        // At confirmation the bank still holds the old message; the change is stored only after
        // confirming.
        assertEquals("Pizza night", transfer("Pizza night").message);
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        // The edited request is found by its new message; its amount and status confirm it is
        // still a pending request.
        BankTestSession.await("the request changed at the bank", () -> transfer("Pizza and drinks") != null);
        assertEquals(0, new BigDecimal("35").compareTo(transfer("Pizza and drinks").amount));
        assertEquals("Pending", transfer("Pizza and drinks").status);
    }

    /**
     * Opens the e-Transfer strip, then its History entry.
     */
    private void openHistory() throws InterruptedException {
        openETransferMenu();
        BankTestSession.tap(home, "History");
    }

    /**
     * The Move Money tab's strip is built after navigation, so the e-Transfer tab is polled for
     * until it appears.
     */
    private void openETransferMenu() throws InterruptedException {
        BankTestSession.tapTab(home, R.id.nav_move_money);
        // A one-element array lets the lambda store the found tab, since lambdas can only capture
        // effectively final locals.
        com.google.android.material.tabs.TabLayout.Tab[] found = new com.google.android.material.tabs.TabLayout.Tab[1];
        BankTestSession.await("the e-Transfer tab", () -> {
            com.google.android.material.tabs.TabLayout tabs = home.getTabLayout();
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                // contentEquals compares the tab's CharSequence text without needing it to be a
                // String.
                if ("Menu move money tab e-Transfer".contentEquals(tabs.getTabAt(i).getText())) found[0] = tabs.getTabAt(i);
            }
            return found[0] != null;
        });
        // Clicking the tab's view selects it as a person's tap would; the settle lets the page
        // load.
        found[0].view.performClick();
        BankTestSession.settle(300);
    }

    /** Taps the shown list row that holds that text. */
    private void tapRow(String text) throws InterruptedException {
        View[] found = new View[1];
        // The assignment inside the condition keeps the matching view once the wait succeeds.
        BankTestSession.await("a row with " + text, () -> (found[0] = rowWith(home.getWindow().getDecorView(), text)) != null);
        View target = found[0];
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        BankTestSession.settle(200);
    }

    /**
     * Depth-first search for the first shown TextView, in child order, whose text contains the
     * given text.
     */
    private static View rowWith(View v, String text) {
        // Hidden views, and everything under them, are skipped, so rows on pages or tabs out of
        // view never match.
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View inner = rowWith(((android.view.ViewGroup) v).getChildAt(i), text);
            if (inner != null) return inner;
        }
        return null;
    }
    /**
     * False both for ids absent from the current layout and for views that are present but not
     * visible.
     */
    private boolean shown(int id) {
        return home.findViewById(id) != null && home.findViewById(id).isShown();
    }

    /**
     * Returns the first sent item of demo's with that exact message, or null; the null lets the
     * waits above poll for a record that is not stored yet.
     */
    private BankData.SentETransfer transfer(String message) {
        for (BankData.SentETransfer t : bank.getData().sentETransfers(bank.getData().customer("demo"))) {
            if (message.equals(t.message)) return t;
        }
        return null;
    }

    /**
     * Demo's chequing, taken by account number from the first profile, read fresh from the bank on
     * each call.
     */
    private BankData.Product chequing() {
        return bank.getData().product(bank.getData().customer("demo").profiles.get(0), "0012-3456789");
    }
}
