package ca.com.melvono.celero.pvt.etransfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.ETransferSendMoneyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankData;
import bankserver.BankServer;

/** Move Money › e-Transfer › Send money (job 58). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ETransferSendMoneyTest {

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
     * Job 58: Move Money › Send money lists demo's contacts; Sam Taylor has no autodeposit at the
     * bank, so his security question is shown; more than chequing holds is refused; 125.50 with a
     * message is simulated, confirmed with the SMS code, debited from chequing and kept at the bank;
     * at the start's size, the account is chosen in the chooser, which is on screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job58_sendMoneyToAContact() throws Exception {
        BankTestSession.tapTab(home, R.id.nav_move_money);
        tapMoveMoneyTab("Menu move money tab e-Transfer");
        BankTestSession.tap(home, "Send money");
        BankTestSession.await("the send money page", () -> shown() instanceof ETransferSendMoneyManager);
        // chequing, demo's only account open to e-Transfers, is the chooser's account, chosen as the page opens
        BankTestSession.await("the account", () -> home.findViewById(R.id.product_chooser_ll) != null
                && BankTestSession.holdsText(home.findViewById(R.id.product_chooser_ll), "Everyday Chequing"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.product_chooser_ll));
        home.findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("Everyday Chequing");
        // the picker's choice, as its dialog makes it, once the bank's contacts fill it: Sam Taylor
        BankTestSession.await("the bank's contacts", () -> {
            CeleroPickerView picker = home.findViewById(R.id.etransfer_send_money_contact_cpv);
            try {
                picker.selectOption(0);
                return true;
            } catch (NullPointerException notYetFilled) {
                return false;
            }
        });
        BankTestSession.await("Sam Taylor's security question", () -> BankTestSession.showsText(home, "Our street?"));
        assertTrue(BankTestSession.showsText(home, "sam.taylor@example.com"));

        ((CeleroAmountEditText) home.findViewById(R.id.etransfer_send_money_amount_cet)).setText("5000");
        ((CeleroEditText) home.findViewById(R.id.etransfer_send_money_message_cet)).setText("Concert tickets");
        // the form a person fills in, on screen
        BankTestSession.assertOnScreen(home, "Sam Taylor");
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.etransfer_send_money_amount_cet), "Amount");
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.etransfer_send_money_message_cet), "Message");
        BankTestSession.assertOnScreen(home, "Security question");
        assertFalse("no autodeposit consent for Sam", BankTestSession.showsText(home, "Autodeposit consent"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.etransfer_send_money_confirm_btn));
        ETransfersSettingsTest.press(home, R.id.etransfer_send_money_confirm_btn);
        // more than chequing holds: the bank's simulation refuses it, and nothing moves
        BankTestSession.await("the bank's refusal", () -> BankTestSession.dialogSays("Insufficient funds in Everyday Chequing."));
        assertEquals(new BigDecimal("2450.75"), chequing().balance);

        ((CeleroAmountEditText) home.findViewById(R.id.etransfer_send_money_amount_cet)).setText("125.50");
        // the button is enabled again 3 s after the first press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ETransfersSettingsTest.press(home, R.id.etransfer_send_money_confirm_btn);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        assertTrue(BankTestSession.showsText(home, "Sam Taylor"));
        // the details' list scrolls to its last row, the message
        androidx.recyclerview.widget.RecyclerView details = home.findViewById(R.id.details_key_value_lv);
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        BankTestSession.assertOnScreen(home, "Concert tickets");
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
        ETransfersSettingsTest.press(home, R.id.confirm_btn);
        confirmSmsCode();

        BankTestSession.await("the transfer at the bank", () -> sent().size() == 4);
        assertEquals(new BigDecimal("2325.25"), chequing().balance);
        BankTestSession.assertOnScreen(home, "Successful operation");
        BankData.SentETransfer t = sent().get(3);
        assertEquals("Sam Taylor", t.contactName);
        assertEquals(0, new BigDecimal("125.50").compareTo(t.amount));
        assertEquals("Concert tickets", t.message);
        assertEquals("Our street?", t.securityQuestion);
    }

    /**
     * Job 37: the dashboard's e-Transfer favourite "Rent to Sam" shows the bank's detail; its "Use"
     * opens Send money with the favourite's 900.00 to Sam Taylor; a message with a link is refused;
     * with "June rent", confirmed with the SMS code, 900.00 leaves chequing for Sam at the bank.
     */
    @Test
    public void job37_anETransferFavouriteOpensSendMoneyWithItsAmount() throws Exception {
        BankTestSession.await("the favourites", () -> home.findViewById(R.id.favouritesList) != null
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.favouritesList)).getAdapter() != null);
        // the carousel's third favourite, swiped to
        ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.favouritesList)).scrollToPosition(2);
        BankTestSession.settle(300);
        BankTestSession.tap(home, "Rent to Sam");
        BankTestSession.await("the favourite's details", () -> home.getSupportFragmentManager().findFragmentByTag(ca.com.melvono.celero.BaseDialogFragment.TAG) != null);
        androidx.fragment.app.DialogFragment details = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag(ca.com.melvono.celero.BaseDialogFragment.TAG);
        BankTestSession.await("the favourite's details", () -> details.getDialog() != null);
        BankTestSession.floatingAction(details.getDialog().getWindow().getDecorView(), "Use");
        BankTestSession.await("send money", () -> shown() instanceof ETransferSendMoneyManager
                && home.findViewById(R.id.etransfer_send_money_amount_cet) != null);
        BankTestSession.await("the favourite's amount", () -> BankTestSession.holdsText(home.findViewById(R.id.etransfer_send_money_amount_cet), "900.00"));
        BankTestSession.await("the favourite's contact", () -> BankTestSession.showsText(home, "Our street?"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.etransfer_send_money_amount_cet));
        BankTestSession.assertOnScreen(home, "900.00");
        BankTestSession.assertOnScreen(home, "Sam Taylor");

        CeleroEditText message = home.findViewById(R.id.etransfer_send_money_message_cet);
        message.setText("see www.example.com");
        ETransfersSettingsTest.press(home, R.id.etransfer_send_money_confirm_btn);
        assertTrue("a link is refused", home.findViewById(R.id.confirm_btn) == null || !home.findViewById(R.id.confirm_btn).isShown());
        message.setText("June rent");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ETransfersSettingsTest.press(home, R.id.etransfer_send_money_confirm_btn);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        BankTestSession.assertOnScreen(home, "June rent");
        ETransfersSettingsTest.press(home, R.id.confirm_btn);
        confirmSmsCode();

        BankTestSession.await("the transfer at the bank", () -> sent().size() == 4);
        assertEquals(new BigDecimal("1550.75"), chequing().balance);
        assertEquals("Sam Taylor", sent().get(3).contactName);
        assertEquals(0, new BigDecimal("900").compareTo(sent().get(3).amount));
        assertEquals("June rent", sent().get(3).message);
    }

    /** The transaction's SMS step: the code the bank sent, typed in and confirmed. */
    private void confirmSmsCode() throws InterruptedException {
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && home.findViewById(R.id.operation_validation_sms_cetv) != null && home.findViewById(R.id.operation_validation_sms_cetv).isShown());
        ETransfersSettingsTest.field(home, R.id.operation_validation_sms_cetv).setText(bank.getData().lastSmsCode("demo"));
        ETransfersSettingsTest.press(home, R.id.confirm_button);
    }

    /** Taps the tab of the Move Money strip that bears that title. */
    private void tapMoveMoneyTab(String title) throws InterruptedException {
        com.google.android.material.tabs.TabLayout.Tab[] found = new com.google.android.material.tabs.TabLayout.Tab[1];
        BankTestSession.await("the tab " + title, () -> {
            com.google.android.material.tabs.TabLayout tabs = home.getTabLayout();
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) found[0] = tabs.getTabAt(i);
            }
            return found[0] != null;
        });
        found[0].view.performClick();
        BankTestSession.settle(300);
    }

    private List<BankData.SentETransfer> sent() {
        return bank.getData().sentETransfers(bank.getData().customer("demo"));
    }

    private BankData.Product chequing() {
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        return bank.getData().product(profile, "0012-3456789");
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }
}
