package ca.com.melvono.celero.pvt.payments.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;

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
     * Job 50 with job 56: Pay a bill, from chequing to City Hydro; without an amount the payment form
     * refuses it; with one, the bank's simulation lets it through to the confirmation, which moves
     * nothing, and confirming debits chequing and lists the payment in its operations.
     */
    @Test
    public void job50_payABillFromChequing() throws Exception {
        BankTestSession.tap(home, "Pay a bill");
        BankTestSession.await("the bill payment page", () -> shown() instanceof PayBillsOperationsManager);
        BankTestSession.await("the pay-from account", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.settle(300);
        // the form's "add payment" button opens the payment dialog
        for (Fragment f : shown().getChildFragmentManager().getFragments()) {
            if (f instanceof PayBillsOperationMakeFragment) f.getView().findViewById(R.id.pay_bills_action_add_continue).performClick();
        }
        BankTestSession.settle(300);
        View form = dialogView(R.id.generic_filter_dialog_pay_bills_pay_to);
        CeleroPickerView payTo = form.findViewById(R.id.generic_filter_dialog_pay_bills_pay_to);
        payTo.selectOption(0);
        View apply = form.findViewById(R.id.generic_filter_dialog_apply_bt);
        // no amount: the form keeps the payment back
        apply.performClick();
        BankTestSession.settle(200);
        assertTrue(BankTestSession.holdsText(form, home.getString(R.string.pay_bills_generic_dialog_amount_error_message)));
        assertTrue(form.isShown());

        ((CeleroAmountEditText) form.findViewById(R.id.generic_filter_dialog_pay_bills_amount)).setText("120.50");
        apply.performClick();
        BankTestSession.settle(200);
        BankTestSession.await("the payment listed", () -> BankTestSession.showsText(home, "City Hydro"));
        BankTestSession.tap(home, home.getString(R.string.pay_bills_actions_continue));
        // the confirmation, after the bank's simulation, which moves nothing
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$120.50"));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        assertEquals(new BigDecimal("2330.25"), product("0012-3456789").balance);
        BankData.Operation last = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(0);
        assertEquals("Bill payment - City Hydro", last.description);
        assertEquals(0, new BigDecimal("-120.50").compareTo(last.value));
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
