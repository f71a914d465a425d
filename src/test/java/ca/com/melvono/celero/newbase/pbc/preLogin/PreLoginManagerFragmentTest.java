package ca.com.melvono.celero.newbase.pbc.preLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.forYou.ForYouListFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.contacts.ContactsFragment;

import com.obledor.android.core.model.database.ConfigData;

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
        assertNull(((ViewPager) login.findViewById(R.id.pagerView)).getAdapter());
        BankTestSession.tap(login, login.getString(R.string.login_login));
        BankTestSession.await("the login form", () -> login.findViewById(R.id.username_cetv) != null
                && login.findViewById(R.id.username_cetv).isShown());
        // the login step first takes the bank's onboarding cookies
        assertFalse(bank.getData().cookieDevices().isEmpty());
    }

    /**
     * Job 11: after the widget settings turned the account widgets on (the device's access code
     * registered at the bank) and the bank holds two widgets, one of them not for the landing, the
     * landing after the logout signs in with the device's code and shows that widget's balance.
     */
    @Test
    public void job11_landingShowsTheBalancesOfTheWidgetsWithTheDevicesCode() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Widgets");
        BankTestSession.await("the widget settings", () -> home.findViewById(R.id.widget_settings_products_switch) != null
                && home.findViewById(R.id.widget_settings_products_switch).isShown());
        ((SwitchCompat) home.findViewById(R.id.widget_settings_products_switch)).setChecked(true);
        BankTestSession.await("the device's code at the bank", () -> data.deviceKey("demo", ConfigData.getDeviceId()) != null
                && ConfigData.isDeviceAuthenticationAccessCodeRegistered());
        String[][] widgets = {{"Everyday balance", "0012-3456789", "true"}, {"Savings goal", "0012-9876543", "false"}};
        for (String[] w : widgets) { // as the widget settings store them
            BankData.Widget widget = data.addWidget(demo);
            widget.name = w[0];
            widget.accountNumber = w[1];
            widget.visibleInPreLogin = Boolean.parseBoolean(w[2]);
            widget.visibleInSystemWidget = true;
        }
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Logout");
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitStarted(home, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName())));
        int sessions = data.openSessions(demo);

        BankTestSession.await("the widget's balance", () -> BankTestSession.showsText(login, "Everyday balance"));
        BankTestSession.assertOnScreen(login, "Everyday balance");
        BankTestSession.assertOnScreen(login, "2,450.75");
        assertFalse(BankTestSession.showsText(login, "Savings goal"));
        assertEquals(sessions + 1, data.openSessions(demo));
    }

    /**
     * Job 33, the landing's banner: the bank's "For you" contents, each with its link; a tap on the
     * page shown opens that content's link (one without a scheme as http) in the browser.
     */
    @Test
    public void job33_landingBannerOpensTheLinkOfTheTappedContent() throws Exception {
        bank.getData().putContent("FORYOU", "SpringSavings", "Save more this spring", "A higher rate on new savings.").link = "bank.example/savings";
        bank.getData().putContent("FORYOU", "TravelCard", "Travel with no fees", "No foreign exchange fees abroad.").link = "https://bank.example/travel";
        LoginActivity login = BankTestSession.launchToLogin();
        BankTestSession.await("the bank's campaign", () -> BankTestSession.showsText(login, "Save more this spring"));
        BankTestSession.assertOnScreen(login, "Save more this spring");

        BankTestSession.tap(login, "Save more this spring");
        Intent opened = BankTestSession.awaitStarted(login, "the content's link", next -> Intent.ACTION_VIEW.equals(next.getAction()));
        assertEquals("http://bank.example/savings", opened.getDataString());
    }

    @Test
    public void job12_optionsShowTheBanksHeaderAndOpenContactsAndBranches() throws Exception {
        bank.getData().putContent("PRELOGIN", "TopMessage", "Help", "Reach us any day of the week.");
        LoginActivity login = BankTestSession.launchToLogin();
        // the landing's options link, with its word
        BankTestSession.assertOnScreen(login, login.getString(R.string.app_menu_action_options));
        BankTestSession.tap(login, login.getString(R.string.app_menu_action_options));
        BankTestSession.await("the bank's header", () -> BankTestSession.showsText(login, "Reach us any day of the week."));

        BankTestSession.tap(login, login.getString(R.string.contacts_menu_entry_title));
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(login, "18005550100"));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof ContactsFragment);

        // back to the options with the page's back link, then the branches shortcut
        BankTestSession.assertOnScreen(login, login.getString(R.string.general_back));
        BankTestSession.tap(login, login.getString(R.string.general_back));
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
        Button back = login.findViewById(R.id.button_go_back);
        BankTestSession.assertOnScreen(back);
        assertEquals(login.getString(R.string.general_back), back.getText().toString());

        // the second campaign's call to action: its link (without a scheme) to the browser, the click to the bank
        BankTestSession.tap(login, "Get the card");
        BankTestSession.await("the campaign response at the bank", () -> !data.campaignResponses().isEmpty());
        assertEquals(40, data.campaignResponses().get(0).positionKey);
        assertEquals(card.contentKey, data.campaignResponses().get(0).contentKey);
        assertEquals(Integer.valueOf(1), data.campaignResponses().get(0).responseTypeKey);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://bank.example/card", opened.getDataString());

        // the list's back button leads back to the landing
        back.performClick();
        BankTestSession.await("the landing again", () -> BankTestSession.shownWithId(login.getWindow().getDecorView(), R.id.login_button) != null);
    }
}
