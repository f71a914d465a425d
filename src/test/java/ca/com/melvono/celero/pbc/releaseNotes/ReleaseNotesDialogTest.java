/*
 * Drives the login screen's release-notes flow against a bank server that setUp starts fresh and
 * tearDown ends. The single test launches to login twice. The first launch offers the installed
 * release's notes as a paged tour, closed by its toolbar button. Before the second launch the test
 * adds a newer release to the bank's data, which brings up an update dialog instead.
 * ShadowDialog.getLatestDialog tells which dialog is up; BankTestSession supplies the polling
 * waits and the on-screen checks.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 19: the release notes that the splash reads from the bank, shown on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesDialogTest {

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
     * Job 19: the first start of the installed version (15.2.2, the bank's latest release) offers
     * the tour of its notes, Skip then Done on its last page; the next start, once the bank
     * publishes a newer mandatory release, shows only the update dialog, which back does not close.
     */
    @Test
    public void job19_tourOfTheInstalledReleaseThenAMandatoryNewerReleaseShowsTheUpdateDialog() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        // The dialog comes up only after the bank has answered, so the test polls for it rather
        // than checking at once.
        BankTestSession.await("the tour", () -> ShadowDialog.getLatestDialog() instanceof ReleaseNotesOnboardDialog);
        Dialog tour = ShadowDialog.getLatestDialog();
        // A page's text may not be laid out yet when the dialog appears, so the wait comes before
        // the visibility check.
        BankTestSession.await("the tour's first note", () -> BankTestSession.shownWithText(tour.getWindow().getDecorView(), "Quicker transfers") != null);
        BankTestSession.assertOnScreen(BankTestSession.shownWithText(tour.getWindow().getDecorView(), "Quicker transfers"));
        TextView skip = tour.findViewById(R.id.skip_done_release_notes_toolbar);
        BankTestSession.assertOnScreen(skip);
        assertEquals("Skip", skip.getText().toString());
        ((ViewPager) tour.findViewById(R.id.pagerView)).setCurrentItem(1);
        BankTestSession.await("the tour's last note", () -> BankTestSession.shownWithText(tour.getWindow().getDecorView(), "Your picture") != null);
        // The same toolbar view relabels itself: it reads "Skip" on page 0 and "Done" once the
        // pager is on page 1, the tour's last page here.
        assertEquals("Done", skip.getText().toString());
        skip.performClick();
        assertFalse(tour.isShowing());
        // Closing the tour stores the bank's latest release number in ConfigData, which is the
        // value the test compares.
        assertEquals(bank.getData().latestRelease().number, ConfigData.getReleaseNotesAppVersion());

        // The third argument marks the release mandatory. Its number, 99.0.0, is above the
        // installed one, so it becomes the bank's latest.
        BankData.Release newer = bank.getData().addRelease("99.0.0", "Big update", true);
        newer.notes.add(new String[]{"New look", "A fresh dashboard."});
        newer.androidLink = "https://store.example/celero";
        // login is reassigned so that the store intent is read from the activity that shows the
        // update dialog.
        login = BankTestSession.launchToLogin();
        BankTestSession.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ReleaseNotesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BankTestSession.assertOnScreen(BankTestSession.shownWithText(dialog.getWindow().getDecorView(), "A new version is available"));
        // mandatory: back does not close it
        dialog.onBackPressed();
        // The short settle gives a dismissal time to happen before isShowing is checked.
        BankTestSession.settle(200);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        BankTestSession.assertOnScreen(dialog.findViewById(R.id.update_now_bt));
        dialog.findViewById(R.id.update_now_bt).performClick();
        // The button starts an ACTION_VIEW intent whose data is the release's androidLink.
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/celero", store.getDataString());
    }
}
