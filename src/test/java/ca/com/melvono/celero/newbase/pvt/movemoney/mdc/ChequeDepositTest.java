/*
 * Drives a mobile cheque deposit end to end under Robolectric against the test bank server. setUp
 * starts the bank, signs demo in and opens the Move Money tab, and tearDown ends the bank session.
 * The test fills the deposit form and answers both camera requests through takePicture, which
 * writes a JPEG to the cache and returns its path as the activity's result. It then checks the
 * confirmation, the balances and the recorded operation through product, while shown gives the
 * fragment in the navigation host.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.chequeDeposit.takePhoto.TakePhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ChequeDepositTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        // The bank is started before sign-in, and the tab is opened last, so each test begins on
        // the Move Money tab.
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_move_money);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, failed ones included, so the bank started in setUp is
        // always ended.
        BankTestSession.end(bank);
    }

    /**
     * Job 55: a cheque is deposited to savings: the account chosen from the bank's list, the amount, both
     * sides taken with the camera; the bank reads it, and the confirmation credits the account.
     */
    @Test
    public void job55_chequeDepositCreditsTheAccount() throws Exception {
        BankTestSession.tap(home, "Deposit a cheque");
        // Waits for both the fragment and its amount field, since the fragment can be in place
        // before its views are built.
        BankTestSession.await("the deposit form", () -> shown() instanceof NewChequeDepositManager && home.findViewById(R.id.cheque_deposit_amount_input) != null);
        // nothing given yet: the form asks for the account and both sides
        BankTestSession.tap(home, "Continue");
        // Continue with nothing filled in shows the form's prompts instead of going on.
        assertTrue(BankTestSession.showsText(home, "Take a picture of the front of the cheque."));
        assertTrue(BankTestSession.showsText(home, "Choose the account to deposit to."));

        // The chooser's clickable row is looked up only once it exists, so performClick is never
        // called on null.
        BankTestSession.await("the bank's accounts", () -> home.findViewById(R.id.cheque_deposit_account_frame).findViewById(R.id.product_chooser_ll) != null);
        home.findViewById(R.id.cheque_deposit_account_frame).findViewById(R.id.product_chooser_ll).performClick();
        BankTestSession.tapInDialog("High Interest Savings");
        ((CeleroEditText) home.findViewById(R.id.cheque_deposit_amount_input)).setText("120.50");
        // below the chosen account: both capture buttons and the form's Continue
        BankTestSession.assertOnScreen(home.findViewById(R.id.cheque_deposit_capture_cheque_image_front_button));
        BankTestSession.assertOnScreen(home.findViewById(R.id.cheque_deposit_capture_cheque_image_back_button));
        BankTestSession.assertOnScreen(home, "Continue");
        takePicture(R.id.cheque_deposit_capture_cheque_image_front_button, "front_camera", Color.WHITE);
        takePicture(R.id.cheque_deposit_capture_cheque_image_back_button, "back_camera", Color.LTGRAY);
        // Once the front picture has come back, the prompt for it is gone.
        assertTrue(!BankTestSession.showsText(home, "Take a picture of the front of the cheque."));
        BankTestSession.tap(home, "Continue");

        // the bank has read it; the confirmation, with nothing credited yet
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "High Interest Savings - 0012-9876543"));
        assertTrue(BankTestSession.showsText(home, "$120.50"));
        // Confirmation alone credits nothing, so savings still holds 10200.00.
        assertEquals(new BigDecimal("10200.00"), product("0012-9876543").balance);
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Approve success."));
        // Takes the first entry the bank's cheque deposit map yields.
        BankData.ChequeDeposit deposit = bank.getData().chequeDeposits.values().iterator().next();
        assertTrue(deposit.confirmed);
        // 10200.00 + 120.50 = 10320.50 once the deposit is confirmed.
        assertEquals(new BigDecimal("10320.50"), product("0012-9876543").balance);
        assertEquals("Mobile cheque deposit " + deposit.reference, product("0012-9876543").operations.get(product("0012-9876543").operations.size() - 1).description);
    }

    /** Taps a capture button; the camera's screen (a stand-in here) hands back a picture it saved. */
    private void takePicture(int button, String side, int colour) throws Exception {
        home.findViewById(button).performClick();
        BankTestSession.settle(200);
        // Robolectric records startActivityForResult calls, and the next one must be aimed at
        // TakePhotoActivity.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), asked.intent.getComponent().getClassName());
        // A 64×32 picture filled with one colour gives each side its own file contents.
        Bitmap picture = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        // The file is named after the side, for example front_camera.jpg in the app's cache
        // directory.
        File file = new File(home.getCacheDir(), side + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle photo = new Bundle();
        photo.putString("photo_bitmap", file.getPath());
        // The request's photo_type is echoed back so the form can tell which side the picture
        // belongs to, and the file path travels in a bundle under photo_bitmap.
        Intent result = new Intent().putExtra("photo_type", asked.intent.getStringExtra("photo_type")).putExtra("bundle_photo", photo);
        // Delivers RESULT_OK to home as if the camera screen had finished.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, result);
        BankTestSession.settle(200);
    }

    private BankData.Product product(String number) {
        // Looks up the account by number in demo's first profile.
        return bank.getData().product(bank.getData().customer("demo").profiles.get(0), number);
    }

    private Fragment shown() {
        // The fragment currently in the navigation host container.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }
}
