/*
 * Robolectric tests that drive the first-time-login screens end to end against a bank server: a
 * card holder's sign-up reached from the login screen, and a delegate's activation with a
 * temporary password. Each test types into fields, presses buttons and waits through
 * BankTestSession for the next screen, message or bank record. It then checks both what the screen
 * shows and what the bank's data now holds. setUp and tearDown pair startBank with end around
 * every test, so each test works against the bank its own setUp returned.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.FirstTimeLoginDelegatePasswordActivity;
import ca.com.melvono.celero.pbc.login.EbkRedirectUriReceiverCustomActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.PrivateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/**
 * The tall w411dp-h1200dp screen applies to the card-holder test; the two delegate tests replace
 * it with their own method-level qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class FirstTimeLoginActivityTest {

    /**
     * Kept so the tests can read the bank's data (customers, sent messages, codes) after the app
     * has acted on it.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Every test gets its bank here and hands it back to BankTestSession.end in tearDown.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 27: the identity server's first-login link (bow://fltDefault with the card number) opens
     * the five steps: a wrong access code is refused, the right one gives the holder's name; the
     * username and password, the e-mail confirmed with the code the bank sent, and the confirmation
     * make the holder a customer at the bank, who then signs in with them.
     */
    @Test
    public void job27_cardAndAccessCodeBecomeAUsernamePasswordAndContact() throws Exception {
        LoginActivity start = BankTestSession.launchToLogin();
        start.goToLoginFragment();
        // goToLoginFragment does not place the fields at once, so the test waits for the username
        // field before typing into it.
        BankTestSession.await("the login fields", () -> start.findViewById(R.id.username_cetv) != null);
        ((EbkEditTextView) start.findViewById(R.id.username_cetv)).setText("4506441234567890");
        // A card number in the username field, not a username, is what sends the login button to
        // the first-login flow.
        start.findViewById(R.id.login_button).performClick();
        // awaitStarted picks, from what start launches, the intent whose component is
        // FirstTimeLoginActivity; show turns that intent into the running activity used for the
        // rest of the test.
        FirstTimeLoginActivity ftl = BankTestSession.show(FirstTimeLoginActivity.class, BankTestSession.awaitStarted(start,
                "the first login", next -> FirstTimeLoginActivity.class.getName().equals(next.getComponent().getClassName())));
        // Every later shownWithId lookup searches this decor view, so views in dialogs are found
        // through ShadowDialog instead.
        View root = ftl.getWindow().getDecorView();

        BankTestSession.await("the access code field", () -> BankTestSession.shownWithId(root, R.id.pac) != null);
        // The short settle lets the step's layout finish before assertOnScreen checks positions.
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.pac));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.confirm_button));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.pac)).setText("111111");
        BankTestSession.assertOnScreen(ftl, ftl.getString(R.string.app_field_card_number));
        BankTestSession.assertOnScreen(ftl, ftl.getString(R.string.app_field_access_code));
        BankTestSession.assertHidden(BankTestSession.shownWithId(root, R.id.pac));
        BankTestSession.pressShown(root, R.id.confirm_button);
        // The refusal may appear in the step itself or in a dialog, so showsOnScreenOrInDialog
        // checks both; 111111 is refused and 918273 is the code the bank accepts for this card.
        BankTestSession.await("the wrong code refused", () -> BankTestSession.showsOnScreenOrInDialog(ftl, ftl.getString(R.string.on_boarding_step1_error_message)));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.pac)).setText("918273");
        BankTestSession.pressShown(root, R.id.confirm_button);

        BankTestSession.await("the username step", () -> BankTestSession.shownWithId(root, R.id.username) != null);
        // The greeting's name comes from the bank's record for the card, the same name checked on
        // the created customer below.
        BankTestSession.await("the holder greeted", () -> BankTestSession.showsText(ftl, "Hello Sam Rivera"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(ftl, "Hello Sam Rivera");
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.username));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password));
        // The agreement checkbox must be ticked before confirm is pressed, which the test does
        // only after filling the username and both password fields.
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.agreement_checkbox));
        // no agreement error before a mistake
        assertFalse(BankTestSession.showsText(ftl, ftl.getString(R.string.dsa_top_error_message)));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.username)).setText("sam.rivera");
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_password)).setText("Rivera2468");
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password)).setText("Rivera2468");
        // Each of the step's three field labels must be visible on screen, not just present in the
        // layout.
        for (int label : new int[]{R.string.app_field_username, R.string.app_field_password, R.string.general_please_confirm_password}) {
            BankTestSession.assertOnScreen(ftl, ftl.getString(label));
        }
        BankTestSession.assertHidden(BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password));
        BankTestSession.shownWithId(root, R.id.agreement_checkbox).performClick();
        BankTestSession.pressShown(root, R.id.confirm_button);

        // The contact step opens on the mobile phone option; tapping the e-mail label switches it
        // to the e-mail input that is filled next.
        BankTestSession.await("the contact step", () -> BankTestSession.shownWithId(root, R.id.email_radio_button) != null);
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(ftl, ftl.getString(R.string.update_contact_mobile_phone));
        BankTestSession.tap(ftl, ftl.getString(R.string.general_email));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.validate_contacts_email_input));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.validate_contacts_email_input)).setText("sam.rivera@example.com");
        BankTestSession.assertOnScreen(ftl, ftl.getString(R.string.general_email_adress));
        // The gray confirm control makes the bank send a code and opens a dialog holding the token
        // field, which the await below watches for.
        BankTestSession.shownWithId(root, R.id.validate_contacts_confirm_email_gray).performClick();
        BankTestSession.await("the code field", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.token) != null);
        // The last message sent to the address is used, in case earlier ones exist; removing the
        // "Your code is " prefix leaves only the code for the token field.
        List<String> received = bank.getData().sentTo("sam.rivera@example.com");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EbkEditTextView) codeDialog.findViewById(R.id.token)).setText(received.get(received.size() - 1).replace("Your code is ", ""));
        codeDialog.findViewById(R.id.confirm_btn).performClick();
        // The green confirmed view appears only once the bank has accepted the code, so the step's
        // confirm button is pressed only after it.
        BankTestSession.await("the address confirmed", () -> BankTestSession.shownWithId(root, R.id.validate_contacts_confirmed_email_green) != null);
        BankTestSession.pressShown(root, R.id.confirm_button);

        // A review screen ("Check your details.") comes before the profile is created; its confirm
        // button is the one that creates the customer.
        BankTestSession.await("the details to confirm", () -> BankTestSession.showsText(ftl, "Check your details."));
        BankTestSession.settle(300);
        BankTestSession.pressShown(root, R.id.confirm_button);
        BankTestSession.await("the profile created", () -> BankTestSession.showsText(ftl, "You can now sign in with your username."));
        BankTestSession.settle(300);

        BankTestSession.assertOnScreen(ftl, "You can now sign in with your username.");
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.confirm_btn));
        // The bank stores the customer under the chosen username, with the password, e-mail and
        // holder name exactly as entered and greeted.
        BankData.Customer sam = bank.getData().customer("sam.rivera");
        assertNotNull(sam);
        assertEquals("Rivera2468", sam.password);
        assertEquals("sam.rivera@example.com", sam.email);
        assertEquals("Sam Rivera", sam.name);

        BankTestSession.shownWithId(root, R.id.confirm_btn).performClick();
        // awaitNextStarted takes whatever ftl starts next without filtering by class, and show
        // requires it to be the login screen.
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(ftl));
        login.goToLoginFragment();
        // The new username and password reach the navigation-based private area, proving the
        // profile is usable for a normal sign-in.
        BankTestSession.signIn(login, "sam.rivera", "Rivera2468");
        BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Job 28: a delegate that needs activation signs in with its temporary password and is sent to
     * set its own: SMS chosen, then E-mail, the code the bank e-mails and the new password (a short
     * one, a differing confirmation and a wrong code are refused) activate it at the bank, the app opens the private area, and
     * the new password then signs in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job28_delegateActivatesWithEmailedCodeAndNewPassword() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        // Casey's record needs activation, so signing in with the temporary password leads to the
        // delegate password screen instead of the private area.
        BankTestSession.signIn(login, "casey.delegate", "Temp1357");
        FirstTimeLoginDelegatePasswordActivity delegate = BankTestSession.show(FirstTimeLoginDelegatePasswordActivity.class,
                BankTestSession.awaitStarted(login, "the delegate's activation",
                        next -> FirstTimeLoginDelegatePasswordActivity.class.getName().equals(next.getComponent().getClassName())));
        View root = delegate.getWindow().getDecorView();

        BankTestSession.settle(300);
        // Choosing SMS makes the bank record an SMS code; switching to e-mail then makes it e-mail
        // a token, and only the e-mailed token is used in this test.
        BankTestSession.tap(delegate, delegate.getString(R.string.operation_validate_code_switch_sms));
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("casey.delegate") != null);
        BankTestSession.tap(delegate, delegate.getString(R.string.operation_validate_code_switch_email));
        BankTestSession.await("the code e-mailed", () -> bank.getData().lastEmailToken("casey.delegate") != null);
        // For the wrong-code attempt the test types 000000, or 111111 when the e-mailed code
        // happens to be 000000, so that attempt can never match.
        String code = bank.getData().lastEmailToken("casey.delegate");
        BankTestSession.assertOnScreen(root.findViewById(R.id.layout_operation_validate_code_token));
        BankTestSession.assertOnScreen(root.findViewById(R.id.layout_define_password_reenter_password));
        BankTestSession.assertOnScreen(root.findViewById(R.id.ftl_delegate_password_proceed_button));
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_password)).setText("Casey2468");
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_reenter_password)).setText("Casey2468");
        ((EbkEditTextView) root.findViewById(R.id.layout_operation_validate_code_token)).setText(code.equals("000000") ? "111111" : "000000");
        // The three labels checked are the code, the password and its confirmation.
        for (int label : new int[]{R.string.app_field_code, R.string.app_field_password, R.string.general_please_confirm_password}) {
            BankTestSession.assertOnScreen(delegate, delegate.getString(label));
        }
        BankTestSession.assertHidden(root.findViewById(R.id.layout_define_password_password));
        // Casey2468 is refused as too short; Casey24680, one character longer, is used for every
        // later attempt.
        root.findViewById(R.id.ftl_delegate_password_proceed_button).performClick();
        BankTestSession.await("the short password refused", () -> BankTestSession.showsOnScreenOrInDialog(delegate, "Invalid password."));
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_password)).setText("Casey24680");
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_reenter_password)).setText("Casey24608");
        // Casey24680 and Casey24608 differ only in their last two digits, which is enough for the
        // mismatch message.
        root.findViewById(R.id.ftl_delegate_password_proceed_button).performClick();
        BankTestSession.await("the passwords differ", () -> BankTestSession.showsOnScreenOrInDialog(delegate, "New access key mismatch error."));
        // The proceed button stays on screen, showing that the refusal kept the activation screen
        // open.
        BankTestSession.assertOnScreen(root.findViewById(R.id.ftl_delegate_password_proceed_button));
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_reenter_password)).setText("Casey24680");
        root.findViewById(R.id.ftl_delegate_password_proceed_button).performClick();
        // Now the passwords match and only the token is wrong, so this refusal comes from the code
        // check alone.
        BankTestSession.await("the wrong code refused", () -> BankTestSession.showsOnScreenOrInDialog(delegate, "The code is incorrect."));
        // After the three refusals the bank still holds the temporary password and the activation
        // flag, so none of them changed the account.
        BankData.Customer casey = bank.getData().customer("casey.delegate");
        assertEquals("Temp1357", casey.password);
        assertTrue(casey.needsActivation);

        ((EbkEditTextView) root.findViewById(R.id.layout_operation_validate_code_token)).setText(code);
        root.findViewById(R.id.ftl_delegate_password_proceed_button).performClick();
        // Activation opens the older PrivateActivity, whereas a normal sign-in opens
        // PrivateActivityWithNavigation.
        BankTestSession.awaitStarted(delegate, "the legacy private area",
                next -> PrivateActivity.class.getName().equals(next.getComponent().getClassName()));
        // The same Customer object fetched before activation now shows the new password and a
        // cleared flag, so the bank updates this record in place.
        assertEquals("Casey24680", casey.password);
        assertFalse(casey.needsActivation);

        // A fresh login screen with the new password reaches the navigation-based private area,
        // confirming the activation at the bank.
        LoginActivity again = BankTestSession.launchToLogin();
        again.goToLoginFragment();
        BankTestSession.signIn(again, "casey.delegate", "Casey24680");
        BankTestSession.awaitStarted(again, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Job 28: the delegate's activation sends the temporary password it signed in with as its old
     * access code, which the bank checks; with the code sent by SMS and a new password it is activated.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job28_delegateActivationSendsTheTemporaryPasswordAsTheOldAccessCode() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        BankTestSession.signIn(login, "casey.delegate", "Temp1357");
        FirstTimeLoginDelegatePasswordActivity delegate = BankTestSession.show(FirstTimeLoginDelegatePasswordActivity.class,
                BankTestSession.awaitStarted(login, "the delegate's activation",
                        next -> FirstTimeLoginDelegatePasswordActivity.class.getName().equals(next.getComponent().getClassName())));
        View root = delegate.getWindow().getDecorView();

        // Unlike the e-mail test, the method stays on SMS and the token typed is the bank's last
        // SMS code.
        BankTestSession.settle(300);
        BankTestSession.tap(delegate, delegate.getString(R.string.operation_validate_code_switch_sms));
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("casey.delegate") != null);
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_password)).setText("Casey24680");
        ((EbkEditTextView) root.findViewById(R.id.layout_define_password_reenter_password)).setText("Casey24680");
        ((EbkEditTextView) root.findViewById(R.id.layout_operation_validate_code_token)).setText(bank.getData().lastSmsCode("casey.delegate"));
        // Success here depends on the bank accepting the temporary password the screen sends as
        // the old access code, together with the SMS code.
        root.findViewById(R.id.ftl_delegate_password_proceed_button).performClick();
        BankTestSession.awaitStarted(delegate, "the legacy private area",
                next -> PrivateActivity.class.getName().equals(next.getComponent().getClassName()));
        // The new password is stored, read through a fresh customer lookup rather than an earlier
        // reference.
        assertEquals("Casey24680", bank.getData().customer("casey.delegate").password);
    }
}
