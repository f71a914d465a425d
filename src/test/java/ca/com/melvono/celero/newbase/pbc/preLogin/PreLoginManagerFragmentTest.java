package ca.com.melvono.celero.newbase.pbc.preLogin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.contacts.ContactsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;

/** Jobs 11 and 12: the login screen's landing and its options, from the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class PreLoginManagerFragmentTest {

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
    public void job11_landingShowsTheBanksPreLoginCampaignAndTheLoginButton() throws Exception {
        // the landing's banner shows the bank's "For you" contents as a carousel
        bank.getData().putContent("FORYOU", "SpringSavings", "Save more this spring", "A higher rate on new savings.");
        bank.getData().putContent("FORYOU", "TravelCard", "Travel with no fees", "No foreign exchange fees abroad.");
        bank.getData().putContent("LOGIN", "DashboardOffer", "Dashboard offer", "Not a campaign.");
        LoginActivity login = BankTestSession.launchToLogin();
        BankTestSession.await("the bank's campaign", () -> BankTestSession.showsText(login, "Save more this spring"));
        assertTrue(BankTestSession.showsText(login, "A higher rate on new savings."));
        assertFalse(BankTestSession.showsText(login, "Dashboard offer"));
        // no device access code stored: the plain landing, no widgets, no remembered user
        assertFalse(login.findViewById(R.id.userProfileInfoLl).isShown());
        BankTestSession.tap(login, login.getString(R.string.login_login));
        BankTestSession.await("the login form", () -> login.findViewById(R.id.username_cetv) != null
                && login.findViewById(R.id.username_cetv).isShown());
        // the login step first takes the bank's onboarding cookies
        assertFalse(bank.getData().cookieDevices().isEmpty());
    }

    @Test
    public void job12_optionsShowTheBanksHeaderAndOpenContactsAndBranches() throws Exception {
        bank.getData().putContent("PRELOGIN", "TopMessage", "Help", "Reach us any day of the week.");
        LoginActivity login = BankTestSession.launchToLogin();
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.await("the bank's header", () -> BankTestSession.showsText(login, "Reach us any day of the week."));

        BankTestSession.tap(login, login.getString(R.string.contacts_menu_entry_title));
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(login, "18005550100"));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof ContactsFragment);

        // back to the options, then the branches shortcut
        login.onBackPressed();
        BankTestSession.await("the options", () -> login.findViewById(R.id.preLoginOptionsListView) != null);
        RecyclerView options = login.findViewById(R.id.preLoginOptionsListView);
        options.scrollToPosition(1);
        BankTestSession.tap(login, login.getString(R.string.preLogin_branchesTitle));
        BankTestSession.await("the branches page", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.login_frame_layout) instanceof BranchesFragment);
        BankTestSession.await("its tabs", () -> BankTestSession.showsText(login, "Map") && BankTestSession.showsText(login, "Branches"));
    }
}
