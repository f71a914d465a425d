/*
 * Robolectric test of password recovery started from the login's password step, run against a bank
 * server started for each test. The flow opens recovery from the login, is refused for a wrong
 * address, reads the code the bank e-mailed, is refused for a nine-character password, sets a
 * ten-character one, then returns to the same login instance to check that only the new password
 * signs in. The bank's stored password is read after each attempt. Results inside dialogs are
 * found through ShadowDialog's latest dialog and the find helper, which searches only the views
 * that are shown.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Rect;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankServer;

/**
 * Native graphics mode lets views be measured and drawn with real sizes, which the scrolling and
 * on-screen checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordRecoveryActivityTest {

    /**
     * The bank is read for sent e-mails and stored passwords, and is ended in tearDown.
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
     * Job 29: from the password step of the login, "forgot password"; the alias with an e-mail
     * address that is not the customer's is refused; with the right one the bank e-mails a code,
     * which with a new password (typed twice; one under ten characters is refused first) sets it at the bank; the old password is then refused
     * and the new one signs in.
     */
    @Test
    public void job29_emailedCodeSetsANewPasswordThatSignsIn() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        BankTestSession.await("the login fields", () -> login.findViewById(R.id.username_cetv) != null);
        ((EbkEditTextView) login.findViewById(R.id.username_cetv)).setText("demo");
        // Pressing login with only an alias moves to the password step, where the forgot-password
        // link appears.
        login.findViewById(R.id.login_button).performClick();
        // Awaited because the password step appears after the button press.
        BankTestSession.await("the forgot-password link", () -> login.findViewById(R.id.recover_access_data_bt).isShown());
        login.findViewById(R.id.recover_access_data_bt).performClick();
        // Recovery is built from the intent the link started; the login stays alive for the final
        // sign-in.
        PasswordRecoveryActivity recovery = BankTestSession.show(PasswordRecoveryActivity.class, BankTestSession.awaitNextStarted(login));

        BankTestSession.await("the e-mail field", () -> recovery.findViewById(R.id.email_cetv) != null
                && recovery.findViewById(R.id.email_cetv).isShown());
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.username_cetv));
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.email_cetv));
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.confirm_btn));
        ((EbkEditTextView) recovery.findViewById(R.id.username_cetv)).setText("demo");
        ((EbkEditTextView) recovery.findViewById(R.id.email_cetv)).setText("someone@example.com");
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.app_field_username));
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.general_email_adress));
        recovery.findViewById(R.id.confirm_btn).performClick();
        BankTestSession.await("the contact refused", () -> latestDialogShows("Match error."));

        ((EbkEditTextView) recovery.findViewById(R.id.email_cetv)).setText("alex.martin@example.com");
        recovery.findViewById(R.id.confirm_btn).performClick();
        // Waits until at least one message was sent to the right address before reading the list.
        BankTestSession.await("the code e-mailed", () -> !bank.getData().sentTo("alex.martin@example.com").isEmpty());
        List<String> received = bank.getData().sentTo("alex.martin@example.com");
        // The last message is used and its prefix removed, so "Your reset code is 4321" gives
        // 4321.
        String code = received.get(received.size() - 1).replace("Your reset code is ", "");
        BankTestSession.await("the code field", () -> recovery.findViewById(R.id.passRecovery_email_token_cetv) != null
                && recovery.findViewById(R.id.passRecovery_email_token_cetv).isShown());
        BankTestSession.settle(300);
        // the e-mail mode: its subtitle and one code field, named
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.email_input_subtitle));
        // Only the e-mail code field is shown in this mode; the SMS code field is there but
        // hidden.
        assertFalse(recovery.findViewById(R.id.passRecovery_sms_token_cetv).isShown());
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.passRecovery_email_token_cetv));
        ((EbkEditTextView) recovery.findViewById(R.id.passRecovery_email_token_cetv)).setText(code);
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.app_field_code));
        for (int id : new int[]{R.id.layout_define_password_reenter_password, R.id.passRecovery_confirm_bt}) {
            View below = recovery.findViewById(id);
            // Asks the parents to scroll the whole view into sight at once, so fields below the
            // fold can be checked as on screen.
            below.requestRectangleOnScreen(new Rect(0, 0, below.getWidth(), below.getHeight()), true);
            BankTestSession.assertOnScreen(below);
        }
        ((EbkEditTextView) recovery.findViewById(R.id.layout_define_password_password)).setText("Fresh2468");
        ((EbkEditTextView) recovery.findViewById(R.id.layout_define_password_reenter_password)).setText("Fresh2468");
        // Fresh2468 has nine characters, one under the limit, so the bank must refuse it.
        recovery.findViewById(R.id.passRecovery_confirm_bt).performClick();
        BankTestSession.await("a password under ten characters refused", () -> latestDialogShows("Invalid password."));
        // The refused attempt left the stored password as Demo1234.
        assertEquals("Demo1234", bank.getData().customer("demo").password);
        ((EbkEditTextView) recovery.findViewById(R.id.layout_define_password_password)).setText("Fresh24680");
        ((EbkEditTextView) recovery.findViewById(R.id.layout_define_password_reenter_password)).setText("Fresh24680");
        recovery.findViewById(R.id.passRecovery_confirm_bt).performClick();
        BankTestSession.await("the success message", () -> latestDialogShows("Success."));
        BankTestSession.assertOnScreen(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Success.", false));
        // Fresh24680 has ten characters and is now the stored password.
        assertEquals("Fresh24680", bank.getData().customer("demo").password);
        tapInLatestDialog("OK");
        // Tapping OK closes recovery, and the test waits for it to finish before using the login
        // again.
        BankTestSession.await("recovery closed", recovery::isFinishing);

        // The old password is tried first on the same login instance; a refusal shows the alert
        // fragment, and the activity stays for the retry.
        BankTestSession.signIn(login, "demo", "Demo1234");
        BankTestSession.await("the old password refused",
                () -> login.getSupportFragmentManager().findFragmentByTag(TopAlertView.TAG) != null);
        ((EbkEditTextView) login.findViewById(R.id.password_cetv)).setText("Fresh24680");
        login.findViewById(R.id.login_button).performClick();
        BankTestSession.awaitStarted(login, "the private area",
                next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * False when no dialog exists or it is not showing; the text matches as a substring of any
     * shown TextView.
     */
    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, false) != null;
    }

    private static void tapInLatestDialog(String text) throws InterruptedException {
        // Needs an exact match so a longer text that contains "OK" is not chosen.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Gives the click's effects 200 ms to run before the caller checks them.
        BankTestSession.settle(200);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches,
     * exactly or as a substring.
     */
    private static View find(View view, String text, boolean exact) {
        // A hidden view cuts off its whole subtree, so text in hidden parts is never found.
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (inner != null) return inner;
            }
        }
        // Null when no shown TextView in this subtree matches, so the caller goes on to the next
        // sibling.
        return null;
    }
}
