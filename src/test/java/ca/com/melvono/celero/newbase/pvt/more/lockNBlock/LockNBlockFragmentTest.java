/*
 * Drives More › Manage debit cards for the demo customer. Each change made on the page must reach
 * the bank server's cardLocks entry for CARD, or the card's product name, and must show again when
 * the page is reopened. openManageDebitCards reaches the page through the More list. rowOf finds a
 * list row by its text and toggleOf takes that row's switch, while tapIcon and pressFullLock act
 * the way a finger does. The bank's data is polled with await rather than read once, and the page
 * is reopened after onBackPressed and a settle.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.toggle.EbkToggle;

import ca.com.melvono.celero.components.CeleroEditText;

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

/** More › Manage debit cards (Lock'N'Block, job 68). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockNBlockFragmentTest {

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
     * Job 68: More › Manage debit cards shows the debit card's settings from the bank (its full lock
     * and channel locks); the online purchases lock is turned on, stored at the bank and shown again
     * when the page is reopened.
     */
    @Test
    public void job68_debitCardLockIsStoredAtTheBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openManageDebitCards(home);
        BankTestSession.await("the card's settings", () -> BankTestSession.showsText(home, "Withdrawals abroad"));
        assertTrue(BankTestSession.showsText(home, "Lock my debit card"));
        assertTrue(BankTestSession.showsText(home, "Lock your card or set its limits"));
        // Starting states from the bank: Online purchases unlocked and Withdrawals abroad locked.
        assertFalse(toggleOf(home, "Online purchases").isChecked());
        assertTrue(toggleOf(home, "Withdrawals abroad").isChecked());
        // Both the full lock and a channel row must show their Locked label on screen.
        BankTestSession.assertOnScreen(BankTestSession.withText(fullLock(home), "Locked"));
        BankTestSession.assertOnScreen(BankTestSession.withText(toggleOf(home, "Online purchases"), "Locked"));

        toggleOf(home, "Online purchases").setChecked(true);
        // Setting the switch is enough for a channel lock; the card's IPOS entry at the bank is
        // polled until it is true.
        BankTestSession.await("the lock stored", () -> bank.getData().cardLocks.get("5012660098769876").locks.get("IPOS"));

        // Leaving and reopening the page means the switch checked below is read from a fresh
        // opening, not from the old page.
        home.onBackPressed();
        BankTestSession.settle(200);
        openManageDebitCards(home);
        BankTestSession.await("the settings again", () -> BankTestSession.showsText(home, "Online purchases"));
        assertTrue(toggleOf(home, "Online purchases").isChecked());
    }

    /**
     * Job 68: the POS limit above the card's maximum (3,000) is refused on the row; 1,500 is stored
     * at the bank; the full lock is turned on, which hides the channel locks; the card is renamed;
     * on reopening the page shows the full lock and the new name, and once unlocked, the new limit.
     */
    @Test
    public void job68_limitNicknameAndFullLockAreStoredAtTheBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        openManageDebitCards(home);
        BankTestSession.await("the card's settings", () -> BankTestSession.showsText(home, "Withdrawals abroad"));
        BankTestSession.tap(home, "Daily limits");
        View purchases = rowOf(home, "Purchases");
        // The edit icon opens the amount field; the text is then set directly, as typing would.
        tapIcon(purchases.findViewById(R.id.edit_limit_amount_iv));
        CeleroEditText amount = purchases.findViewById(R.id.limit_amount_et);
        amount.setText("5000");
        tapIcon(purchases.findViewById(R.id.save_limit_amount_iv));
        // Worked case: 5000 is above the card's 3000 maximum, so the row shows 3000 and the bank
        // keeps its previous POSLMT value of 800; nothing is stored.
        assertTrue(BankTestSession.holdsText(purchases, "3000"));
        assertEquals(800, (int) bank.getData().cardLocks.get(CARD).limits.get("POSLMT"));
        amount.setText("1500");
        // Clicked without tapIcon's scroll and settle; the await below polls the bank until it
        // holds 1500.
        purchases.findViewById(R.id.save_limit_amount_iv).performClick();
        BankTestSession.await("the limit stored", () -> bank.getData().cardLocks.get(CARD).limits.get("POSLMT") == 1500);

        // pressFullLock is used instead of setChecked, since the page acts only on pressed
        // changes.
        pressFullLock(home);
        BankTestSession.await("the full lock stored", () -> bank.getData().cardLocks.get(CARD).fullLock);
        // With the full lock on, the channel list is hidden, and the nickname field stays hidden
        // until the Edit icon is tapped.
        assertFalse(home.findViewById(R.id.lock_options_rv).isShown());
        assertFalse("no nickname field before Edit", home.findViewById(R.id.card_nickname_et).isShown());
        tapIcon(home.findViewById(R.id.edit_card_nickname_iv));
        ((CeleroEditText) home.findViewById(R.id.card_nickname_et)).setText("Travel card");
        // While it is being edited, the field must show its Nickname label on screen.
        BankTestSession.assertOnScreen(BankTestSession.withText(home.findViewById(R.id.card_nickname_et), "Nickname"));
        tapIcon(home.findViewById(R.id.save_card_nickname_iv));
        BankTestSession.await("the new name shown", () -> nickname(home).equals("Travel card"));
        // The rename is stored on the card's product in the customer's first profile.
        assertEquals("Travel card", bank.getData().product(bank.getData().customer("demo").profiles.get(0), CARD).name);

        home.onBackPressed();
        BankTestSession.settle(200);
        openManageDebitCards(home);
        // The full lock and the name are each awaited after reopening, since the page loads them
        // again.
        BankTestSession.await("the full lock again", () -> fullLock(home).isChecked());
        BankTestSession.await("the name again", () -> nickname(home).equals("Travel card"));
        assertFalse(home.findViewById(R.id.lock_options_rv).isShown());
        // The lock is lifted before Daily limits is opened. The limit then shows as 1,500, with a
        // grouping separator, for the 1500 that was typed.
        pressFullLock(home);
        BankTestSession.await("the full lock lifted", () -> !bank.getData().cardLocks.get(CARD).fullLock);
        BankTestSession.tap(home, "Daily limits");
        assertTrue(BankTestSession.holdsText(rowOf(home, "Purchases"), "1,500"));
    }

    /**
     * The card's key in the bank's cardLocks map and in the product lookup; the first test's await
     * uses the same literal.
     */
    private static final String CARD = "5012660098769876";

    /** Scrolls to an icon and taps it, as a person does: it must be on screen with its picture. */
    private static void tapIcon(View icon) throws InterruptedException {
        // Asks the scrolling parents to bring the whole icon on screen and waits. It then checks
        // that the icon is on screen, clicks it and waits again for the page to react.
        icon.requestRectangleOnScreen(new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight()), true);
        BankTestSession.settle(200);
        BankTestSession.assertOnScreen(icon);
        icon.performClick();
        BankTestSession.settle(200);
    }

    /**
     * Reads the shown nickname value, not the edit field, so it matches what the page displays
     * after saving.
     */
    private static String nickname(PrivateActivityWithNavigation home) {
        return ((TextView) home.findViewById(R.id.card_nickname_value_tv)).getText().toString();
    }

    private static EbkToggle fullLock(PrivateActivityWithNavigation home) {
        return home.findViewById(R.id.full_lock_debitcard_toggle);
    }

    /** Presses the full lock's switch as a finger does (the page sends only pressed changes). */
    private static void pressFullLock(PrivateActivityWithNavigation home) throws InterruptedException {
        // Pressed is set before the click on the toggle's inner switch and cleared after it, so
        // the change counts as one a finger made; the settle gives the page time to send it.
        View button = fullLock(home).findViewById(UiComponentIds.switchCompatView);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        BankTestSession.settle(200);
    }

    private static void openManageDebitCards(PrivateActivityWithNavigation home) throws InterruptedException {
        // Scrolling the More list to its last item lays out the Manage debit cards entry near its
        // end before it is tapped by text.
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.await("the page's list", () -> home.findViewById(R.id.activitiesListView) != null);
        RecyclerView list = home.findViewById(R.id.activitiesListView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BankTestSession.settle(200);
        BankTestSession.tap(home, "Manage debit cards");
    }

    /** The list row (of the settings or of the limits) that shows that text. */
    private static View rowOf(PrivateActivityWithNavigation home, String text) {
        // Climbs from the view showing the text to the child directly under a RecyclerView, which
        // is the row; the text must be shown inside such a row, or the walk fails.
        View v = BankTestSession.shownWithText(home.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static EbkToggle toggleOf(PrivateActivityWithNavigation home, String text) {
        // The switch is looked up inside that row only, so one row's text never picks another
        // row's toggle.
        return rowOf(home, text).findViewById(R.id.lock_option_toggle);
    }
}
