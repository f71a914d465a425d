/*
 * A Robolectric test of the chat reached after sign-in, run against local bank and engagement
 * servers. It signs in, walks the More tab to Contacts and opens the chat, checking one engagement
 * visit with the app's API key. It then walks the More tab to Profile and logs out, expecting the
 * SDK released and no open bank session left for the customer.
 */
package ca.com.melvono.celero.components.ralderel;

import static org.junit.Assert.assertEquals;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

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

/** Job 17 after sign-in: the private area's contacts page starts the chat, and the logout releases it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp", shadows = EngagementPage.class)
public class RalderelSignedInChatTest {

    private BankServer bank;
    private EngagementServer engagement;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        engagement = new EngagementServer(bank.getData());
        // The engagement server is built on the bank's data, so the bank starts first.
        engagement.start();
    }

    @After
    public void tearDown() throws Exception {
        RalderelSdk.shutdown();
        // Cleared so a later test waits for its own page instead of finding this one's.
        EngagementPage.current = null;
        engagement.stop();
        BankTestSession.end(bank);
    }

    @Test
    public void job17_chatAfterSignInStartsFromTheContactsPageAndTheLogoutReleasesIt() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Information");
        BankTestSession.tap(home, "Contacts");
        BankTestSession.tap(home, home.getString(R.string.contacts_type_ralderel));
        // Both the SDK's initialisation and its open UI are awaited together.
        BankTestSession.await("the chat shown", () -> VisitorSdk.getInstance().isInitialized() && VisitorSdk.getInstance().isUiOpen());
        assertEquals(1, engagement.visits().size());
        assertEquals("celero-mobile-key", engagement.visits().get(0).query.get("apiKey"));

        // the More tab again shows its first page
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.await("the logout button", () -> home.findViewById(R.id.logoutButton) != null && home.findViewById(R.id.logoutButton).isShown());
        home.findViewById(R.id.logoutButton).performClick();
        BankTestSession.await("the SDK released", () -> !VisitorSdk.getInstance().isInitialized());
        // The logout closed the customer's bank session as well as releasing the SDK.
        assertEquals(0, bank.getData().openSessions(bank.getData().customer("demo")));
    }
}
