/*
 * Tests the customising screens under More › General settings for accounts and favourites, signing
 * in as demo in each test against a bank started for that test. Helpers return a list only when it
 * is shown, find rows by adapter position and look up the bank's own product and favourite
 * records, so every change is checked at the server. After each pause the code fetches the list
 * and its rows again instead of keeping earlier views. The favourite tests move between separate
 * activities by waiting for each started intent and then showing it. One test also sends the edit
 * screen's saved state through a Parcel. Native graphics mode makes drawing produce real pixels,
 * which the icon colour comparison reads.
 */
package ca.com.melvono.celero.pvt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesDetailActivity;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankData;
import bankserver.BankServer;

/** Jobs 73, 74 and 72: customising accounts, favourites and pictures from More. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeTest {

    /**
     * Started in setUp for each test; the helpers below read its data for demo.
     */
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
     * Returns null while the list is missing or hidden, so await conditions can call this
     * repeatedly until the screen is ready without throwing.
     */
    private static RecyclerView accounts(PrivateActivityWithNavigation home) {
        SuperRecyclerView list = home.findViewById(R.id.account_customization_lv);
        return list == null || !list.isShown() ? null : list.getRecyclerView();
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for rows that are laid out, so the
     * position must be on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches only demo's first profile; throwing an AssertionError that carries the number makes
     * a missing account fail the test with a clear message.
     */
    private BankData.Product product(String number) {
        for (BankData.Product p : bank.getData().customer("demo").profiles.get(0).products) {
            if (p.number.equals(number)) return p;
        }
        throw new AssertionError(number);
    }

    /** The colour that the icon draws at its centre, as the screen shows it. */
    private static int centre(View icon) {
        // The icon must already be laid out: Bitmap.createBitmap throws on a width or height of
        // zero.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        icon.draw(new android.graphics.Canvas(drawn));
        // The pixel is taken at the centre, e.g. (24, 24) for a 48×48 icon, where the icon's shape
        // rather than its background is expected.
        return drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /**
     * The edit icon opens the name field and the pause lets it appear; the row is looked up again
     * for each step so the views used are the current ones.
     */
    private void rename(RecyclerView list, int position, String name) throws InterruptedException {
        row(list, position).findViewById(R.id.edit_account_icon).performClick();
        BankTestSession.settle(100);
        ((EbkEditTextView) row(list, position).findViewById(R.id.account_name_input)).setText(name);
        row(list, position).findViewById(R.id.confirm_name_icon).performClick();
    }

    /**
     * Job 73: an empty name is refused; two accounts renamed and the savings made the main account
     * are stored at the bank, the main account's icon stands out from the others', and the dashboard
     * shows the new names.
     */
    @Test
    public void job73_renameAccountsAndChooseTheMainOne() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Customize accounts");
        // Both the shown list and its adapter must be present before rows can be counted.
        BankTestSession.await("the accounts", () -> accounts(home) != null && accounts(home).getAdapter() != null);
        RecyclerView list = accounts(home);
        // Only current and saving accounts are counted, because the list is expected to hold
        // exactly those and no other product types.
        long accountsAtTheBank = bank.getData().customer("demo").profiles.get(0).products.stream()
                .filter(p -> p.type == BankData.CURRENT_ACCOUNT || p.type == BankData.SAVING_ACCOUNT).count();
        assertEquals(accountsAtTheBank, list.getAdapter().getItemCount());

        rename(list, 0, "");
        // An empty name should never reach the bank, so after the pause the stored name must be
        // unchanged.
        BankTestSession.settle(500);
        assertEquals("Everyday Chequing", product("0012-3456789").name);

        rename(list, 0, "Bills account");
        // The test waits on the bank's stored name rather than the screen, so the rename is known
        // to have been sent.
        BankTestSession.await("the first name stored", () -> "Bills account".equals(product("0012-3456789").name));
        BankTestSession.settle(300);
        // The list is fetched again after the first rename before the second row is used.
        RecyclerView list2 = accounts(home);
        rename(list2, 1, "Rainy day fund");
        BankTestSession.await("the second name stored", () -> "Rainy day fund".equals(product("0012-9876543").name));
        BankTestSession.settle(300);
        row(accounts(home), 1).findViewById(R.id.main_account_icon).performClick();
        BankTestSession.await("the savings made the main account", () -> product("0012-9876543").isDefault);
        // Making the savings account the main one must also clear the flag on the chequing
        // account, so only one is the main account.
        assertTrue(!product("0012-3456789").isDefault);
        BankTestSession.settle(200);
        View main = row(accounts(home), 1).findViewById(R.id.main_account_icon);
        BankTestSession.assertOnScreen(main);
        // The main icon's centre colour must differ from the other row's icon, which shows it is
        // drawn differently.
        assertNotEquals("the main account's icon stands out", centre(row(accounts(home), 0).findViewById(R.id.main_account_icon)), centre(main));

        BankTestSession.tapTab(home, R.id.nav_dashboard);
        // The dashboard has to show the name stored at the bank.
        BankTestSession.await("the new names on the dashboard", () -> BankTestSession.showsText(home, "Bills account"));
    }

    /** Taps a row of a list that opens rows on touch (down and up on the row). */
    private static void touchRow(RecyclerView list, int position) throws InterruptedException {
        View row = row(list, position);
        // getX and getY are relative to the RecyclerView, so the point is the row's centre in the
        // list's own coordinates, which is where the list's touch events are dispatched.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN followed by an UP 50 ms later at the same point makes a tap; the pause afterwards
        // lets the row's reaction run.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        BankTestSession.settle(200);
    }

    /**
     * Returns null when no favourite has that name, so callers can check both a rename and a
     * deletion.
     */
    private BankData.Favourite favourite(String name) {
        for (BankData.Favourite f : bank.getData().favourites(bank.getData().customer("demo"))) {
            if (f.name.equals(name)) return f;
        }
        return null;
    }

    private static RecyclerView favourites(PrivateActivityWithNavigation home) {
        SuperRecyclerView list = home.findViewById(R.id.favourites_list);
        // Also null until the adapter is set, so the awaits can call getItemCount without a null
        // check.
        return list == null || !list.isShown() || list.getRecyclerView().getAdapter() == null ? null : list.getRecyclerView();
    }

    /**
     * Job 74: the bank's favourites are listed; one is opened, an empty name is not sent, a new name
     * (its labelled field) and the default picture are stored; another is deleted at the bank and the list no longer shows it.
     */
    @Test
    public void job74_renameAndDeleteFavourites() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Customize favourites");
        // The bank holds three favourites for demo, and all of them must be listed.
        BankTestSession.await("the favourites", () -> favourites(home) != null && favourites(home).getAdapter().getItemCount() == 3);
        assertTrue(BankTestSession.showsText(home, "City Hydro bill"));

        // Row 1 is the City Hydro bill favourite, as the details screen checked below confirms.
        touchRow(favourites(home), 1);
        // Robolectric records started intents without launching them, so the details activity is
        // built from the captured intent.
        android.content.Intent opened = BankTestSession.awaitStarted(home, "the favourite's details",
                i -> CustomizeFavouritesDetailActivity.class.getName().equals(i.getComponent().getClassName()));
        CustomizeFavouritesDetailActivity detail = BankTestSession.show(CustomizeFavouritesDetailActivity.class, opened);
        BankTestSession.await("the favourite's name", () -> BankTestSession.showsText(detail, "City Hydro bill"));
        BankTestSession.assertOnScreen(detail, "City Hydro bill");
        assertNull("the floating menu starts closed", BankTestSession.shownWithText(detail.getWindow().getDecorView(), "Edit"));

        BankTestSession.floatingAction(detail.getWindow().getDecorView(), "Edit");
        CustomizeFavouritesEditActivity edit = BankTestSession.show(CustomizeFavouritesEditActivity.class, BankTestSession.awaitStarted(detail,
                "the edit screen", i -> CustomizeFavouritesEditActivity.class.getName().equals(i.getComponent().getClassName())));
        BankTestSession.await("the name field", () -> edit.findViewById(R.id.favourite_name_input) != null);
        // The photo options belong to the edit screen and must be shown together with the name
        // field.
        for (String word : new String[] {"Delete photo", "Choose photo", "Take photo"}) BankTestSession.assertOnScreen(edit, word);
        BankTestSession.assertOnScreen(edit, "Add name");
        BankTestSession.assertOnScreen(edit, "Visible question homepage");
        ((EbkEditTextView) edit.findViewById(R.id.favourite_name_input)).setText("");
        BankTestSession.tap(edit, "Save");
        BankTestSession.settle(500);
        // After saving an empty name, the favourite must still exist under its old name, which
        // shows that nothing was sent.
        assertTrue(favourite("City Hydro bill") != null);
        BankTestSession.tap(edit, "Delete photo");
        ((EbkEditTextView) edit.findViewById(R.id.favourite_name_input)).setText("Hydro");
        BankTestSession.tap(edit, "Save");
        BankTestSession.await("the new name stored", () -> favourite("Hydro") != null);
        // The default picture must take the place of the deleted photo, stored as a non-empty
        // image.
        assertTrue(favourite("Hydro").image != null && !favourite("Hydro").image.isEmpty());

        // The details activity is still open behind the edit screen, and its floating menu is used
        // here to delete.
        BankTestSession.floatingAction(detail.getWindow().getDecorView(), "Delete");
        BankTestSession.await("the question", () -> SettingsViews.dialogShows("Delete"));
        View yes = BankTestSession.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        while (!yes.isClickable()) yes = (View) yes.getParent();
        yes.performClick();
        BankTestSession.await("the favourite deleted at the bank", () -> favourite("Hydro") == null);
        // Two favourites remain at the bank after the deletion.
        assertEquals(2, bank.getData().favourites(bank.getData().customer("demo")).size());
        // Deleting the favourite must also close its details screen.
        BankTestSession.await("the details closed with the deletion", detail::isFinishing);
    }

    /**
     * Job 74: the favourite's edit screen is rebuilt from its saved state (the system ended the app
     * while it was away, e.g. taking a photo); it shows the same favourite again and saves its new name.
     */
    @Test
    public void job74_favouriteEditScreenRestoredFromItsSavedState() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Customize favourites");
        BankTestSession.await("the favourites", () -> favourites(home) != null && favourites(home).getAdapter().getItemCount() == 3);
        touchRow(favourites(home), 1);
        CustomizeFavouritesDetailActivity detail = BankTestSession.show(CustomizeFavouritesDetailActivity.class, BankTestSession.awaitStarted(home,
                "the favourite's details", i -> CustomizeFavouritesDetailActivity.class.getName().equals(i.getComponent().getClassName())));
        BankTestSession.await("the favourite's name", () -> BankTestSession.showsText(detail, "City Hydro bill"));
        BankTestSession.floatingAction(detail.getWindow().getDecorView(), "Edit");
        android.content.Intent opened = BankTestSession.awaitStarted(detail, "the edit screen",
                i -> CustomizeFavouritesEditActivity.class.getName().equals(i.getComponent().getClassName()));
        CustomizeFavouritesEditActivity edit = BankTestSession.show(CustomizeFavouritesEditActivity.class, opened);
        BankTestSession.await("the name field", () -> edit.findViewById(R.id.favourite_name_input) != null);

        android.os.Bundle state = new android.os.Bundle();
        // Asks the edit screen to save its state, as the system does before it ends an app that is
        // in the background.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, state);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back makes every saved value go through
        // real parcelling, as a restore after the process has ended would.
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // The test's class loader is given so that parcelled types from the app can be read back.
        android.os.Bundle saved = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // A new edit activity is built from the same intent and the restored Bundle, so it has to
        // restore itself from that state.
        CustomizeFavouritesEditActivity restored = org.robolectric.Robolectric.buildActivity(CustomizeFavouritesEditActivity.class, opened).setup(saved).get();
        BankTestSession.await("the name field", () -> restored.findViewById(R.id.favourite_name_input) != null);
        // The restored screen must show the same favourite's name.
        assertTrue(BankTestSession.holdsText(restored.findViewById(R.id.favourite_name_input), "City Hydro bill"));
        ((EbkEditTextView) restored.findViewById(R.id.favourite_name_input)).setText("Hydro");
        BankTestSession.tap(restored, "Save");
        BankTestSession.await("the new name stored", () -> favourite("Hydro") != null);
        // Saving from the restored screen must store the name at the bank and then close the
        // screen.
        BankTestSession.await("the edit screen closed", restored::isFinishing);
    }
}
