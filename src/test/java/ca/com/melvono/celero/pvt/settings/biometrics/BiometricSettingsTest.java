package ca.com.melvono.celero.pvt.settings.biometrics;

import static org.junit.Assert.assertNull;

import android.hardware.fingerprint.FingerprintManager;

import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.settings.SettingsViews;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 76: fingerprint sign-in, from More › Security settings › Biometrics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class BiometricSettingsTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // the device has a sensor and one fingerprint enrolled
        FingerprintManager sensor = ApplicationProvider.getApplicationContext().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(sensor);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    private BankData.DeviceAccessCode fingerprintCode() {
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(), CredentialType.FINGERPRINT.getTypeId());
    }

    /** Taps the button with that word in the latest dialog (the terms), its word on screen. */
    private static void tapInDialog(String word) throws InterruptedException {
        android.view.View[] button = new android.view.View[1];
        BankTestSession.await("the terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (button[0] = BankTestSession.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word)) != null);
        BankTestSession.assertOnScreen(button[0]);
        button[0].performClick();
        BankTestSession.settle(200);
    }

    /** Opens the fingerprint's details: from the list of biometrics, or (the session's first visit) as the page opens. */
    private static void openFingerprint(PrivateActivityWithNavigation home, boolean fromList) throws InterruptedException {
        if (fromList) {
            BankTestSession.await("the list of biometrics", () -> home.findViewById(R.id.authentication_types_rv).isShown()
                    && ((android.view.ViewGroup) home.findViewById(R.id.authentication_types_rv)).getChildCount() == 1);
            BankTestSession.assertOnScreen(home, "Default sign-in");
            ((android.view.ViewGroup) home.findViewById(R.id.authentication_types_rv)).getChildAt(0).findViewById(R.id.picker_main_layout).performClick();
        }
        BankTestSession.await("the fingerprint details", () -> BankTestSession.showsText(home, "Sign in with your fingerprint"));
    }

    /**
     * Job 76: declining the terms registers nothing; accepting them registers the fingerprint's access
     * code (the device's key) at the bank; deactivating deletes it at the bank and on the device.
     */
    @Test
    public void job76_fingerprintActivatedThenDeactivated() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Security settings");
        BankTestSession.tap(home, "Biometrics");
        openFingerprint(home, false);

        home.findViewById(R.id.biometric_details_activate_button).findViewById(R.id.ebkButton).performClick();
        tapInDialog("Decline");
        BankTestSession.settle(300);
        assertNull(fingerprintCode());

        openFingerprint(home, true);
        home.findViewById(R.id.biometric_details_activate_button).findViewById(R.id.ebkButton).performClick();
        tapInDialog("Accept");
        BankTestSession.await("the fingerprint's code at the bank", () -> fingerprintCode() != null);
        BankTestSession.await("the activation", () -> SettingsViews.dialogShows("Enrolment activate success."));

        openFingerprint(home, true);
        BankTestSession.await("the deactivate button", () -> home.findViewById(R.id.biometric_details_deactivate_button).isShown());
        home.findViewById(R.id.biometric_details_deactivate_button).findViewById(R.id.ebkButton).performClick();
        BankTestSession.await("the code deleted at the bank", () -> fingerprintCode() == null);
        BankTestSession.await("the deactivation", () -> SettingsViews.dialogShows("Enrolment deactivate success."));
    }
}
