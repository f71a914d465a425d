package ca.com.melvono.celero.newbase.pvt.movemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.transfer.NewTransferFundsManager;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionMatrixFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
public class MoveMoneyTest {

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

    /** Job 47: the Move Money tab lists the bank's transfer entries and the favourites; an entry opens its page. */
    @Test
    public void job47_hubShowsTheBanksEntries() throws Exception {
        BankTestSession.await("the transfer entries", () -> {
            RecyclerView list = home.findViewById(R.id.transfers_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        assertTrue(BankTestSession.showsText(home, "Between my accounts"));
        assertTrue(BankTestSession.showsText(home, "Scheduled transfers"));
        // the favourites widget with demo's favourite
        BankTestSession.await("the favourite", () -> BankTestSession.showsText(home, "Savings top-up"));
        assertEquals("Savings top-up", bank.getData().favourites(bank.getData().customer("demo")).get(0).name);

        BankTestSession.assertOnScreen(home, "Between my accounts");
        BankTestSession.assertOnScreen(home, "Savings top-up");
        // the tabs: Pay bills shows the bill payment entries
        BankTestSession.assertOnScreen(home, home.getString(R.string.menu_move_money_tab_transfer));
        BankTestSession.tap(home, home.getString(R.string.menu_move_money_tab_payment));
        BankTestSession.await("the Pay bills tab's entries", () -> {
            // the window drawn, as a device does each frame: the pager scrolls to the chosen tab as it is drawn
            View window = home.getWindow().getDecorView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            try {
                BankTestSession.assertOnScreen(home, "Pay a bill");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        BankTestSession.assertOnScreen(home, "Scheduled payments");
        BankTestSession.tap(home, home.getString(R.string.menu_move_money_tab_transfer));
        BankTestSession.settle(500);
        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer page", () -> shown() instanceof NewTransferFundsManager);
    }

    /** Job 48 with job 56: a transfer from chequing to savings is simulated, confirmed and applied; over the balance it is refused. */
    @Test
    public void job48_transferBetweenOwnAccounts() throws Exception {
        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer form", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.tap(home, "Own account");
        // the destination, from the list the chooser opens, which leaves out the source (****6789)
        home.findViewById(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.await("the destinations", () -> BankTestSession.dialogSays("****6543"));
        assertFalse("the source is no destination", BankTestSession.dialogSays("****6789"));
        BankTestSession.tapInDialog("High Interest Savings");
        // the amount and memo fields, each with its label
        for (int field : new int[] {R.id.transfer_amount, R.id.transfer_memo}) BankTestSession.assertOnScreen(home.findViewById(field));
        assertEquals("Amount", String.valueOf(((EditText) home.findViewById(R.id.transfer_amount).findViewById(R.id.floating_label_edit_text)).getHint()));
        assertEquals("Transfer memo", String.valueOf(((EditText) home.findViewById(R.id.transfer_memo).findViewById(R.id.floating_label_edit_text)).getHint()));
        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText("5000.00");
        ((CeleroEditText) home.findViewById(R.id.transfer_memo)).setText("Rainy day");
        BankTestSession.tap(home, "Continue");
        // more than chequing holds: the bank refuses it, and nothing moves
        BankTestSession.await("the bank's refusal", () -> BankTestSession.dialogSays("Insufficient funds in Everyday Chequing."));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);

        // the refused amount selected and typed over, as a person corrects it
        EditText amount = home.findViewById(R.id.transfer_amount).findViewById(R.id.floating_label_edit_text);
        amount.selectAll();
        amount.getText().replace(amount.getSelectionStart(), amount.getSelectionEnd(), "250");
        BankTestSession.tap(home, "Continue");
        // the confirmation, after the bank's simulation, which moves nothing
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "Everyday Chequing - ****6789"));
        BankTestSession.assertOnScreen(home, "High Interest Savings - ****6543");
        assertTrue(BankTestSession.showsText(home, "$250.00"));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        BankTestSession.tap(home, "Continue");
        // job 56: no credential asked by the bank's configuration, so it runs and shows its result
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.assertOnScreen(home, "Successful operation");
        assertEquals(new BigDecimal("2200.75"), product("0012-3456789").balance);
        assertEquals(new BigDecimal("10450.00"), product("0012-9876543").balance);
        BankData.Operation last = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(0);
        assertEquals("Rainy day", last.description);
    }

    /**
     * Job 48: a transfer on a later date and a recurring one are kept by the bank as scheduled
     * transfers and move no money now; a recurring transfer without its end date is held back.
     */
    @Test
    public void job48_futureAndRecurringTransfersAreScheduled() throws Exception {
        // a transfer on the form's first date, tomorrow
        openOwnAccountTransfer("120");
        BankTestSession.tap(home, "Scheduled");
        BankTestSession.assertOnScreen(home, "Date");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$120.00"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));

        // a monthly transfer, first without its end date
        BankTestSession.tapTab(home, R.id.nav_move_money);
        openOwnAccountTransfer("75");
        BankTestSession.tap(home, "Recurring");
        CeleroPickerView frequency = home.findViewById(R.id.recurring_frequency);
        frequency.selectOption(3);
        BankTestSession.assertOnScreen(home, "Transfer frequency");
        BankTestSession.assertOnScreen(home, "Start date");
        BankTestSession.assertOnScreen(home, "End date");
        BankTestSession.tap(home, "Continue");
        BankTestSession.settle(300);
        assertTrue(home.findViewById(R.id.transfers_confirm_button).isShown());
        CeleroPickerView end = home.findViewById(R.id.recurring_end_date);
        end.setSelectedDate(new java.util.Date(System.currentTimeMillis() + 200L * 86400000L));
        end.refreshUI();
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "Monthly"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));

        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        int n = profile.scheduledTransfers.size();
        BankData.ScheduledTransfer once = profile.scheduledTransfers.get(n - 2);
        BankData.ScheduledTransfer monthly = profile.scheduledTransfers.get(n - 1);
        assertEquals(new BigDecimal("120.0"), once.amount);
        assertEquals(null, once.frequency);
        assertEquals(new BigDecimal("75.0"), monthly.amount);
        assertEquals(Integer.valueOf(3), monthly.frequency);
        assertTrue(monthly.endDate != null && once.startDate != null);
        // nothing moved yet
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        assertEquals(new BigDecimal("10200.00"), product("0012-9876543").balance);
    }

    /**
     * Job 56: where the bank's configuration asks own-account transfers for the SMS code, the
     * engine asks for the code the bank sent; a wrong code is refused and nothing moves, the right
     * one applies the transfer.
     */
    @Test
    public void job56_transferConfirmedWithTheSmsCode() throws Exception {
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == 1000013) t.credentialType = BankData.SMS;
        }
        openOwnAccountTransfer("400");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$400.00"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && home.findViewById(R.id.operation_validation_sms_cetv) != null && home.findViewById(R.id.operation_validation_sms_cetv).isShown());
        String code = bank.getData().lastSmsCode("demo");
        BankTestSession.assertOnScreen(home, home.getString(R.string.general_continue));
        ((EbkEditTextView) home.findViewById(R.id.operation_validation_sms_cetv)).setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        press(R.id.confirm_button);
        BankTestSession.await("the bank's refusal", () -> BankTestSession.dialogSays("The code is not valid."));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);

        ((EbkEditTextView) home.findViewById(R.id.operation_validation_sms_cetv)).setText(bank.getData().lastSmsCode("demo"));
        press(R.id.confirm_button);
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        assertEquals(new BigDecimal("2050.75"), product("0012-3456789").balance);
        assertEquals(new BigDecimal("10600.00"), product("0012-9876543").balance);
    }

    /**
     * Job 56: where the bank's configuration asks own-account transfers for the e-mailed token,
     * the engine has the bank e-mail one to the customer, and that token applies the transfer.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job56_transferConfirmedWithTheEmailedToken() throws Exception {
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == 1000013) t.credentialType = BankData.EMAIL_TOKEN;
        }
        openOwnAccountTransfer("150");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "$150.00"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the token sent by e-mail", () -> bank.getData().lastEmailToken("demo") != null
                && home.findViewById(R.id.layout_operation_validate_code_token) != null && home.findViewById(R.id.layout_operation_validate_code_token).isShown());
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        ((CeleroEditText) home.findViewById(R.id.layout_operation_validate_code_token)).setText(bank.getData().lastEmailToken("demo"));
        // at the start's size, the step's Continue and Cancel on screen
        BankTestSession.assertOnScreen(home.findViewById(R.id.cancel_button));
        BankTestSession.assertOnScreen(home.findViewById(R.id.confirm_button));
        press(R.id.confirm_button);
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        assertEquals(new BigDecimal("2300.75"), product("0012-3456789").balance);
        assertEquals(new BigDecimal("10350.00"), product("0012-9876543").balance);
    }

    /** Job 56: the transfer form, opened with no favourite, offers the favourite action in its toolbar. */
    @Test
    public void job56_transferFormWithoutFavouriteShowsTheFavouriteAction() throws Exception {
        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer form", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        for (Fragment f : shown().getChildFragmentManager().getFragments()) {
            if (f instanceof NewBaseTransactionStep1Fragment) ((NewBaseTransactionStep1Fragment<?>) f).formatToolbarIcons();
        }
        BankTestSession.settle(200);
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_favourite).isVisible());
    }

    /** Job 56: a matrix card challenge shows the card's grid, its asked cells marked, above the three boxes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job56_matrixCredentialShowsTheGrid() throws Exception {
        home.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_container,
                GenericTransactionMatrixFragment.newInstance(new ArrayList<>(Arrays.asList("A1.1", "C4.2", "H8.3")))).commitNow();
        BankTestSession.settle(200);
        BankTestSession.saveScreen(home.getWindow().getDecorView(), "job56-matrix");
        // the asked cells of the first and the last row, then the box of the last one
        BankTestSession.assertOnScreen(home, "? - -");
        BankTestSession.assertOnScreen(home, "- - ?");
        BankTestSession.assertOnScreen(home.findViewById(R.id.pin_3_matrix_layout).findViewById(R.id.pin_value_et));
    }

    /** Job 56: boxes 1 and 2 of the matrix challenge emptied again, only box 3's cell stays marked as filled. */
    @Test
    public void job56_emptiedMatrixBoxesUnmarkTheirOwnCells() throws Exception {
        home.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_container,
                GenericTransactionMatrixFragment.newInstance(new ArrayList<>(Arrays.asList("A1.1", "C4.2", "H8.3")))).commitNow();
        int[] boxes = {R.id.pin_1_matrix_layout, R.id.pin_2_matrix_layout, R.id.pin_3_matrix_layout};
        for (int box : boxes) ((EditText) home.findViewById(box).findViewById(R.id.pin_value_et)).setText("7");
        ((EditText) home.findViewById(boxes[0]).findViewById(R.id.pin_value_et)).setText("");
        ((EditText) home.findViewById(boxes[1]).findViewById(R.id.pin_value_et)).setText("");
        BankTestSession.settle(200);
        BankTestSession.saveScreen(home.getWindow().getDecorView(), "job56-matrix-emptied");
        assertFalse("A1, box 1's cell", filledCell(10));
        assertFalse("C4, box 2's cell", filledCell(31));
        assertTrue("H8, box 3's cell", filledCell(80));
    }

    /** Whether the grid draws that cell of the matrix in the filled colour. */
    private boolean filledCell(int position) {
        GridView grid = home.findViewById(R.id.matrix_grid_view);
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return ((ColorDrawable) cell.getBackground()).getColor() == home.getColor(R.color.go_green);
    }

    /** Presses a button of the app's kind (EbkButton), whose clicks go to the Button it holds. */
    private void press(int id) throws InterruptedException {
        android.view.View v = home.findViewById(id);
        while (!(v instanceof android.widget.Button) && v instanceof android.view.ViewGroup) v = ((android.view.ViewGroup) v).getChildAt(0);
        v.performClick();
        BankTestSession.settle(200);
    }
    /** Opens Between my accounts and fills chequing to savings with that amount. */
    private void openOwnAccountTransfer(String amount) throws InterruptedException {
        BankTestSession.tap(home, "Between my accounts");
        BankTestSession.await("the transfer form", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.tap(home, "Own account");
        home.findViewById(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("High Interest Savings");
        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText(amount);
    }

    private BankData.Product product(String number) {
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        return bank.getData().product(profile, number);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }
}
