package ca.com.melvono.celero.pvt.payments.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
public class PayBillsTest {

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

    /**
     * Job 50 with job 56: Pay two bills at once, from chequing to City Hydro and Northern Telecom;
     * without an amount the payment form refuses it; both payments are listed on the form; the
     * bank's simulation lets them through to the confirmation, which moves nothing; where the bank
     * asks bill payments for the SMS code, a wrong code is refused and nothing moves, the right one
     * debits chequing and lists the payments in its operations.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job50_payTwoBillsFromChequing() throws Exception {
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == 1000023) t.credentialType = BankData.SMS;
        }
        BankTestSession.tap(home, "Pay a bill");
        BankTestSession.await("the bill payment page", () -> shown() instanceof PayBillsOperationsManager);
        BankTestSession.await("the pay-from account", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.settle(300);
        // the form's "add payment" button opens the payment dialog
        BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.pay_bills_action_add_continue).performClick();
        View form = dialogView(R.id.generic_filter_dialog_pay_bills_pay_to);
        ((CeleroPickerView) form.findViewById(R.id.generic_filter_dialog_pay_bills_pay_to)).selectOption(0);
        View apply = form.findViewById(R.id.generic_filter_dialog_apply_bt);
        // the amount field's label, and the date the form proposes: the bank's date
        EditText amountField = form.findViewById(R.id.generic_filter_dialog_pay_bills_amount).findViewById(R.id.floating_label_edit_text);
        BankTestSession.assertOnScreen(amountField);
        assertEquals(home.getString(R.string.pay_bills_generic_dialog_amount), String.valueOf(amountField.getHint()));
        TextView date = ((CeleroPickerView) form.findViewById(R.id.generic_filter_dialog_pay_bills_date)).getPickerLabel();
        BankTestSession.assertOnScreen(date);
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(home.getCoreDate()), date.getText().toString());
        // no amount: the form keeps the payment back
        apply.performClick();
        BankTestSession.settle(200);
        assertTrue(BankTestSession.holdsText(form, home.getString(R.string.pay_bills_generic_dialog_amount_error_message)));
        assertTrue(form.isShown());
        ((CeleroAmountEditText) form.findViewById(R.id.generic_filter_dialog_pay_bills_amount)).setText("120.50");
        apply.performClick();
        BankTestSession.settle(200);
        // a second payment, added from the form's "add another" button
        BankTestSession.await("the payment listed", () -> BankTestSession.showsText(home, "City Hydro"));
        // its options' edit, closed unapplied, leaves it for the next payment to join
        BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.other_options_ib).performClick();
        BankTestSession.tapInDialog(home.getString(R.string.pay_bills__other_options_edit_payment));
        View editForm = dialogView(R.id.generic_filter_dialog_pay_bills_pay_to);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView() == editForm) dialog.cancel();
        }
        BankTestSession.settle(300);
        BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.pay_bills_action_add_another).performClick();
        View second = dialogView(R.id.generic_filter_dialog_pay_bills_pay_to);
        ((CeleroPickerView) second.findViewById(R.id.generic_filter_dialog_pay_bills_pay_to)).selectOption(1);
        ((CeleroAmountEditText) second.findViewById(R.id.generic_filter_dialog_pay_bills_amount)).setText("30");
        second.findViewById(R.id.generic_filter_dialog_apply_bt).performClick();
        BankTestSession.await("both payments listed", () -> BankTestSession.showsText(home, "Northern Telecom"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "City Hydro");
        BankTestSession.assertOnScreen(home, "$120.50");
        BankTestSession.assertOnScreen(home, "Northern Telecom");
        // at the start's size, with both payments listed: Continue, Add another and Cancel on screen
        View root = home.getWindow().getDecorView();
        for (int id : new int[] {R.id.pay_bills_action_add_another, R.id.payBills_cancel_button, R.id.pay_bills_action_add_continue}) {
            BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, id));
        }
        // each listed payment's options button, with its picture
        ImageView options = (ImageView) BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.other_options_ib);
        BankTestSession.assertOnScreen(options);
        assertNotNull(options.getDrawable());
        TextView next = (TextView) BankTestSession.shownWithId(root, R.id.pay_bills_action_add_continue);
        assertEquals(home.getString(R.string.pay_bills_actions_continue), next.getText().toString());
        next.performClick();
        BankTestSession.settle(200);
        // the confirmation, after the bank's simulation, which moves nothing
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$150.50"));
        BankTestSession.assertOnScreen(home, "$150.50");
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        BankTestSession.tap(home, "Continue");
        // job 56: the code the bank sent by SMS; a wrong one is refused
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.operation_validation_sms_cetv) != null);
        String code = bank.getData().lastSmsCode("demo");
        EbkEditTextView codeField = (EbkEditTextView) BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.operation_validation_sms_cetv);
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, home.getString(R.string.general_continue));
        codeField.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        BankTestSession.pressShown(home.getWindow().getDecorView(), R.id.confirm_button);
        BankTestSession.await("the bank's refusal", () -> BankTestSession.dialogSays("The code is not valid."));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        codeField.setText(bank.getData().lastSmsCode("demo"));
        BankTestSession.pressShown(home.getWindow().getDecorView(), R.id.confirm_button);
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.assertOnScreen(home, "Successful operation");
        assertEquals(new BigDecimal("2300.25"), product("0012-3456789").balance);
        java.util.List<BankData.Operation> operations = bank.getData().operations(bank.getData().customer("demo").profiles.get(0));
        java.util.Set<String> paid = new java.util.HashSet<>();
        for (BankData.Operation o : operations.subList(0, 2)) paid.add(o.description + " " + o.value.abs().stripTrailingZeros().toPlainString());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Bill payment - City Hydro 120.5", "Bill payment - Northern Telecom 30")), paid);
    }

    /**
     * Job 50: a recurring bill payment, on the form's second tab: without an amount the form
     * refuses it; with one, monthly to Northern Telecom until an end date, it is confirmed and kept
     * by the bank as a scheduled payment, which moves no money now.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job50_recurringBillPaymentIsScheduled() throws Exception {
        BankTestSession.tap(home, "Pay a bill");
        BankTestSession.await("the pay-from account", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.settle(300);
        BankTestSession.tap(home, home.getString(R.string.pay_bills_chooser_recurring_payment));
        BankTestSession.await("the recurring form", () -> BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.pay_bills_recurring_pay_to) != null);
        View root = home.getWindow().getDecorView();
        ((CeleroPickerView) root.findViewById(R.id.pay_bills_recurring_pay_to)).selectOption(1);
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) root.findViewById(R.id.pay_bills_recurring_select_frequency)).selectOption(2);
        CeleroPickerView end = root.findViewById(R.id.pay_bills_recurring_end_date);
        end.setSelectedDate(new java.util.Date(System.currentTimeMillis() + 200L * 86400000L));
        end.refreshUI();
        // no amount: held back on the form
        root.findViewById(R.id.pay_bills_recurring_continue_button).performClick();
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, home.getString(R.string.general_enter_amount));
        // the fields' labels: the amount's, and the frequency chosen under its own
        EditText amountField = root.findViewById(R.id.pay_bills_recurring_amount).findViewById(R.id.floating_label_edit_text);
        assertEquals(home.getString(R.string.pay_bills_generic_dialog_amount), String.valueOf(amountField.getHint()));
        BankTestSession.assertOnScreen(home, home.getString(R.string.pay_bills_recurring_frequency));
        ((CeleroAmountEditText) root.findViewById(R.id.pay_bills_recurring_amount)).setText("45");
        // at the start's size, the form's Cancel and Continue on screen
        BankTestSession.assertOnScreen(root.findViewById(R.id.payBills_recurring_cancel_button));
        BankTestSession.assertOnScreen(root.findViewById(R.id.pay_bills_recurring_continue_button));
        root.findViewById(R.id.pay_bills_recurring_continue_button).performClick();
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$45.00"));
        BankTestSession.assertOnScreen(home, "Northern Telecom");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.assertOnScreen(home, "Successful operation");
        java.util.List<BankData.ScheduledPayment> scheduled = bank.getData().customer("demo").profiles.get(0).scheduledPayments;
        BankData.ScheduledPayment added = scheduled.get(scheduled.size() - 1);
        assertEquals("Northern Telecom", added.payeeName);
        assertEquals(0, new BigDecimal("45").compareTo(added.amount));
        assertTrue(added.frequency != null && added.endDate != null);
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
    }

    /** The view of the shown dialog that holds that id. */
    private static View dialogView(int id) throws InterruptedException {
        View[] found = new View[1];
        BankTestSession.await("a dialog holding the form", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                    found[0] = dialog.getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private BankData.Product product(String number) {
        return bank.getData().product(bank.getData().customer("demo").profiles.get(0), number);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }
}
