/*
 * Robolectric tests of the registration flow, opened the way the login screen opens it when a card
 * number is typed as the alias. Each test goes through openWithDebitCard, then confirms the e-mail
 * with the code the bank sent (confirmEmail), sets the date of birth, fills username, password and
 * agreement, and confirms twice; registerAs is that same path without the checks. The full test
 * also checks that the fields are on screen and named, then reads the new customer from the bank's
 * data and signs in with it. The failure tests use the username jordan, which the bank already
 * holds, and one of them also changes the bank's content before the flow opens.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.EbkRedirectUriReceiverCustomActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/**
 * The class-level screen is replaced by the 360x640 xhdpi qualifiers on each test here, so the
 * on-screen checks run against that smaller screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class OnBoardingActivityTest {

    /**
     * Started anew in setUp and read by the tests for sent e-mails, customers and content.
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
     * Job 26: the identity server's registration link (bow://onboarding with the debit card's
     * number) opens the four steps: the e-mail confirmed with the code the bank sent and a wrong
     * date of birth are refused, the right one gives the holder's name; the username, password and
     * agreement, then the confirmation, make the holder a customer, who then signs in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job26_debitCardRegistersANewCustomer() throws Exception {
        // The activity is built from the intent the login started, so it receives the card number
        // the login was given.
        OnBoardingActivity onboarding = openWithDebitCard();
        // Most lookups go through this decor view; the code dialog has its own window and is
        // reached through ShadowDialog instead.
        View root = onboarding.getWindow().getDecorView();

        BankTestSession.await("the card form", () -> BankTestSession.shownWithId(root, R.id.on_boarding_step1_debit_pan_cet) != null);
        // The on-screen check runs only after this pause, once the step has been laid out.
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.on_boarding_step1_debit_pan_cet));
        // The field holds the same number that openWithDebitCard typed into the login's alias
        // field.
        assertEquals("4506449876543210", ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.on_boarding_step1_debit_pan_cet)).getText());
        // the contact's kinds by their words, each field named
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.update_contact_mobile_phone));
        // Choosing the e-mail kind is what brings the e-mail input that the next line finds.
        BankTestSession.tap(onboarding, onboarding.getString(R.string.general_email));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.validate_contacts_email_input));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.validate_contacts_email_input)).setText("noor.haddad@example.com");
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.general_email_adress));
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.app_field_card_number));
        // The address typed here is the one whose sent messages are read for the code.
        confirmEmail(root, "noor.haddad@example.com");

        CeleroPickerView birthDate = (CeleroPickerView) BankTestSession.shownWithId(root, R.id.date_of_birth);
        BankTestSession.assertOnScreen(birthDate);
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.confirm_button));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.cancel_button));
        // The 29th is one day off the birth date the bank accepts; the 30th, set after the
        // refusal, passes.
        birthDate.setSelectedDate(new GregorianCalendar(1988, Calendar.SEPTEMBER, 29).getTime());
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.app_field_date_of_birth));
        BankTestSession.pressShown(root, R.id.confirm_button);
        // The refusal text is looked for both in the activity and in a dialog, so either way of
        // showing it is accepted.
        BankTestSession.await("the wrong date refused", () -> BankTestSession.showsOnScreenOrInDialog(onboarding, "The card number or date of birth is incorrect."));
        birthDate.setSelectedDate(new GregorianCalendar(1988, Calendar.SEPTEMBER, 30).getTime());
        BankTestSession.pressShown(root, R.id.confirm_button);

        // The greeting carries the holder's name, which appears only after the bank accepted the
        // card and birth date.
        BankTestSession.await("the holder greeted", () -> BankTestSession.showsText(onboarding, "Hello Noor Haddad"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(onboarding, "Hello Noor Haddad");
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.username));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password));
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.agreement_checkbox));
        // no agreement error before a mistake
        assertFalse(BankTestSession.showsText(onboarding, onboarding.getString(R.string.dsa_top_error_message)));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.username)).setText("noor.haddad");
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_password)).setText("Haddad1357");
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password)).setText("Haddad1357");
        // the fields named, the password's letters hidden
        for (int label : new int[]{R.string.app_field_username, R.string.app_field_password, R.string.general_please_confirm_password}) {
            BankTestSession.assertOnScreen(onboarding, onboarding.getString(label));
        }
        BankTestSession.assertHidden(BankTestSession.shownWithId(root, R.id.layout_define_password_password));
        // The agreement is ticked before confirming; the refusal path without it is not exercised
        // here.
        BankTestSession.shownWithId(root, R.id.agreement_checkbox).performClick();
        BankTestSession.pressShown(root, R.id.confirm_button);

        BankTestSession.await("the details to confirm", () -> BankTestSession.showsText(onboarding, "Check your details before we open your access."));
        BankTestSession.settle(300);
        // The second press on the same button id confirms the summary step and sends the
        // registration.
        BankTestSession.pressShown(root, R.id.confirm_button);
        BankTestSession.await("the access opened", () -> BankTestSession.showsText(onboarding, "Your access is ready: sign in with your new username."));
        BankTestSession.settle(300);

        BankTestSession.assertOnScreen(onboarding, "Your access is ready: sign in with your new username.");
        BankTestSession.assertOnScreen(BankTestSession.shownWithId(root, R.id.confirm_btn));
        // The bank's data is read directly to prove the registration stored what was typed, not
        // just that a success text appeared.
        BankData.Customer noor = bank.getData().customer("noor.haddad");
        assertNotNull(noor);
        assertEquals("Haddad1357", noor.password);
        assertEquals("noor.haddad@example.com", noor.email);
        assertEquals("Noor Haddad", noor.name);

        BankTestSession.shownWithId(root, R.id.confirm_btn).performClick();
        // The login is built from the intent the confirm button started, then switched to its
        // fields before signing in.
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(onboarding));
        login.goToLoginFragment();
        BankTestSession.signIn(login, "noor.haddad", "Haddad1357");
        // Waits for a started intent whose class is the private area, proving the new credentials
        // are accepted.
        BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Job 26: a username the bank already holds is refused when the registration is confirmed; the
     * last step shows the failure, with its retry button.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job26_takenUsernameShowsTheFailedRegistration() throws Exception {
        OnBoardingActivity onboarding = openWithDebitCard();
        // jordan is an alias the bank already holds, so confirming the registration must fail.
        registerAs(onboarding, "jordan");

        BankTestSession.await("the registration refused", () -> BankTestSession.showsText(onboarding, "We could not open your access."));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(onboarding, "We could not open your access.");
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.error_retry));
        // The existing customer's password is still Jordan5678, so the refused registration left
        // that account untouched.
        assertEquals("Jordan5678", bank.getData().customer("jordan").password);
    }

    /**
     * Job 26: when the bank's content holds no failure text for the registration, the last step
     * still shows the failure with its retry button.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job26_failedRegistrationWithoutItsTextStillShowsRetry() throws Exception {
        // Moves the failure content to another module before the flow opens, so the bank no longer
        // finds the text under ONBOARDING.
        bank.getData().content("ONBOARDING", "CompletionFailed").module = "RETIRED";
        OnBoardingActivity onboarding = openWithDebitCard();
        registerAs(onboarding, "jordan");

        // Waits on the app's own retry string, since the bank's failure text is no longer found.
        BankTestSession.await("the registration refused", () -> BankTestSession.showsText(onboarding, onboarding.getString(R.string.error_retry)));
        BankTestSession.settle(300);
        // With no bank text, the app's generic alert title is expected on screen.
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.general_alert));
        BankTestSession.assertOnScreen(onboarding, onboarding.getString(R.string.error_retry));
    }

    /** Opens the registration as the login screen does when a debit card's number is typed. */
    private OnBoardingActivity openWithDebitCard() throws Exception {
        LoginActivity start = BankTestSession.launchToLogin();
        start.goToLoginFragment();
        // The username field is awaited because the fragment may not be attached right after
        // goToLoginFragment.
        BankTestSession.await("the login fields", () -> start.findViewById(R.id.username_cetv) != null);
        ((EbkEditTextView) start.findViewById(R.id.username_cetv)).setText("4506449876543210");
        start.findViewById(R.id.login_button).performClick();
        // Waits for the first started intent naming OnBoardingActivity and builds that activity
        // from it.
        return BankTestSession.show(OnBoardingActivity.class, BankTestSession.awaitStarted(start,
                "the onboarding", next -> OnBoardingActivity.class.getName().equals(next.getComponent().getClassName())));
    }

    /** Fills the card holder's steps with that username and confirms the registration. */
    private void registerAs(OnBoardingActivity onboarding, String username) throws Exception {
        View root = onboarding.getWindow().getDecorView();
        BankTestSession.await("the card form", () -> BankTestSession.shownWithId(root, R.id.on_boarding_step1_debit_pan_cet) != null);
        // The pause lets the first step finish before the e-mail kind is tapped.
        BankTestSession.settle(300);
        BankTestSession.tap(onboarding, onboarding.getString(R.string.general_email));
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.validate_contacts_email_input)).setText("noor.haddad@example.com");
        confirmEmail(root, "noor.haddad@example.com");
        ((CeleroPickerView) BankTestSession.shownWithId(root, R.id.date_of_birth)).setSelectedDate(new GregorianCalendar(1988, Calendar.SEPTEMBER, 30).getTime());
        BankTestSession.pressShown(root, R.id.confirm_button);

        BankTestSession.await("the holder greeted", () -> BankTestSession.showsText(onboarding, "Hello Noor Haddad"));
        BankTestSession.settle(300);
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.username)).setText(username);
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_password)).setText("Haddad1357");
        ((EbkEditTextView) BankTestSession.shownWithId(root, R.id.layout_define_password_reenter_password)).setText("Haddad1357");
        BankTestSession.shownWithId(root, R.id.agreement_checkbox).performClick();
        // The first confirm leads to the summary step, awaited before the final confirm below.
        BankTestSession.pressShown(root, R.id.confirm_button);
        BankTestSession.await("the details to confirm", () -> BankTestSession.showsText(onboarding, "Check your details before we open your access."));
        BankTestSession.settle(300);
        BankTestSession.pressShown(root, R.id.confirm_button);
    }

    /** Asks the bank for the e-mail's code and types the one it sent to that address. */
    private void confirmEmail(View root, String email) throws Exception {
        // The grey confirm link asks the bank to send a code; the green view awaited at the end
        // replaces it once confirmed.
        BankTestSession.shownWithId(root, R.id.validate_contacts_confirm_email_gray).performClick();
        // The dialog must exist, be showing and contain the token field before any typing, since
        // it opens after the request.
        BankTestSession.await("the code field", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.token) != null);
        // Read after the dialog opens, so the bank has already sent the code for this address.
        List<String> received = bank.getData().sentTo(email);
        // The same latest dialog is kept so the code and the confirm click go to one dialog.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EbkEditTextView) codeDialog.findViewById(R.id.token)).setText(received.get(received.size() - 1).replace("Your code is ", ""));
        codeDialog.findViewById(R.id.confirm_btn).performClick();
        // Returns only once the address shows as confirmed, so callers can go on to the date of
        // birth.
        BankTestSession.await("the address confirmed", () -> BankTestSession.shownWithId(root, R.id.validate_contacts_confirmed_email_green) != null);
    }
}
