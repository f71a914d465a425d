package ca.com.melvono.celero.pvt.financialOverview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankServer;

/** Job 36: the financial overview, from the bank's overall integrated position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
public class FinancialOverviewFragmentTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    private static String shown(PrivateActivityWithNavigation home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Job 36: More › Profile › Financial overview shows, for Canadian dollars, the assets (the two
     * accounts, 12,650.75, listed as current accounts), the liabilities (the card's debt, 350.20) and what is
     * left (12,300.55); both accounts of the group are on screen, and folding the assets away shows the card.
     */
    @Test
    public void job36_overviewShowsAssetsLiabilitiesAndTheirDifference() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Financial overview");
        BankTestSession.await("the totals", () -> home.findViewById(R.id.financial_overview_total_value_tv) != null
                && shown(home, R.id.financial_overview_total_value_tv).contains("12,300.55"));
        assertTrue(shown(home, R.id.financial_overview_assets_value_tv).contains("12,650.75"));
        assertTrue(shown(home, R.id.financial_overview_liabilities_value_tv).contains("350.20"));
        BankTestSession.await("the accounts' group in the list", () -> BankTestSession.showsText(home, "All current accounts")
                && BankTestSession.showsText(home, "0012-3456789"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.financial_overview_total_value_tv));
        BankTestSession.assertOnScreen(home.findViewById(R.id.financial_overview_assets_value_tv));
        BankTestSession.assertOnScreen(home, "0012-3456789");
        BankTestSession.assertOnScreen(home, "0012-9876543");
        // folding the assets away brings the liabilities' card up
        home.findViewById(R.id.assets_ll).performClick();
        BankTestSession.settle(200);
        assertFalse(BankTestSession.showsText(home, "0012-9876543"));
        BankTestSession.assertOnScreen(home.findViewById(R.id.financial_overview_liabilities_value_tv));
        BankTestSession.assertOnScreen(home, "4520880012341234");
        BankTestSession.saveScreen(home.getWindow().getDecorView(), "job36-overview");
    }
}
