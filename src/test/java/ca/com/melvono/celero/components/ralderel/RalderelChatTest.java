package ca.com.melvono.celero.components.ralderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.ralderel.sdk.core.RalderelSdk;
import com.ralderel.sdk.visitor.VisitorSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import bankserver.EngagementServer;

/** Job 17 and the chat SDK's jobs S1-S11: the contacts page's chat, on the stand-in engagement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp", shadows = EngagementPage.class)
public class RalderelChatTest {

    private BankServer bank;
    private EngagementServer engagement;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        engagement = new EngagementServer(bank.getData());
        engagement.start();
        login = BankTestSession.launchToLogin();
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.tap(login, login.getString(R.string.contacts_menu_entry_title));
    }

    @After
    public void tearDown() throws Exception {
        RalderelSdk.shutdown();
        EngagementPage.current = null;
        engagement.stop();
        BankTestSession.end(bank);
    }

    @Test
    public void job17_sdkS1toS3_chatBeforeSignInLoadsTheEngagementPageAndPreloads() throws Exception {
        BankTestSession.tap(login, login.getString(R.string.contacts_type_ralderel));
        BankTestSession.await("the SDK ready", () -> VisitorSdk.getInstance().isInitialized());
        BankTestSession.await("the chat shown", () -> VisitorSdk.getInstance().isUiOpen());
        assertEquals(1, engagement.visits().size());
        assertEquals("visitor-mobile", engagement.visits().get(0).page);
        assertEquals("celero-mobile-key", engagement.visits().get(0).query.get("apiKey"));
    }
}
