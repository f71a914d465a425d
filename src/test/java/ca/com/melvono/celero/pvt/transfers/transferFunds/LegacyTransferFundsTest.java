package ca.com.melvono.celero.pvt.transfers.transferFunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import android.app.Dialog;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pvt.PrivateActivity;

import com.obledor.android.core.model.database.ConfigData;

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
public class LegacyTransferFundsTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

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
     * Job 48, legacy: the legacy shell (PrivateActivity, which the signed-in splash opens for a home-screen
     * widget's account) loads the bank's currency table that the legacy pages read; the legacy workflow's
     * own-account transfer page (TransferFundsManager) then moves money from chequing to savings after the
     * bank's simulation and the code it sends by SMS (where its configuration asks for one); over the balance
     * the bank refuses it and nothing moves.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job48_legacyTransferBetweenOwnAccounts() throws Exception {
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == 1000013) t.credentialType = BankData.SMS;
        }
        openLegacyTransferForm();
        BankTestSession.tap(home, "Own account");
        home.findViewById(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("High Interest Savings");
        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText("5000");
        ((CeleroEditText) home.findViewById(R.id.transfer_memo)).setText("Old screen");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the bank's refusal", () -> BankTestSession.dialogSays("Insufficient funds in Everyday Chequing."));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);

        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText("300");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "Everyday Chequing - ****6789")
                && BankTestSession.showsText(home, "300.00"));
        assertEquals(new BigDecimal("2450.75"), product("0012-3456789").balance);
        View next = BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.confirm_btn);
        BankTestSession.assertOnScreen(next);
        next.performClick();
        // the code the bank sent by SMS, confirmed with the step's own button
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.operation_validation_sms_cetv) != null);
        ((EbkEditTextView) BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.operation_validation_sms_cetv)).setText(bank.getData().lastSmsCode("demo"));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.single_tab));
        TextView confirm = (TextView) BankTestSession.shownWithId(home.getWindow().getDecorView(), R.id.confirm_button);
        BankTestSession.assertOnScreen(confirm);
        assertEquals("Continue", confirm.getText().toString());
        confirm.performClick();
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        assertEquals(new BigDecimal("2150.75"), product("0012-3456789").balance);
        assertEquals(new BigDecimal("10500.00"), product("0012-9876543").balance);
        BankData.Operation last = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(0);
        assertEquals("Old screen", last.description);
    }

    /**
     * Job 38, legacy: after a transfer of 120 to savings, the result page's bottom bar Share › Email asks an
     * address; a malformed one is held back by the dialog, a good one has the bank send the operation's receipt there.
     * Its Add to favourites tab keeps the transfer at the bank under the name typed (none is held back).
     */
    @Test
    public void job38_legacyTransferResultIsEmailedThroughTheBank() throws Exception {
        openLegacyTransferForm();
        BankTestSession.tap(home, "Own account");
        home.findViewById(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("High Interest Savings");
        ((CeleroAmountEditText) home.findViewById(R.id.transfer_amount)).setText("120");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "120.00"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Successful operation"));
        BankData.Operation done = bank.getData().operations(bank.getData().customer("demo").profiles.get(0)).get(0);

        BankTestSession.tap(home, "Share");
        BankTestSession.await("the share options", () -> BankTestSession.dialogSays("Share check PDF"));
        BankTestSession.assertOnScreen(shownInDialog("Share check PDF"));
        BankTestSession.assertOnScreen(shownInDialog("Email"));
        BankTestSession.tapInDialog("Email");
        BankTestSession.await("the address asked", () -> address() != null);
        address().setText("pat.example.com");
        assertTrue(!BankTestSession.dialogSays("Invalid email."));
        BankTestSession.tapInDialog("Send");
        BankTestSession.await("the address refused", () -> BankTestSession.dialogSays("Invalid email.") && address() != null);
        address().setText("pat@example.com");
        BankTestSession.tapInDialog("Send");
        BankTestSession.await("the bank's answer", () -> BankTestSession.dialogSays("Send email success."));
        assertEquals(0, bank.getData().sentTo("pat.example.com").size());
        List<String> sent = bank.getData().sentTo("pat@example.com");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("Amount: -120") && sent.get(0).contains("Reference: " + done.id));

        // kept as a favourite from the bar's own tab: an empty name is held back, a name is stored at the bank
        BankTestSession.assertOnScreen(home, "Add to favourites");
        BankTestSession.tap(home, "Add to favourites");
        BankTestSession.await("the name asked", () -> address() != null);
        BankTestSession.tapInDialog("Continue");
        BankTestSession.await("the name asked again", () -> BankTestSession.dialogSays("Invalid option.") && address() != null);
        address().setText("Savings 120");
        BankTestSession.tapInDialog("Continue");
        BankTestSession.await("the bank's answer", () -> BankTestSession.dialogSays("Add success."));
        List<BankData.Favourite> kept = bank.getData().favourites(bank.getData().customer("demo"));
        assertEquals("Savings 120", kept.get(kept.size() - 1).name);
        assertEquals(1000013, kept.get(kept.size() - 1).type);
    }

    /** The view of that text in a shown dialog, or null. */
    private static View shownInDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? BankTestSession.shownWithText(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** From the signed-in dashboard, the way a home-screen widget's account opens the legacy shell, to its transfer form. */
    private void openLegacyTransferForm() throws Exception {
        Intent widgetTap = new Intent(home, SplashScreenActivity.class).putExtra("WIDGETS_ACCOUNT_OBJECT", "0012-3456789");
        SplashScreenActivity splash = BankTestSession.show(SplashScreenActivity.class, widgetTap);
        Intent next = BankTestSession.awaitNextStarted(splash);
        assertEquals(PrivateActivity.class.getName(), next.getComponent().getClassName());
        BankTestSession.show(PrivateActivity.class, next);
        BankTestSession.await("the bank's currencies", () -> ConfigData.getCurrenciesDecimalPlaces() != null);

        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_TRANSFER_FUNDS_TAG, null, false);
        BankTestSession.await("the legacy transfer form with chequing chosen", () -> shown() != null
                && "CAD".contentEquals(((TextView) home.findViewById(R.id.transfers_cross_currency)).getText()));
    }

    /** The field of the shown dialog that asks a text (the e-mail address, the favourite's name). */
    private static EbkEditTextView address() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow().getDecorView().findViewById(R.id.input_cetv);
            if (d.isShowing() && v != null) return (EbkEditTextView) v;
        }
        return null;
    }

    private BankData.Product product(String number) {
        return bank.getData().product(bank.getData().customer("demo").profiles.get(0), number);
    }

    private Fragment shown() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransferFundsManager) return f;
        }
        return null;
    }
}
