package ca.com.melvono.celero.pbc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;

import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;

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

/** Job 22: the login screen's fingerprint sign-in, with the fingerprint registered in Biometrics settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class BiometricLoginTest {

    private BankServer bank;
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // the device has a sensor and two fingerprints enrolled
        sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(2);
    }

    @After
    public void tearDown() throws Exception {
        // the next test starts as a new install does: signing in with the password
        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
        BankTestSession.end(bank);
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && BankTestSession.holdsText(dialog.getWindow().getDecorView(), text);
    }

    private BankData.DeviceAccessCode fingerprintCode() {
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(), CredentialType.FINGERPRINT.getTypeId());
    }

    /** Job 76's way: More › Security settings › Biometrics turns the fingerprint on; then More › Profile › Logout. */
    private LoginActivity turnFingerprintOnAndLogOut() throws InterruptedException {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.turnFingerprintOn(home);
        BankTestSession.await("the fingerprint's key at the bank", () -> fingerprintCode() != null);

        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Logout");
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitStarted(home, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName())));
        assertEquals(0, bank.getData().openSessions(bank.getData().customer("demo")));
        login.goToLoginFragment();
        BankTestSession.await("the fingerprint asked for", () -> dialogShows("Touch the fingerprint sensor"));
        return login;
    }

    /**
     * Job 22: with the fingerprint turned on in Biometrics settings, the login screen asks for it at
     * once; one not recognised says so, and one recognised (asked again from the biometric button)
     * signs in with what the fingerprint key signed, to the dashboard with the products.
     */
    @Test
    public void job22_registeredFingerprintSignsIn() throws Exception {
        LoginActivity login = turnFingerprintOnAndLogOut();
        BankData.Customer demo = bank.getData().customer("demo");

        sensor.authenticationFails();
        BankTestSession.await("the fingerprint refused", () -> dialogShows("Fingerprint not recognised. Try again."));
        ShadowDialog.getLatestDialog().cancel();
        BankTestSession.settle(200);
        assertEquals(0, bank.getData().openSessions(demo));

        BankTestSession.tap(login, "With fingerprint");
        BankTestSession.await("the fingerprint asked for again", () -> dialogShows("Touch the fingerprint sensor"));
        sensor.authenticationSucceeds();
        PrivateActivityWithNavigation back = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login,
                "the private area", next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        BankTestSession.await("the dashboard with the products", () -> BankTestSession.showsText(back, "Everyday Chequing"));
        assertEquals(1, bank.getData().openSessions(demo));
    }

    /**
     * Job 22's rules: a fingerprint whose key the bank no longer holds is refused by the bank; three
     * fingerprints not recognised hide the biometric button and say that the tries are used up.
     */
    @Test
    public void job22_fingerprintUnknownToTheBankRefusedAndThreeMissesEndTheTries() throws Exception {
        LoginActivity login = turnFingerprintOnAndLogOut();
        bank.getData().deviceAccessCodes.remove(fingerprintCode());

        sensor.authenticationSucceeds();
        BankTestSession.await("the bank's refusal", () -> dialogShows("The alias or password is incorrect."));
        assertEquals(0, bank.getData().openSessions(bank.getData().customer("demo")));

        BankTestSession.tap(login, "With fingerprint");
        for (int miss = 0; miss < 3; miss++) {
            BankTestSession.await("the fingerprint asked for", () -> ShadowDialog.getLatestDialog().isShowing());
            sensor.authenticationFails();
            BankTestSession.settle(100);
        }
        BankTestSession.await("the tries used up", () -> dialogShows("Fingerprint maximum tries"));
        assertFalse(login.findViewById(R.id.login_biometric_button).isShown());
    }

    /**
     * Job 22: once three fingerprints not recognised have closed the question, the sensor no longer
     * listens, so a finger laid on it then asks nothing of the closed question.
     */
    @Test
    public void job22_sensorStopsListeningWhenTheTriesAreUsedUp() throws Exception {
        turnFingerprintOnAndLogOut();
        for (int miss = 0; miss < 3; miss++) {
            sensor.authenticationFails();
            BankTestSession.settle(100);
        }
        BankTestSession.await("the tries used up", () -> dialogShows("Fingerprint maximum tries"));
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
    }

    /**
     * Job 22: the login screen turned while it asks for the fingerprint (the question comes back
     * without the screen's listener); the fingerprint recognised then closes the question, and the
     * login screen stays with its fingerprint button.
     */
    @Test
    public void job22_fingerprintRecognisedAfterTheScreenTurnsClosesTheQuestion() throws Exception {
        LoginActivity login = BankTestSession.turn(turnFingerprintOnAndLogOut());
        BankTestSession.await("the fingerprint asked for", () -> dialogShows("Touch the fingerprint sensor"));
        sensor.authenticationSucceeds();
        BankTestSession.await("the question closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        BankTestSession.settle(500);
        assertEquals(login, MobileApplicationClass.getInstance().getTopActivity());
        assertTrue(login.findViewById(R.id.login_biometric_button).isShown());
    }

    /**
     * Job 22: the voice question, open when the screen turns, closes instead of staying without the
     * login screen's listener, where its cancel would do nothing on a dialog that Back can't close.
     */
    @Test
    public void job22_voiceQuestionClosesWhenTheScreenTurns() throws Exception {
        LoginActivity login = BankTestSession.launchToLogin();
        LoginGenericBiometricDialogFragment question = LoginGenericBiometricDialogFragment.newInstance(CredentialType.VOICE_RECOGNITION,
                "challenge-1", LoginGenericBiometricDialogFragment.AuthenticationState.INITIAL);
        question.setBiometricAuthenticationInterface(new LoginGenericBiometricDialogFragment.BiometricAuthenticationInterface() {
            @Override
            public void onCancel() {
                question.dismiss();
            }

            @Override
            public void onRecordingEnded(String base64Audio) {
            }
        });
        question.show(login.getSupportFragmentManager(), LoginGenericBiometricDialogFragment.TAG);
        BankTestSession.await("the voice question", () -> question.getDialog() != null && question.getDialog().isShowing());
        LoginActivity turned = BankTestSession.turn(login);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(LoginGenericBiometricDialogFragment.TAG));
    }
}
