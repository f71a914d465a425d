/*
 * Walks More › Money Manager into Spending and then Budgets, and reads the address each page loads
 * into its WebView. Each address is checked against the widget grants the bank server records,
 * keyed by the address's last path segment. The Spending address is then fetched over HTTP to
 * check the JSON the bank serves for the session. After the session ends, the Budgets address is
 * fetched again and is expected to be refused.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bankserver.BankData;
import bankserver.BankServer;

/** More › Money Manager (job 69). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class PfmFragmentTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Each test runs against its own bank server, which tearDown ends.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 69: More › Money Manager › Spending, then Budgets: each page shows the bank's disclaimer
     * and hands its WebView the widget page the bank made for the session; that page shows the
     * customer's accounts and spending, and is refused once the session has ended.
     */
    @Test
    public void job69_moneyManagerPagesLoadTheBanksWidgetForTheSession() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "Money Manager");
        BankTestSession.tap(home, "Spending");
        BankTestSession.await("the disclaimer", () -> BankTestSession.showsText(home, "See where your money goes"));
        // For the first page any loaded address is accepted, since not is null.
        String spending = loadedUrl(home, null);
        // The grant's key is the text after the last slash, so an address ending in /abc is looked
        // up as "abc".
        BankData.PfmWidgetGrant grant = bank.getData().pfmWidgetGrants.get(spending.substring(spending.lastIndexOf('/') + 1));
        assertEquals("spending_widget", grant.widgetType);
        JsonObject page = fetch(spending);
        assertEquals("Alex Martin", page.getAsJsonObject("Result").get("Customer").getAsString());
        assertEquals("Everyday Chequing", page.getAsJsonObject("Result").getAsJsonArray("Accounts").get(0).getAsJsonObject().get("Name").getAsString());
        // what went out of demo's accounts: 500.00 + 84.20 + 62.35 + 40.00, and cheque 104's 350.00
        assertEquals("1036.55", page.getAsJsonObject("Result").get("Spent").getAsString());

        home.onBackPressed();
        BankTestSession.tap(home, "Budgets");
        BankTestSession.await("the budgets disclaimer", () -> BankTestSession.showsText(home, "Set a monthly budget"));
        // Passing the Spending address keeps the wait going until the Budgets page has loaded a
        // different one, so an earlier address is not read by mistake.
        String budgets = loadedUrl(home, spending);
        assertEquals("budgets_widget", bank.getData().pfmWidgetGrants.get(budgets.substring(budgets.lastIndexOf('/') + 1)).widgetType);

        // the widget's page lasts as long as the session
        bank.getData().endSession(grant.session.id);
        // The refused page still answers with JSON, with its Status field set to Nok.
        assertEquals("Nok", fetch(budgets).get("Status").getAsString());
    }

    /** The address the shown money-manager page handed its WebView, once it is not that one. */
    static String loadedUrl(PrivateActivityWithNavigation home, String not) throws InterruptedException {
        String[] url = new String[1];
        // url[0] is written inside the condition, so the address returned is the one that made the
        // condition true.
        BankTestSession.await("the widget loaded", () -> {
            WebView web = home.findViewById(R.id.pfm_widget_webView);
            return web != null && (url[0] = shadowOf(web).getLastLoadedUrl()) != null && !url[0].equals(not);
        });
        return url[0];
    }

    static JsonObject fetch(String url) throws IOException {
        // getInputStream throws an IOException for an error status, so only successful bodies are
        // parsed; disconnect runs either way.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole body is read as UTF-8 and must be a JSON object, or getAsJsonObject
            // throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    static void scrollDown(PrivateActivityWithNavigation home) throws InterruptedException {
        BankTestSession.await("the page's list", () -> home.findViewById(R.id.activitiesListView) != null);
        RecyclerView list = home.findViewById(R.id.activitiesListView);
        // Scrolls the More list to its last item so entries near its end, such as Money Manager,
        // are laid out before they are tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BankTestSession.settle(200);
    }
}
