/*
 * Robolectric tests of username recovery reached from the login screen's forgot-username link,
 * against a local bank started per test. openTheUsernameRecovery launches the login and opens the
 * recovery at its contact choice. The main test adds a business customer with an e-mail address,
 * reads the code the bank sent, confirms it, picks a username and sends it. The other test turns
 * the screen while the code dialog shows. holds and shown walk the shown view tree: one to find
 * text in a dialog, the other to reach the visible button among steps that share an id.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AliasRecoveryActivityTest {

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
     * Job 30: from the login screen's "forgot username", an e-mail address no customer has is
     * refused; Jordan's address gets a code, which confirms it; the bank lists both of the
     * address's usernames (obfuscated), the second is chosen and its password given, and the bank
     * sends that username to the address.
     */
    @Test
    public void job30_contactCodeAndPasswordSendTheUsernameToTheContact() throws Exception {
        // Adds a second customer so that the address matches two usernames.
        BankData.Customer business = bank.getData().addCustomer("jlee.design", "Design2468", "Jordan Lee", "+14165550199", false);
        // The address is set after creation so that a lookup by e-mail finds this customer.
        business.email = "jordan.lee@example.com";
        AliasRecoveryActivity recovery = openTheUsernameRecovery();
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.update_contact_mobile_phone));
        // Switches the contact choice from mobile phone to e-mail.
        BankTestSession.tap(recovery, recovery.getString(R.string.general_email));
        EbkEditTextView email = recovery.findViewById(R.id.validate_contacts_email_input);
        BankTestSession.assertOnScreen(email);
        email.setText("nobody@example.com");
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.general_email_adress));
        // The gray confirm button sends the address to the bank for lookup.
        recovery.findViewById(R.id.validate_contacts_confirm_email_gray).performClick();
        // The unknown address must produce the bank's refusal in a dialog.
        BankTestSession.await("the unknown contact refused", () -> latestDialogShows("We found no customer with this contact."));

        email.setText("jordan.lee@example.com");
        recovery.findViewById(R.id.validate_contacts_confirm_email_gray).performClick();
        // The code dialog is recognized by its token field.
        BankTestSession.await("the code field", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.token) != null);
        // The last message to the address is the newest, which is the code.
        List<String> received = bank.getData().sentTo("jordan.lee@example.com");
        // Strips the message prefix, leaving only the code.
        String code = received.get(received.size() - 1).replace("Your code is ", "");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EbkEditTextView) codeDialog.findViewById(R.id.token)).setText(code);
        codeDialog.findViewById(R.id.confirm_btn).performClick();
        // The green confirmed icon shows once the code is accepted.
        BankTestSession.await("the address confirmed", () -> recovery.findViewById(R.id.validate_contacts_confirmed_email_green).isShown());

        // The click goes to the inner ebkButton of the confirm button's layout.
        recovery.findViewById(R.id.confirm_button).findViewById(R.id.ebkButton).performClick();
        // Masking keeps the first two and last two characters: the 11-character "jlee.design"
        // becomes "jl" + 7 stars + "gn".
        BankTestSession.await("both usernames, obfuscated", () -> BankTestSession.showsText(recovery, "jo**an")
                && BankTestSession.showsText(recovery, "jl*******gn"));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(recovery, "jo**an");
        BankTestSession.assertOnScreen(recovery, "jl*******gn");
        BankTestSession.tap(recovery, "jl*******gn");
        BankTestSession.assertOnScreen(recovery.findViewById(R.id.password_alias_recovery_cet));
        ((EbkEditTextView) recovery.findViewById(R.id.password_alias_recovery_cet)).setText("Design2468");
        BankTestSession.assertOnScreen(recovery, recovery.getString(R.string.app_field_password));
        BankTestSession.assertHidden(recovery.findViewById(R.id.password_alias_recovery_cet));
        // Searches from the root view, because hidden steps keep views with the same
        // confirm_button id.
        tapShown(recovery.findViewById(R.id.scroll_form_recover_alias).getRootView(), R.id.confirm_button);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(recovery, "Description conclusion."));
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(recovery, "Description conclusion.");
        received = bank.getData().sentTo("jordan.lee@example.com");
        // The last message to the address must carry the chosen username.
        assertEquals("Your username is jlee.design", received.get(received.size() - 1));
    }

    /**
     * Job 30: the screen is turned while the code dialog shows; the restored dialog, which has
     * lost its request, closes and the contact choice goes on.
     */
    @Test
    public void job30_codeDialogClosesWhenTheScreenIsTurned() throws Exception {
        AliasRecoveryActivity recovery = openTheUsernameRecovery();
        BankTestSession.tap(recovery, recovery.getString(R.string.general_email));
        ((EbkEditTextView) recovery.findViewById(R.id.validate_contacts_email_input)).setText("jordan.lee@example.com");
        recovery.findViewById(R.id.validate_contacts_confirm_email_gray).performClick();
        BankTestSession.await("the code field", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.token) != null);

        // Recreates the activity as a rotation would.
        AliasRecoveryActivity turned = BankTestSession.turn(recovery);
        // The restored code dialog must be gone, either never shown again or dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        BankTestSession.assertOnScreen(turned.findViewById(R.id.validate_contacts_confirm_email_gray));
    }

    /** The login screen's "forgot username" link opens the recovery at its contact choice. */
    private static AliasRecoveryActivity openTheUsernameRecovery() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        // Switches to the login form, where the forgot-username link lives.
        login.goToLoginFragment();
        BankTestSession.await("the forgot-username link", () -> login.findViewById(R.id.recover_access_alias_bt) != null
                && login.findViewById(R.id.recover_access_alias_bt).isShown());
        login.findViewById(R.id.recover_access_alias_bt).performClick();
        // Shows the recovery activity from the intent the link started.
        AliasRecoveryActivity recovery = BankTestSession.show(AliasRecoveryActivity.class, BankTestSession.awaitNextStarted(login));
        BankTestSession.await("the contact choice", () -> recovery.findViewById(R.id.email_radio_button) != null
                && recovery.findViewById(R.id.email_radio_button).isShown());
        return recovery;
    }

    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null-safe: false when no dialog has been shown yet.
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search; a hidden view prunes its whole subtree, and a match only needs to
     * contain the text.
     */
    private static boolean holds(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Clicks the button of the shown EbkButton with that id (the steps' buttons share ids; hidden steps keep theirs). */
    private static void tapShown(View view, int id) throws InterruptedException {
        View found = shown(view, id);
        // The id in the message is the numeric resource id.
        assertTrue("a shown view " + id, found != null);
        found.performClick();
        BankTestSession.settle(200);
    }

    /**
     * Returns the ebkButton inside the first shown view with that id, or null if no shown view has
     * one.
     */
    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view.findViewById(R.id.ebkButton);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = shown(((ViewGroup) view).getChildAt(i), id);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
