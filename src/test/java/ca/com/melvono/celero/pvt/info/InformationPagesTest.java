/*
 * Robolectric tests of the More › Information pages, run against a bank server that setUp starts
 * and tearDown ends for each test. Each test first changes the bank's data, then signs in as the
 * demo customer through openInformation and checks what App info or Release notes shows.
 */
package ca.com.melvono.celero.pvt.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankData;
import bankserver.BankServer;

/** Jobs 81 and 82: the pages of More › Information. */
@RunWith(RobolectricTestRunner.class)
public class InformationPagesTest {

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
     * Signs in as the demo customer, opens the More tab and taps Information; callers then tap the
     * page under test on the returned activity.
     */
    private PrivateActivityWithNavigation openInformation() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Information");
        return home;
    }

    /** Job 81: App info shows the last login (with the bank's time zone and the channel) and the version. */
    @Test
    public void job81_appInfoShowsLastLoginWithTheBanksTimeZone() throws Exception {
        // Set before signing in so the last-login line is built with this zone abbreviation, which
        // appears after the time in the expected text.
        bank.getData().timezoneAbbreviation = "CST";
        PrivateActivityWithNavigation home = openInformation();
        BankTestSession.tap(home, "App info");
        BankTestSession.await("the version", () -> BankTestSession.showsText(home, "15.2.2"));
        // Compared as a whole string, so the date format, the zone and the channel wording must
        // all match.
        assertEquals("Last logged in Dec 01, 2026 09:30, CST through Mobile banking",
                ((TextView) home.findViewById(R.id.app_info_lastlogged_tv)).getText().toString());
    }

    /** Job 82: the release notes page shows the notes of the bank's latest release, one page each. */
    @Test
    public void job82_releaseNotesShowTheLatestRelease() throws Exception {
        // Added as the latest release, so the page must show its notes and not the note of another
        // release checked below.
        BankData.Release next = bank.getData().addRelease("15.3.0", "Summer update", false);
        next.notes.add(new String[]{"Dark mode", "The app follows your phone's theme."});
        next.notes.add(new String[]{"Alerts", "Choose the alerts you get."});
        PrivateActivityWithNavigation home = openInformation();
        BankTestSession.tap(home, "Release notes");
        BankTestSession.await("the latest release's first note", () -> BankTestSession.showsText(home, "Dark mode"));
        assertFalse(BankTestSession.showsText(home, "Quicker transfers"));
        ViewPager pager = home.findViewById(R.id.news_pager);
        // One pager page per note: two notes give a count of 2, and index 1 shows the second note.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        BankTestSession.await("the second note", () -> BankTestSession.showsText(home, "Choose the alerts you get."));
    }
}
