package ca.com.melvono.celero.pbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesDialog;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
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
    public void tearDown() {
        bank.stop();
    }

    /** Job 1: the launch goes through the splash's checks to the login screen, which shows the server's release notes. */
    @Test
    public void job1_launchReachesLoginWithReleaseNotes() throws Exception {
        SplashScreenActivity splash = BankTestSession.launchSplash();
        Intent next = BankTestSession.awaitNextStarted(splash);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ReleaseNotesOutput notes = (ReleaseNotesOutput) next.getSerializableExtra(SplashScreenActivity.RELEASE_NOTES);
        ReleaseNote update = (ReleaseNote) next.getSerializableExtra(SplashScreenActivity.RELEASE_NOTES_DETAILS);
        assertEquals(bank.getData().latestRelease().number, notes.getNumber());
        assertEquals(bank.getData().content("ONBOARDINGTOUR", "UpdateAvailable").title, update.getTitle());

        BankTestSession.show(LoginActivity.class, next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReleaseNotesDialog && dialog.isShowing());
    }
}
