package ca.com.melvono.celero.pbc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private BankServer bank;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
    }

    @After
    public void tearDown() {
        bank.stop();
    }

    /** Job 20: the right alias and password sign in and open the private area. */
    @Test
    public void job20_rightCredentialsOpenThePrivateArea() throws Exception {
        signIn("demo", "Demo1234");

        Intent next = BankTestSession.awaitNextStarted(login);
        assertEquals(PrivateActivityWithNavigation.class.getName(), next.getComponent().getClassName());
    }

    /** Job 21 (issue 7): a wrong password shows the error and stays on the login screen. */
    @Test
    public void job21_wrongPasswordShowsErrorAndStays() throws Exception {
        signIn("demo", "Wrong9999");

        BankTestSession.await("the error is shown",
                () -> login.getSupportFragmentManager().findFragmentByTag(TopAlertView.TAG) != null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Types the alias, goes on, then types the password and signs in, as a person does. */
    private void signIn(String alias, String password) throws Exception {
        BankTestSession.await("the login fields", () -> login.findViewById(R.id.username_cetv) != null);
        ((EbkEditTextView) login.findViewById(R.id.username_cetv)).setText(alias);
        login.findViewById(R.id.login_button).performClick();
        BankTestSession.await("the password field", () -> login.findViewById(R.id.password_cetv).isShown());
        ((EbkEditTextView) login.findViewById(R.id.password_cetv)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }
}
