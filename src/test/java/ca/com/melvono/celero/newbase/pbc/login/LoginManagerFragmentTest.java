package ca.com.melvono.celero.newbase.pbc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabFragmentPagerAdapter;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement.LogoutManagementActivity;
import com.obledor.android.core.utils.oauth.resultManager.OAuthCallbackActivity;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerFragmentTest {


    private BankServer bank;
    private LoginActivity login;
    private OAuthCallbackActivity callback;
    private ShadowActivity.IntentForResult authorization;
    private ActivityController<AuthorizationManagementActivity> management;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // Any security-centre value other than "TRUE" turns the OAuth login on.
        bank.getData().putContent("SECURITY_CENTER", "SECURITY_CENTER_ENABLED", "Security centre", "FALSE");
        BankTestSession.installBrowser();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 21: a customer with an SMS second factor and two profiles signs in on the identity
     * server's page (a wrong password is refused there), chooses a profile, and its dashboard opens
     * with its products; the bank records the choice.
     */
    @Test
    public void job21_identityServerSignInShowsTheChosenProfilesDashboard() throws Exception {
        login = BankTestSession.launchToLogin();
        Uri page = openTheSignInPage();
        assertNull(submitThePage(page, "jordan", "Wrong0000", false));
        backToTheApp(submitThePage(page, "jordan", "Jordan5678", false));

        BankTestSession.await("the choice of profile",
                () -> login.findViewById(R.id.select_btn) != null && login.findViewById(R.id.select_btn).isShown());
        login.findViewById(R.id.select_btn).performClick();
        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                awaitStarted(PrivateActivityWithNavigation.class));
        BankTestSession.await("the chosen (first listed) profile's first product on the dashboard",
                () -> BankTestSession.showsText(dashboard, "Business Chequing"));
        BankTestSession.assertOnScreen(dashboard, "Business Chequing");
        for (BankData.Profile p : bank.getData().customer("jordan").profiles) {
            assertEquals(p.name, p.name.equals("Lee Design Inc."), p.lastAccess != null);
        }
    }

    /**
     * Job 28, OAuth: a delegate who signs in on the identity server's page is asked for the code the
     * bank sends by SMS and a new password; a wrong code is refused, the right one activates it at
     * the bank and its dashboard opens.
     */
    @Test
    public void job28_identityServerDelegateSetsItsPasswordWithTheSmsCode() throws Exception {
        login = BankTestSession.launchToLogin();
        backToTheApp(submitThePage(openTheSignInPage(), "casey.delegate", "Temp1357", false));

        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("casey.delegate") != null);
        String code = bank.getData().lastSmsCode("casey.delegate");
        ViewPager pager = login.findViewById(R.id.registration_viewpager);
        View sms = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        BankTestSession.settle(300);
        ((EbkEditTextView) sms.findViewById(R.id.layout_define_password_password)).setText("Casey24680");
        ((EbkEditTextView) sms.findViewById(R.id.layout_define_password_reenter_password)).setText("Casey24680");
        ((EbkEditTextView) sms.findViewById(R.id.registration_token_cetv)).setText(code.equals("000000") ? "111111" : "000000");
        View token = sms.findViewById(R.id.registration_token_cetv);
        BankTestSession.settle(200); // the fields' labels take their place above the typed text
        ScrollView page = (ScrollView) token.getParent().getParent();
        page.scrollTo(0, token.getBottom() - page.getHeight());
        BankTestSession.settle(200);
        BankTestSession.assertOnScreen(token);
        BankTestSession.pressShown(sms, R.id.registration_confirm_bt);
        BankTestSession.await("the wrong code refused", () -> login.getSupportFragmentManager().findFragmentByTag(TopAlertView.TAG) != null);
        BankData.Customer casey = bank.getData().customer("casey.delegate");
        assertTrue(casey.needsActivation);

        ((EbkEditTextView) sms.findViewById(R.id.registration_token_cetv)).setText(code);
        BankTestSession.pressShown(sms, R.id.registration_confirm_bt);
        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                awaitStarted(PrivateActivityWithNavigation.class));
        BankTestSession.await("the delegate's product on the dashboard", () -> BankTestSession.showsText(dashboard, "Everyday Chequing"));
        assertEquals("Casey24680", casey.password);
        assertFalse(casey.needsActivation);
    }

    /**
     * Job 23: a customer with consents pending at the bank passes the workflow's consents step
     * (LoginManagerFragment accepts the listed consents there) and reaches the dashboard; the bank
     * then holds them as accepted and asks for none at the next sign-in.
     */
    @Test
    public void job23_pendingConsentsAreAcceptedAtTheBankAndTheLoginGoesOn() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        demo.consentsRequired = true;
        assertEquals(2, data.pendingConsents(demo).size());
        login = BankTestSession.launchToLogin();

        backToTheApp(submitThePage(openTheSignInPage(), "demo", "Demo1234", false));

        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                awaitStarted(PrivateActivityWithNavigation.class));
        BankTestSession.await("the customer's first product on the dashboard",
                () -> BankTestSession.showsText(dashboard, "Everyday Chequing"));
        assertTrue(data.pendingConsents(demo).isEmpty());
        assertTrue(data.consentAccepted(demo, data.consent(1, 2)));
        assertTrue(data.consentAccepted(demo, data.consent(2, 1)));
    }

    /**
     * Job 23, from the landing: the customer turns the fingerprint on after the identity server's
     * sign-in; at the next start, the bank asking for consents, the remembered customer's
     * fingerprint sign-in (one not recognised first) shows the mandatory consent with Decline and
     * Accept; declining it ends the session at the bank and then at the identity server, and the
     * next start asks for the fingerprint again.
     */
    @Test
    public void job23_fingerprintSignInFromTheLandingAsksForTheConsents() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        ShadowFingerprintManager sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        login = BankTestSession.launchToLogin();
        backToTheApp(submitThePage(openTheSignInPage(), "demo", "Demo1234", false));
        PrivateActivityWithNavigation home = BankTestSession.show(PrivateActivityWithNavigation.class, awaitStarted(PrivateActivityWithNavigation.class));
        BankTestSession.await("the dashboard", () -> home.findViewById(R.id.bottom_nav).isShown());
        BankTestSession.turnFingerprintOn(home);
        // the app is closed; the bank ends the session when it times out, and then asks for consents
        home.finish();
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
        data.endSessions(demo);
        demo.consentsRequired = true;

        login = BankTestSession.launchToLogin();
        BankTestSession.await("the fingerprint asked for", () -> BankTestSession.dialogSays("Touch the fingerprint sensor"));
        sensor.authenticationFails();
        BankTestSession.await("the fingerprint refused", () -> BankTestSession.dialogSays("Fingerprint not recognised. Try again."));
        sensor.authenticationSucceeds();
        BankTestSession.await("the consent", () -> BankTestSession.showsText(login, "Terms of online banking"));
        BankTestSession.assertOnScreen(login, "The terms that apply to your use of online banking.");
        BankTestSession.assertOnScreen(login, login.getString(R.string.general_decline));
        BankTestSession.assertOnScreen(login, login.getString(R.string.general_accept));
        assertEquals(1, data.openSessions(demo));

        BankTestSession.tap(login, login.getString(R.string.general_decline));
        BankTestSession.await("the session ended at the bank", () -> data.openSessions(demo) == 0);
        // the identity server ends its session through the browser
        callback = BankTestSession.show(OAuthCallbackActivity.class, awaitStarted(OAuthCallbackActivity.class));
        authorization = shadowOf(callback).getNextStartedActivityForResult();
        ActivityController<LogoutManagementActivity> ending = Robolectric.buildActivity(LogoutManagementActivity.class, authorization.intent).setup();
        Uri endSession = BankTestSession.awaitStarted(login, "the browser", next -> BankTestSession.BROWSER.equals(next.getPackage())).getData();
        HttpURLConnection end = (HttpURLConnection) new URL(endSession.toString()).openConnection();
        end.setInstanceFollowRedirects(false);
        assertEquals(302, end.getResponseCode());
        ending.newIntent(shadowOf(receiveRedirect(Uri.parse(end.getHeaderField("Location")))).getNextStartedActivity()).resume();
        assertEquals(Activity.RESULT_OK, shadowOf(ending.get()).getResultCode());
        assertEquals(2, data.pendingConsents(demo).size());
        login.finish();
        login = BankTestSession.launchToLogin();
        BankTestSession.await("the fingerprint asked for again", () -> BankTestSession.dialogSays("Touch the fingerprint sensor"));
        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
    }

    /**
     * Job 2: the Interac e-Transfer link of a transfer sent to demo opens the splash; after the sign-in
     * on the identity server's page (the login that loads the customer's products), the private area
     * opens the page that accepts it, with the bank's transfer: its sender, amount and question.
     */
    @Test
    public void job02_eTransferLinkOpensThePageOfTheBanksTransferAfterSignIn() throws Exception {
        BankData.IncomingETransfer sent = bank.getData().incomingETransfers(bank.getData().customer("demo")).get(0);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bow://eTransfer?type=Receive&paymentId=" + sent.id))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(link.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));
        login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitNextStarted(BankTestSession.show(SplashScreenActivity.class, link)));

        backToTheApp(submitThePage(openTheSignInPage(), "demo", "Demo1234", false));

        PrivateActivityWithNavigation home = BankTestSession.show(PrivateActivityWithNavigation.class,
                awaitStarted(PrivateActivityWithNavigation.class));
        BankTestSession.await("the transfer's sender", () -> BankTestSession.showsText(home, sent.senderName));
        assertTrue(BankTestSession.showsText(home, sent.securityQuestion));
        assertTrue(BankTestSession.showsText(home, "150"));
    }

    /** Job 21: a sign-in cancelled on the page goes back to the pre-login screen, with no error shown. */
    @Test
    public void job21_cancelledSignInGoesBackToThePreLogin() throws Exception {
        login = BankTestSession.launchToLogin();
        backToTheApp(submitThePage(openTheSignInPage(), "demo", "", true));

        BankTestSession.await("the pre-login screen", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.login_frame_layout) instanceof PreLoginManagerFragment);
        assertNull(login.getSupportFragmentManager().findFragmentByTag(TopAlertView.TAG));
    }

    /** The app's OAuth step asks for a sign-in: AppAuth's screen opens the page in the browser. */
    private Uri openTheSignInPage() throws InterruptedException {
        login.goToLoginFragment();
        callback = BankTestSession.show(OAuthCallbackActivity.class, awaitStarted(OAuthCallbackActivity.class));
        authorization = shadowOf(callback).getNextStartedActivityForResult();
        management = Robolectric.buildActivity(AuthorizationManagementActivity.class, authorization.intent).setup();
        return BankTestSession.awaitStarted(login, "the start of the browser", next -> BankTestSession.BROWSER.equals(next.getPackage())).getData();
    }

    /** The browser's redirect reaches the app's screen for that link, and AppAuth's answer the OAuth step. */
    private void backToTheApp(Uri redirect) throws ClassNotFoundException {
        Activity receiver = receiveRedirect(redirect);
        management.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        shadowOf(callback).receiveResult(authorization.intent, shadowOf(management.get()).getResultCode(),
                shadowOf(management.get()).getResultIntent());
    }

    /** Waits for the next screen the app starts of that type, passing over others. */
    private Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        return BankTestSession.awaitStarted(login, "the start of " + type.getSimpleName(),
                next -> next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()));
    }

    /**
     * What the person does in the browser: opens the page, types alias and password, signs in or
     * cancels; null when the page refuses them.
     */
    private static Uri submitThePage(Uri page, String alias, String password, boolean cancel) throws IOException {
        String html = read((HttpURLConnection) new URL(page.toString()).openConnection());
        Map<String, String> form = new LinkedHashMap<>();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(html);
        while (hidden.find()) {
            form.put(unescape(hidden.group(1)), unescape(hidden.group(2)));
        }
        form.put("username", alias);
        form.put("password", password);
        if (cancel) form.put("cancel", "");
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">").matcher(html);
        assertTrue(action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(page.toString()), action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (post.getResponseCode() == 200) {
            assertTrue(read(post).contains("The alias or password is incorrect."));
            return null;
        }
        assertEquals(302, post.getResponseCode());
        return Uri.parse(post.getHeaderField("Location"));
    }

    /** The system hands the browser's redirect to the app's screen for that link. */
    private static Activity receiveRedirect(Uri back) throws ClassNotFoundException {
        MobileApplicationClass app = ApplicationProvider.getApplicationContext();
        Intent redirect = new Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName receiver = redirect.resolveActivity(app.getPackageManager());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(receiver.getClassName());
        return Robolectric.buildActivity(type, redirect).create().get();
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
