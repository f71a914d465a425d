package ca.com.melvono.celero.newbase.pbc.preLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.forYou.ForYouListFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.contacts.ContactsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankData;
import bankserver.BankServer;

/** Jobs 11, 12 and 13: the login screen's landing, its options and the "For you" list, from the splash. */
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

    /**
     * Job 13: no control of the first commit asks for the FOR_YOU_LOGIN screen; the landing's
     * manager opens it through goToScreen, the call its landing buttons make for the other screens.
     */
    @Test
    public void job13_forYouListsTheBanksForYouCampaignsAndAnswersOne() throws Exception {
        BankData data = bank.getData();
        BankData.Campaign savings = data.addCampaign(40, "IMAGE", "Save more this spring", "A higher rate on new savings.");
        savings.ctaLabel = "Open savings";
        savings.clickUrl = "https://bank.example/savings";
        BankData.Campaign card = data.addCampaign(40, "TEXT", "Travel with no fees", "No foreign exchange fees abroad.");
        card.ctaLabel = "Get the card";
        card.clickUrl = "bank.example/card";
        data.addCampaign(29, "CUSTOM_MEDIA", "Dashboard offer", "Only after sign-in.");
        LoginActivity login = BankTestSession.launchToLogin();
        BankTestSession.await("the landing", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.login_frame_layout) instanceof PreLoginManagerFragment);
        PreLoginManagerFragment landing = (PreLoginManagerFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout);
        landing.goToScreen(PreLoginManagerFragment.PreLoginScreenType.FOR_YOU_LOGIN);
        BankTestSession.await("the bank's For you campaigns", () -> BankTestSession.showsText(login, "Travel with no fees"));
        assertTrue(landing.getChildFragmentManager().findFragmentById(R.id.pre_login_manager_fl) instanceof ForYouListFragment);
        assertTrue(BankTestSession.showsText(login, "A higher rate on new savings."));
        assertFalse(BankTestSession.showsText(login, "Dashboard offer"));

        // the second campaign's call to action: its link (without a scheme) to the browser, the click to the bank
        BankTestSession.tap(login, "Get the card");
        BankTestSession.await("the campaign response at the bank", () -> !data.campaignResponses().isEmpty());
        assertEquals(40, data.campaignResponses().get(0).positionKey);
        assertEquals(card.contentKey, data.campaignResponses().get(0).contentKey);
        assertEquals(Integer.valueOf(1), data.campaignResponses().get(0).responseTypeKey);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://bank.example/card", opened.getDataString());
    }
}
