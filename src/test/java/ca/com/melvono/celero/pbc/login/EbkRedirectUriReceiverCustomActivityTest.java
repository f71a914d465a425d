package ca.com.melvono.celero.pbc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.FirstTimeLoginDelegatePasswordActivity;
import ca.com.melvono.celero.pbc.onBoarding.OnBoardingActivity;

import com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement.LogoutManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/**
 * Job 3: the identity server's and the bank's pages send the browser back to the app on bow: links;
 * the receiver opens the screen the code names for each. (bow:/idsCallback, the OAuth answer, is
 * taken through the whole sign-in by LoginManagerFragmentTest, job 21.)
 */
@RunWith(RobolectricTestRunner.class)
public class EbkRedirectUriReceiverCustomActivityTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // the app is started, on its login screen, when the person leaves it for the browser's page
        BankTestSession.launchToLogin();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** Job 3: each bow: link the receiver knows opens its screen, with the link's customer number and kind. */
    @Test
    public void job03_eachRedirectOpensTheScreenItNames() throws Exception {
        Intent onboarding = opened("bow://onboarding?pan=4500123412341234&type=SB", OnBoardingActivity.class);
        assertEquals("4500123412341234", onboarding.getStringExtra("username"));
        assertTrue(onboarding.getBooleanExtra("isSmallBusiness", false));

        // a retail customer's first login: the kind is not small business
        Intent firstLogin = opened("bow://fltDefault?pan=4500999988887777&type=RTL", FirstTimeLoginActivity.class);
        assertEquals("4500999988887777", firstLogin.getStringExtra("username"));
        assertFalse(firstLogin.getBooleanExtra("isSmallBusiness", true));

        Intent delegate = opened("bow://ftlDelegate?pan=4500111122223333", FirstTimeLoginDelegatePasswordActivity.class);
        assertEquals("4500111122223333", delegate.getStringExtra("username"));

        opened("bow://recoverUserName", AliasRecoveryActivity.class);

        // the identity server's page after its logout, and the bare scheme
        Intent logout = opened("bow:/idsHome", LogoutManagementActivity.class);
        assertEquals(Uri.parse("bow:/idsHome"), logout.getData());
        opened("bow://", SplashScreenActivity.class);

        // signed out, an e-Transfer link handed to the receiver goes through the splash with the
        // link's parts (a browser's e-Transfer link resolves to the splash's own filter: job 2)
        Intent eTransfer = BankTestSession.awaitStarted(Robolectric.buildActivity(EbkRedirectUriReceiverCustomActivity.class,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("bow://eTransfer?type=Receive&paymentId=CA1234abcd"))).setup().get(),
                "the splash", next -> SplashScreenActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("bow://eTransfer?type=Receive&paymentId=CA1234abcd", eTransfer.getStringExtra("etransfer"));
        assertEquals("eTransfer", eTransfer.getStringExtra("host"));
        assertEquals("bow", eTransfer.getStringExtra("scheme"));
        assertEquals("type=Receive&paymentId=CA1234abcd", eTransfer.getStringExtra("encodedquery"));
    }

    /** Job 3: the password-recovery link opens the recovery form in the login screen itself. */
    @Test
    public void job03_recoverPasswordLinkShowsTheRecoveryForm() throws Exception {
        Activity receiver = receive("bow://recoverPwd");
        BankTestSession.await("the password recovery form", () -> {
            Fragment shown = ((LoginActivity) receiver).getSupportFragmentManager().findFragmentById(R.id.login_frame_layout);
            return shown != null && shown.getClass().getSimpleName().equals("PasswordRecoveryManagerFragment");
        });
        assertFalse(receiver.isFinishing());
    }

    /** The browser hands the link to the app's screen that the manifest names for it. */
    private static Activity receive(String link) throws ClassNotFoundException {
        MobileApplicationClass app = ApplicationProvider.getApplicationContext();
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName receiver = redirect.resolveActivity(app.getPackageManager());
        assertEquals(EbkRedirectUriReceiverCustomActivity.class.getName(), receiver.getClassName());
        return Robolectric.buildActivity(EbkRedirectUriReceiverCustomActivity.class, redirect).setup().get();
    }

    private static Intent opened(String link, Class<? extends Activity> screen) throws Exception {
        Activity receiver = receive(link);
        return BankTestSession.awaitStarted(receiver, screen.getSimpleName() + " for " + link,
                next -> next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()));
    }
}
