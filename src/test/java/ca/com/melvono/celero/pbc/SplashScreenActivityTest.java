/*
 * Robolectric test that launches the splash against a local bank started for each test. It follows
 * the splash's hand-off to the login screen, checks the release notes passed along with it, and
 * checks the onboarding dialog the login then shows.
 */
package ca.com.melvono.celero.pbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesOnboardDialog;

import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** Job 1: the launch goes through the splash's checks to the login screen, which offers the tour of the installed release's notes. */
    @Test
    public void job1_launchReachesLoginWithReleaseNotes() throws Exception {
        SplashScreenActivity splash = BankTestSession.launchSplash();
        // Captures the intent the splash starts once its checks finish.
        Intent next = BankTestSession.awaitNextStarted(splash);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ReleaseNotesOutput notes = (ReleaseNotesOutput) next.getSerializableExtra(SplashScreenActivity.RELEASE_NOTES);
        // The notes must match the bank's latest release number.
        assertEquals(bank.getData().latestRelease().number, notes.getNumber());
        // the installed version is the bank's latest: no newer release, no update's details
        assertNull(next.getSerializableExtra(SplashScreenActivity.RELEASE_NOTES_DETAILS));

        BankTestSession.show(LoginActivity.class, next);
        // The latest dialog is the release notes onboarding dialog the login shows on start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReleaseNotesOnboardDialog && dialog.isShowing());
    }
}
