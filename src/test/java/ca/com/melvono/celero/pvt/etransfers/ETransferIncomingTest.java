package ca.com.melvono.celero.pvt.etransfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.math.BigDecimal;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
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

/** What others send to the customer through an Interac link: a transfer to accept or decline (job 62), a request to pay (job 63). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ETransferIncomingTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 62: the Interac link of Pat Kim's 150.00 goes through sign-in to the accept page, which
     * shows the sender, amount and question; a wrong answer is refused; the right one opens the
     * deposit form, where chequing and a message are chosen; confirmed, chequing is credited.
     */
    @Test
    public void job62_acceptAnIncomingTransferIntoAnAccount() throws Exception {
        BankData.IncomingETransfer t = incoming("Concert share");
        openLink("Receive", t.id);
        BankTestSession.await("the transfer's details", () -> BankTestSession.showsText(home, "Pat Kim")
                && BankTestSession.showsText(home, "Band we saw?"));
        CeleroEditText answer = home.findViewById(R.id.etransfers_accept_decline_reason_input_step1);
        answer.setText("Coldplay");
        BankTestSession.assertOnScreen(home, "Band we saw?");
        ETransfersSettingsTest.assertLabelled(answer, "Secret question answer");
        BankTestSession.assertOnScreen(home, "Accept");
        ETransfersSettingsTest.press(home, R.id.accept_button);
        BankTestSession.await("the wrong answer refused", () -> BankTestSession.dialogSays("The answer to the security question is not correct."));
        assertFalse(t.answered);
        answer.setText("muse");
        ETransfersSettingsTest.press(home, R.id.accept_button);

        BankTestSession.await("the deposit form with the bank's accounts", () -> {
            try {
                ((CeleroPickerView) home.findViewById(R.id.etransfers_request_deposit_to_picker)).selectOption(0);
                return true;
            } catch (RuntimeException notYetFilled) {
                return false;
            }
        });
        ((CeleroEditText) home.findViewById(R.id.etransfers_accept_decline_message_input_step2)).setText("Thanks Pat");
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.etransfers_accept_decline_message_input_step2), "Message");
        BankTestSession.assertOnScreen(home.findViewById(R.id.etransfers_request_deposit_to_picker));
        BankTestSession.assertOnScreen(home, "Deposit account");
        BankTestSession.assertOnScreen(home, "Continue");
        ETransfersSettingsTest.press(home, R.id.confirm_button);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Accept top conclusion"));
        assertEquals(new BigDecimal("2600.75"), chequing().balance);
        assertEquals("Deposited", t.status);
        assertEquals("0012-3456789", t.accountNumber);
        assertEquals("Thanks Pat", t.reply);
    }

    /**
     * Job 62: Jordan's 25.00, which needs no answer, is declined from its link with a reason: it is
     * no longer pending for demo, nothing reaches chequing, and Jordan's chequing gets it back.
     */
    @Test
    public void job62_declineReturnsTheTransferToItsSender() throws Exception {
        BankData.IncomingETransfer t = incoming("Lunch");
        openLink("Receive", t.id);
        BankTestSession.await("the transfer's details", () -> BankTestSession.showsText(home, "Jordan Lee") && home.findViewById(R.id.decline_button).isEnabled());
        ETransfersSettingsTest.press(home, R.id.decline_button);
        BankTestSession.await("the decline form", () -> shown(R.id.etransfers_accept_decline_message_input_step2));
        assertFalse("no account to choose", shown(R.id.etransfers_request_deposit_to_picker));
        ((CeleroEditText) home.findViewById(R.id.etransfers_accept_decline_message_input_step2)).setText("You paid last time");
        ETransfersSettingsTest.press(home, R.id.confirm_button);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Decline top conclusion"));
        assertEquals("Declined", t.status);
        assertEquals("You paid last time", t.reply);
        assertEquals(null, bank.getData().pendingIncomingETransfer(bank.getData().customer("demo"), t.id, 0));
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
        assertEquals(new BigDecimal("830.10"), jordanChequing().balance);
        assertEquals("Declined", t.sent.status);
    }

    /**
     * Job 63: Jordan's request of 40.00, opened from its Interac link, shows the requester and the
     * amount; without the consent box it is refused; ticked, with a message, it is simulated,
     * confirmed, debited from chequing and paid into Jordan's chequing.
     */
    @Test
    public void job63_fulfilARequestFromAnAccount() throws Exception {
        BankData.IncomingETransfer r = incoming("Hockey tickets");
        openLink("Fulfill", r.id);
        BankTestSession.await("the request's details", () -> BankTestSession.showsText(home, "Jordan Lee")
                && BankTestSession.showsText(home, "jordan.lee@example.com"));
        BankTestSession.await("the account", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        ((CeleroEditText) home.findViewById(R.id.etransfer_transaction_message)).setText("Enjoy the game");
        BankTestSession.assertOnScreen(home, "Jordan Lee");
        assertFalse("no consent error before Continue", shown(R.id.agreement_error));
        ETransfersSettingsTest.assertLabelled(home.findViewById(R.id.etransfer_transaction_message), "Message");
        BankTestSession.assertOnScreen(home, "Continue");
        ETransfersSettingsTest.press(home, R.id.confirm_button);
        BankTestSession.await("the consent asked for", () -> shown(R.id.agreement_error));
        ((android.widget.CheckBox) home.findViewById(R.id.agreement_checkbox)).setChecked(true);
        ETransfersSettingsTest.press(home, R.id.confirm_button);
        BankTestSession.await("the confirmation", () -> shown(R.id.confirm_btn));
        assertEquals(new BigDecimal("2450.75"), chequing().balance);
        ETransfersSettingsTest.press(home, R.id.confirm_btn);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Conclusion top"));
        BankTestSession.assertOnScreen(home, "Conclusion top");
        assertEquals(new BigDecimal("2410.75"), chequing().balance);
        assertEquals(new BigDecimal("845.10"), jordanChequing().balance);
        assertEquals("Fulfilled", r.status);
        assertEquals("Enjoy the game", r.reply);
        assertTrue(r.confirmationNumber != null);
    }

    /**
     * Opens the Interac link of that type and id while demo is signed in, and signs in again, as the
     * app asks of a person coming from the e-mail. (On a cold start the classic login opens the
     * private area before any products are loaded, and these pages, which need an account, are
     * refused: the link is opened once the dashboard has loaded demo's products.)
     */
    private void openLink(String type, String id) throws Exception {
        BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.await("the dashboard's products", () -> com.obledor.android.core.model.database.SessionInformation.getSingleton().isUserHasProducts());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("bow://eTransfer?type=" + type + "&paymentId=" + id)).addCategory(Intent.CATEGORY_BROWSABLE);
        view.setComponent(view.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(BankTestSession.show(SplashScreenActivity.class, view)));
        login.goToLoginFragment();
        BankTestSession.signIn(login, "demo", "Demo1234");
        home = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
    }

    private boolean shown(int id) {
        return home.findViewById(id) != null && home.findViewById(id).isShown();
    }

    private BankData.IncomingETransfer incoming(String message) {
        for (BankData.IncomingETransfer t : bank.getData().incomingETransfers(bank.getData().customer("demo"))) {
            if (message.equals(t.message)) return t;
        }
        return null;
    }

    private BankData.Product chequing() {
        return bank.getData().product(bank.getData().customer("demo").profiles.get(0), "0012-3456789");
    }

    private BankData.Product jordanChequing() {
        return bank.getData().product(bank.getData().customer("jordan").profiles.get(0), "0034-1122334");
    }
}
