package ca.com.melvono.celero.pbc.releaseNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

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

    @Test
    public void job19_mandatoryNewerReleaseShowsTheUpdateDialogThatHandsTheLinkOn() throws Exception {
        BankData.Release newer = bank.getData().addRelease("99.0.0", "Big update", true);
        newer.notes.add(new String[]{"New look", "A fresh dashboard."});
        newer.androidLink = "https://store.example/celero";
        LoginActivity login = BankTestSession.launchToLogin();
        BankTestSession.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ReleaseNotesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is available", ((TextView) dialog.findViewById(R.id.release_notes_title)).getText().toString());
        // mandatory: back does not close it
        dialog.onBackPressed();
        BankTestSession.settle(200);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.update_now_bt).performClick();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/celero", store.getDataString());
    }
}
