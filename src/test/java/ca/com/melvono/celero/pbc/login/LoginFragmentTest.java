/*
 * Robolectric tests that drive the login screen against a bank server started for each test, and
 * check where a sign-in leads. setUp starts the bank, opens the login activity and switches it to
 * the login fragment, in that order, so each test begins on the alias and password fields;
 * tearDown ends the same bank. The successful paths are checked through the next activity the
 * login starts and the texts its dashboard shows, the failing one through the alert fragment and
 * the lack of any started activity.
 */
package ca.com.melvono.celero.pbc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

    /**
     * Kept so tearDown ends the server that setUp started, and so the SMS step can read the code
     * it sent.
     */
    private BankServer bank;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        login = BankTestSession.launchToLogin();
        // Without this switch the activity is not on the login fragment and signIn has no fields
        // to fill.
        login.goToLoginFragment();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** Job 20: the right alias and password open the dashboard with the customer's products. */
    @Test
    public void job20_rightCredentialsShowTheDashboardWithTheProducts() throws Exception {
        BankTestSession.signIn(login, "demo", "Demo1234");

        Intent next = BankTestSession.awaitNextStarted(login);
        // The started intent is checked by class name before an activity is built from it, so a
        // wrong destination fails here and not in a later wait.
        assertEquals(PrivateActivityWithNavigation.class.getName(), next.getComponent().getClassName());
        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class, next);
        BankTestSession.await("the customer's first product on the dashboard",
                () -> BankTestSession.showsText(dashboard, "Everyday Chequing"));
    }

    /** Job 20: with an SMS second factor, the code the bank sent and the chosen profile open its dashboard. */
    @Test
    public void job20_smsCodeAndChosenProfileShowTheDashboard() throws Exception {
        BankTestSession.signIn(login, "jordan", "Jordan5678");
        // Takes the bank so the code sent for this alias can be read and typed.
        BankTestSession.enterSmsCode(login, bank, "jordan");

        // The null check comes first because the button is only in the hierarchy once the profile
        // step is attached.
        BankTestSession.await("the choice of profile",
                () -> login.findViewById(R.id.select_btn) != null && login.findViewById(R.id.select_btn).isShown());
        login.findViewById(R.id.select_btn).performClick();
        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                BankTestSession.awaitNextStarted(login));
        BankTestSession.await("the chosen (first listed) profile and its first product on the dashboard",
                () -> BankTestSession.showsText(dashboard, "Lee Design Inc.")
                        && BankTestSession.showsText(dashboard, "Business Chequing"));
    }

    /**
     * Job 20: a wrong password shows the error and stays on the login screen, where the password
     * field is named and the way back to the landing is on screen.
     */
    @Test
    public void job20_wrongPasswordShowsErrorAndStays() throws Exception {
        BankTestSession.signIn(login, "demo", "Wrong9999");

        // The refusal is detected through the alert fragment's tag, not through its text.
        BankTestSession.await("the error is shown",
                () -> login.getSupportFragmentManager().findFragmentByTag(TopAlertView.TAG) != null);
        assertFalse(login.isFinishing());
        // Null means the login started no other activity after the refused sign-in.
        assertNull(shadowOf(login).getNextStartedActivity());
        View password = login.findViewById(R.id.password_cetv);
        BankTestSession.assertOnScreen(password);
        // The field's label is the hint of its inner floating-label EditText, turned into a String
        // so it compares with the resource text.
        assertEquals(login.getString(R.string.app_field_password),
                String.valueOf(((EditText) password.findViewById(R.id.floating_label_edit_text)).getHint()));
        BankTestSession.assertOnScreen(login, login.getString(R.string.general_back));
    }
}
