package ca.com.melvono.celero.pvt.settings.changeAccessCode;

import static org.junit.Assert.assertEquals;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.settings.SettingsViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Job 77: changing the password from More › Security settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccessCodeTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** Types into every field of that id under the view (the new password and its repetition). */
    private static void type(View root, int id, String text) {
        if (root.getId() == id && root instanceof EbkEditTextView) {
            ((EbkEditTextView) root).setText(text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) type(((ViewGroup) root).getChildAt(i), id, text);
        }
    }

    private static void fill(PrivateActivityWithNavigation home, String oldPassword, String newPassword) throws InterruptedException {
        ((EbkEditTextView) home.findViewById(R.id.change_password_old_password_cetv)).setText(oldPassword);
        View define = home.findViewById(R.id.password_define_new_password);
        type(define, R.id.layout_define_password_password, newPassword);
        type(define, R.id.layout_define_password_reenter_password, newPassword);
        BankTestSession.tap(home, "Continue");
    }

    /**
     * Job 77: a new password shorter than the app's rule is refused on the screen; a wrong current
     * password is refused by the bank's simulation; the right one and a new
     * password that keeps the rules are confirmed and executed, and the bank then holds the new one.
     */
    @Test
    public void job77_changePasswordSimulatedThenExecuted() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Security settings");
        BankTestSession.tap(home, "Change password");
        BankTestSession.await("the change password form", () -> home.findViewById(R.id.change_password_old_password_cetv) != null
                && home.findViewById(R.id.change_password_old_password_cetv).isShown());

        fill(home, "Demo1234", "Newpass9");
        BankTestSession.assertOnScreen(home, "Old access key");
        BankTestSession.await("the app's refusal of a short password", () -> SettingsViews.dialogShows("Invalid password."));

        fill(home, "Wrong1234", "Newpass2026");
        BankTestSession.await("the bank's refusal", () -> SettingsViews.dialogShows("Your current password is incorrect."));
        assertEquals("Demo1234", bank.getData().customer("demo").password);

        fill(home, "Demo1234", "Newpass2026");
        BankTestSession.await("the confirmation page", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        assertEquals("Demo1234", bank.getData().customer("demo").password);
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the new password stored", () -> "Newpass2026".equals(bank.getData().customer("demo").password));
        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Change successful"));
    }
}
