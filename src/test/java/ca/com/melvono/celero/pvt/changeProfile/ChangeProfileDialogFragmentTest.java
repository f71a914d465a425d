/*
 * Signs in, picks the business profile, then switches to the personal profile through the
 * change-profile dialog, with a Robolectric runner and a bank server that is started fresh for
 * each test and stopped after it. The test moves through the screens in order and waits for each
 * one before acting on it. It checks both what the screens show and what the bank has recorded.
 * Three helpers look inside the latest dialog: find walks the shown view tree for an exact trimmed
 * text, latestDialogShows applies it to the current dialog, and tapInDialog waits for a match and
 * clicks it or its nearest clickable ancestor.
 */
package ca.com.melvono.celero.pvt.changeProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeProfileDialogFragmentTest {

    /**
     * Started in setUp and ended in tearDown, so each test gets its own bank and its data changes
     * never reach another test.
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
     * Job 25: signed in on the business profile, More › Profile › Change profile lists both
     * profiles; a search that finds none, then the personal profile, confirmed: the private area
     * starts again with the personal profile's products, and the bank records the choice; its
     * Profile page shows no last access, as it was never used before.
     */
    @Test
    public void job25_changeProfileRestartsThePrivateAreaWithTheOtherProfile() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        BankTestSession.signIn(login, "jordan", "Jordan5678");
        BankTestSession.enterSmsCode(login, bank, "jordan");
        // The profile chooser appears only after the SMS step; waiting until select_btn is shown
        // keeps the click from landing before the chooser is laid out.
        BankTestSession.await("the choice of profile",
                () -> login.findViewById(R.id.select_btn) != null && login.findViewById(R.id.select_btn).isShown());
        login.findViewById(R.id.select_btn).performClick();
        // Clicking select starts the private activity from the login screen; the intent that was
        // started is captured and that activity is brought up from it.
        PrivateActivityWithNavigation home = BankTestSession.show(PrivateActivityWithNavigation.class,
                BankTestSession.awaitNextStarted(login));
        BankTestSession.await("the business dashboard", () -> BankTestSession.showsText(home, "Business Chequing"));
        // Read before the switch so the same object can be checked again afterwards: null here,
        // and set once the bank records the choice.
        BankData.Profile personal = bank.getData().customer("jordan").profiles.get(0);
        assertEquals(null, personal.lastAccess);

        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.await("the change profile button", () -> home.findViewById(R.id.change_profile_btn) != null
                && home.findViewById(R.id.change_profile_btn).isShown());
        TextView change = home.findViewById(R.id.change_profile_btn);
        assertEquals("Switch profiles", change.getText().toString());
        BankTestSession.assertOnScreen(change);
        change.performClick();

        // Waits until the latest dialog is showing and lists the personal profile by its name.
        BankTestSession.await("the list of profiles", () -> latestDialogShows(" Jordan Lee") || latestDialogShows("Jordan Lee"));
        AutoCompleteTextView search = ShadowDialog.getLatestDialog().findViewById(R.id.profile_searcher_actv);
        // A search with no matching profile must show the empty result before the real search is
        // typed.
        search.setText("Acme");
        BankTestSession.await("no profile found", () -> latestDialogShows("No results"));
        // A partial name narrows the list, and the personal profile is then tapped by its full
        // name.
        search.setText("jor");
        tapInDialog("Jordan Lee");
        BankTestSession.await("the confirmation", () -> latestDialogShows("Switch profiles"));
        // The confirmation carries the same label as the opening button, so this second tap
        // confirms the switch.
        tapInDialog("Switch profiles");

        // The switch starts the private activity again; only an intent for that class is accepted,
        // so any other start in between is skipped.
        PrivateActivityWithNavigation again = BankTestSession.show(PrivateActivityWithNavigation.class,
                BankTestSession.awaitStarted(home, "the private area again",
                        next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        BankTestSession.await("the personal profile's products", () -> BankTestSession.showsText(again, "Car Loan"));
        // The bank must have stamped the personal profile's last access when it was chosen.
        assertNotNull(personal.lastAccess);
        BankTestSession.tapTab(again, R.id.nav_more);
        BankTestSession.tap(again, "Profile");
        BankTestSession.await("the profile page", () -> again.findViewById(R.id.lastAccessTv) != null);
        BankTestSession.assertOnScreen(again, "Last access: -"); // the profile was never used before
    }

    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns false while no dialog exists or the latest one has been dismissed, so a wait
        // keeps polling instead of failing on a null window.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown view of the latest dialog that holds that text, as BankTestSession.tap does in a window. */
    private static void tapInDialog(String text) throws InterruptedException {
        // A one-slot array lets the polling lambda hand the found view back out, because a lambda
        // can only write into an effectively final holder.
        View[] found = new View[1];
        BankTestSession.await("\"" + text + "\" to tap", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && (found[0] = find(dialog.getWindow().getDecorView(), text)) != null;
        });
        View target = found[0];
        // The matched view is often a label inside a clickable row; climbing through the parents
        // finds that row, and the loop stops at the root, where the parent is no longer a View.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : found[0]).performClick();
        // Gives the click's handlers time to run before the next step looks at the screen.
        BankTestSession.settle(200);
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so the walk stops there and only visible text can
        // match.
        if (!view.isShown()) return null;
        // Text is compared after trimming, so spaces around a label do not block a match; the
        // first match in depth-first order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = find(group.getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
