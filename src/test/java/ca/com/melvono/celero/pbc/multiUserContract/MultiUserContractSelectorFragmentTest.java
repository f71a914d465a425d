package ca.com.melvono.celero.pbc.multiUserContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MultiUserContractSelectorFragmentTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 24: a customer with two profiles signs in (alias, password, SMS code), looks for a profile
     * in the list that is not there, then finds and picks the second one; its dashboard opens with
     * its products, and the bank records the choice.
     */
    @Test
    public void job24_secondProfileFromTheListOpensItsDashboard() throws Exception {
        LoginActivity login = signInToTheSlider();

        // the slider: its profiles' white names stand on a dark colour, its buttons have their words
        BankTestSession.assertReadable((TextView) BankTestSession.withText(login.getWindow().getDecorView(), " Jordan Lee"));
        assertEquals(login.getString(R.string.general_continue), ((Button) login.findViewById(R.id.select_btn)).getText().toString());
        assertEquals(login.getString(R.string.general_cancel), ((Button) login.findViewById(R.id.cancel_slider_btn)).getText().toString());
        BankTestSession.assertOnScreen(login.findViewById(R.id.select_btn));
        BankTestSession.assertOnScreen(login.findViewById(R.id.cancel_slider_btn));

        BankTestSession.tap(login, "View list");
        BankTestSession.await("the search box", () -> login.findViewById(R.id.profile_searcher_actv) != null);
        AutoCompleteTextView search = login.findViewById(R.id.profile_searcher_actv);
        BankTestSession.assertOnScreen(login, "View slider");
        assertFalse(BankTestSession.showsText(login, "No results"));
        BankTestSession.await("the list", () -> BankTestSession.shownWithText(login.getWindow().getDecorView(), " Jordan Lee") != null);
        BankTestSession.assertReadable((TextView) BankTestSession.shownWithText(login.getWindow().getDecorView(), " Jordan Lee"));
        search.setText("Acme");
        BankTestSession.await("no profile found", () -> BankTestSession.showsText(login, "No results"));
        BankTestSession.assertOnScreen(login.findViewById(R.id.clear_text_iv));
        login.findViewById(R.id.clear_text_iv).performClick();
        assertEquals("", search.getText().toString());
        search.setText("Jor");
        BankTestSession.tap(login, " Jordan Lee");

        PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                BankTestSession.awaitNextStarted(login));
        BankTestSession.await("the personal profile's products on the dashboard",
                () -> BankTestSession.showsText(dashboard, "Car Loan"));
        BankData.Customer jordan = bank.getData().customer("jordan");
        assertNotNull(jordan.profiles.get(0).lastAccess);
        assertNull(jordan.profiles.get(1).lastAccess);
    }

    /**
     * Job 24: the system ends the app while the slider shows (the user was away) and brings the
     * login screen back from its saved state; it opens again at its start.
     */
    @Test
    public void job24_loginComesBackAfterTheAppWasEndedOnTheSlider() throws Exception {
        LoginActivity login = signInToTheSlider();

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(login, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle saved = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        LoginActivity restored = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup(saved).get();
        BankTestSession.assertOnScreen(restored, "Login");
    }

    /** Jordan, who has two profiles, signs in (alias, password, SMS code) up to the profile slider. */
    private LoginActivity signInToTheSlider() throws InterruptedException {
        LoginActivity login = BankTestSession.launchToLogin();
        login.goToLoginFragment();
        BankTestSession.signIn(login, "jordan", "Jordan5678");
        BankTestSession.enterSmsCode(login, bank, "jordan");
        BankTestSession.await("the slider", () -> BankTestSession.withText(login.getWindow().getDecorView(), " Jordan Lee") != null);
        return login;
    }
}
