/*
 * Tests setting up fingerprint sign-in from the security settings against a bank started for each
 * test, with Robolectric's fingerprint manager shadow reporting a sensor and one enrolled
 * fingerprint. The bank's stored access code for demo, this device and the fingerprint credential
 * type is the proof of registration: it must be absent after the terms are declined or the
 * fingerprint is deactivated, and present after the terms are accepted. Dialog buttons are found
 * by their shown text in the latest dialog. The OAuth test changes the bank's content so the app
 * uses that login, then takes AppAuth's flow step by step: the browser page, a form post to the
 * bank, the redirect, and the results passed back between activities.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.settings.SettingsViews;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.oauth.resultManager.OAuthCallbackActivity;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 76: fingerprint sign-in, from More › Security settings › Biometrics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class BiometricSettingsTest {

    /**
     * Started in setUp for each test; the tests read its data for the fingerprint's access code.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // The sensor and the enrolled fingerprint are set up in setUp, before any test signs in
        // and reaches the biometrics page.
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
        // Returns null when the bank has no fingerprint code for demo on this device.
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(), CredentialType.FINGERPRINT.getTypeId());
    }

    /** Taps the button with that word in the latest dialog (the terms), its word on screen. */
    private static void tapInDialog(String word) throws InterruptedException {
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // found button out of the await condition.
        android.view.View[] button = new android.view.View[1];
        // The assignment inside the condition stores the button when it finds one, and the test
        // waits until a dialog is showing with a shown view holding the word.
        BankTestSession.await("the terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (button[0] = BankTestSession.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word)) != null);
        // Checks that the button is on screen before clicking, since performClick alone does not
        // check this.
        BankTestSession.assertOnScreen(button[0]);
        button[0].performClick();
        BankTestSession.settle(200);
    }

    /** Opens the fingerprint's details: from the list of biometrics, or (the session's first visit) as the page opens. */
    private static void openFingerprint(PrivateActivityWithNavigation home, boolean fromList) throws InterruptedException {
        // After the first visit the page opens on the list of biometrics, which must hold exactly
        // one row, the fingerprint.
        if (fromList) {
            BankTestSession.await("the list of biometrics", () -> home.findViewById(R.id.authentication_types_rv).isShown()
                    && ((android.view.ViewGroup) home.findViewById(R.id.authentication_types_rv)).getChildCount() == 1);
            BankTestSession.assertOnScreen(home, "Default sign-in");
            ((android.view.ViewGroup) home.findViewById(R.id.authentication_types_rv)).getChildAt(0).findViewById(R.id.picker_main_layout).performClick();
        }
        // Both ways of opening end on the fingerprint's details page.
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
        // On the first visit of the session the page opens straight onto the details.
        openFingerprint(home, false);

        // The clickable view is the ebkButton inside the activate button's layout.
        home.findViewById(R.id.biometric_details_activate_button).findViewById(R.id.ebkButton).performClick();
        tapInDialog("Decline");
        // The pause comes before checking the code is absent, because that check would also pass
        // before any request had been made.
        BankTestSession.settle(300);
        assertNull(fingerprintCode());

        // After declining, the page shows the list of biometrics, so the fingerprint is opened
        // from there.
        openFingerprint(home, true);
        home.findViewById(R.id.biometric_details_activate_button).findViewById(R.id.ebkButton).performClick();
        tapInDialog("Accept");
        BankTestSession.await("the fingerprint's code at the bank", () -> fingerprintCode() != null);
        // The success message is expected only once the bank holds the code.
        BankTestSession.await("the activation", () -> SettingsViews.dialogShows("Enrolment activate success."));

        openFingerprint(home, true);
        // The deactivate button appears only once the fingerprint has been activated.
        BankTestSession.await("the deactivate button", () -> home.findViewById(R.id.biometric_details_deactivate_button).isShown());
        home.findViewById(R.id.biometric_details_deactivate_button).findViewById(R.id.ebkButton).performClick();
        BankTestSession.await("the code deleted at the bank", () -> fingerprintCode() == null);
        BankTestSession.await("the deactivation", () -> SettingsViews.dialogShows("Enrolment deactivate success."));
    }

    /**
     * Job 76 with the OAuth login (a security-centre value other than "TRUE"): after the sign-in on
     * the identity server's page, accepting the terms registers the fingerprint at the bank, and the
     * activation is reported once, when the bank has answered.
     */
    @Test
    public void job76_fingerprintActivatedOnceWithTheOAuthLogin() throws Exception {
        // Any value other than TRUE makes the app use the OAuth login; it is set before sign-in so
        // the app reads it then.
        bank.getData().putContent("SECURITY_CENTER", "SECURITY_CENTER_ENABLED", "Security centre", "FALSE");
        PrivateActivityWithNavigation home = signInOnTheIdentityServersPage("demo", "Demo1234");
        BankTestSession.turnFingerprintOn(home);
        // After the pause every dialog shown so far is counted, so a repeated success report would
        // make the count exceed one.
        BankTestSession.settle(1000);
        assertNotNull(fingerprintCode());
        int reports = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (BankTestSession.holdsText(dialog.getWindow().getDecorView(), "Enrolment activate success.")) reports++;
        }
        assertEquals(1, reports);
    }

    /**
     * The OAuth login: the landing's Login opens the identity server's page in the device's browser,
     * where the person signs in; the browser's redirect brings AppAuth's answer back to the app.
     */
    private static PrivateActivityWithNavigation signInOnTheIdentityServersPage(String alias, String password) throws Exception {
        // Provides a browser on the device for AppAuth to open the identity server's page in.
        BankTestSession.installBrowser();

        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        OAuthCallbackActivity callback = BankTestSession.show(OAuthCallbackActivity.class, BankTestSession.awaitStarted(login,
                "the OAuth step", next -> OAuthCallbackActivity.class.getName().equals(next.getComponent().getClassName())));
        // The callback activity starts AppAuth's activity for a result; its intent is taken to
        // build that activity by hand.
        ShadowActivity.IntentForResult authorization = shadowOf(callback).getNextStartedActivityForResult();
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, authorization.intent).setup();
        // The management activity launches the browser, and that intent's data is the page's URL.
        Uri page = BankTestSession.awaitStarted(login, "the browser", next -> BankTestSession.BROWSER.equals(next.getPackage())).getData();

        // the page's form posts the alias and password back to the page
        HttpURLConnection post = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects are not followed, so the 302 and its Location header, which carries AppAuth's
        // answer, can be read directly.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + alias + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        // The browser would deliver the redirect as a BROWSABLE VIEW intent; receivers of links
        // from a browser must accept that category.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> receiverType = (Class<? extends Activity>) Class.forName(redirect.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());
        Activity receiver = Robolectric.buildActivity(receiverType, redirect).create().get();
        // The receiver passes the answer on to the management activity, which gets it as a new
        // intent and finishes the exchange on resume.
        management.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        // The management activity's result is handed back to the callback activity as its activity
        // result, which completes the login.
        shadowOf(callback).receiveResult(authorization.intent, shadowOf(management.get()).getResultCode(), shadowOf(management.get()).getResultIntent());

        PrivateActivityWithNavigation home = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login,
                "the private area", next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        // The bottom navigation being shown marks the dashboard as ready.
        BankTestSession.await("the dashboard", () -> home.findViewById(R.id.bottom_nav).isShown());
        return home;
    }
}
