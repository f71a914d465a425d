/*
 * Robolectric tests that drive the login screen's branch and ATM locator against a bank server
 * started fresh for each test. Each test opens the locator through the options menu with
 * openLocator, as a user would. The tests then check the map tab's search, the list tab, the
 * filter dialog, the details activity with its call and directions shortcuts, and the list's
 * dividers. The places helper reads the list adapter's item count, which the waits poll and the
 * scroll uses. setUp must start the bank before any screen is launched, and tearDown ends it.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.obledor.android.core.model.permissions.ValidatePermissionsActivity;

import bankserver.BankServer;

/** Job 14: the branch and ATM locator of the login screen's options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class BranchesFragmentTest {

    /**
     * Set in setUp and ended in tearDown, so no test sees another test's branches.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job14_locatorListsTheBanksBranchesAndAtms() throws Exception {
        // Added on top of the places the bank already holds. Its city is what the searches below
        // match, and its phone is checked on the details intent.
        bank.getData().addBranch("Halifax Branch", "1 Spring Garden Rd", "Halifax", "NS", "B3J 1A1", "9025550100", 44.64, -63.57);
        LoginActivity login = openLocator();
        // the map tab's search lists the places it finds under the field
        BankTestSession.await("the bank's places", () -> places(login) > 0);
        ((AutoCompleteTextView) login.findViewById(R.id.branch_searcher_actv)).setText("Halifax");
        BankTestSession.assertOnScreen(login.findViewById(R.id.branch_searcher_actv));
        BankTestSession.assertOnScreen(login.findViewById(R.id.filter_branches_button));
        BankTestSession.assertOnScreen(login, "Halifax Branch");
        ((AutoCompleteTextView) login.findViewById(R.id.branch_searcher_actv)).setText("");
        BankTestSession.tap(login, login.getString(R.string.branches_branches));
        BankTestSession.await("the bank's branches", () -> BankTestSession.showsText(login, "Downtown Branch"));
        // each row is seen, not only the first
        BankTestSession.assertOnScreen(login, "Downtown Branch");
        ((SuperRecyclerView) login.findViewById(R.id.listview_branches)).getRecyclerView().scrollToPosition(places(login) - 1);
        // Checked after scrolling to index places(login) - 1, which shows the last row as well as
        // the first.
        BankTestSession.assertOnScreen(login, "Plateau Branch");

        // the list tab's filter: branches only
        BankTestSession.assertOnScreen(login.findViewById(R.id.filter_branches_button));
        login.findViewById(R.id.filter_branches_button).performClick();
        // Gives the filter dialog time to appear, so getLatestDialog returns this dialog and not
        // an earlier one.
        BankTestSession.settle(300);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EbkToggle) filter.findViewById(R.id.atms_switch)).setChecked(false);
        assertTrue(BankTestSession.dialogSays("ATMs"));
        BankTestSession.assertOnScreen(filter.findViewById(R.id.branches_filter_close));
        filter.findViewById(R.id.branches_filter_close).performClick();
        // Once the ATMs switch is off and the dialog is closed, exactly three places must remain.
        // The count comes from the adapter, so rows off screen count too.
        BankTestSession.await("the branches only", () -> places(login) == 3);
        BankTestSession.assertOnScreen(login, "Downtown Branch");

        // a search with no match, then the city of the branch the bank added
        AutoCompleteTextView search = login.findViewById(R.id.branch_searcher_actv);
        // "Winnipeg" matches no place, so there is nothing to wait for. A fixed settle is used,
        // and only the absence of rows is checked.
        search.setText("Winnipeg");
        BankTestSession.settle(300);
        assertFalse(BankTestSession.showsText(login, "Downtown Branch"));
        // The search narrows the branches-only list to the one Halifax place, so "Downtown Branch"
        // must stay hidden.
        search.setText("Halifax");
        BankTestSession.await("the Halifax branch", () -> BankTestSession.showsText(login, "Halifax Branch"));
        assertFalse(BankTestSession.showsText(login, "Downtown Branch"));
        BankTestSession.assertOnScreen(search);
        BankTestSession.assertOnScreen(login, "Halifax Branch");

        BankTestSession.tap(login, "Halifax Branch");
        Intent details = BankTestSession.awaitStarted(login, "the branch's details",
                i -> BranchesDetailsActivity.class.getName().equals(i.getComponent().getClassName()));
        // The phone travels as the "branchPhone" extra. show then starts the details activity with
        // this same intent.
        assertEquals("9025550100", details.getStringExtra("branchPhone"));
        BranchesDetailsActivity shown = BankTestSession.show(BranchesDetailsActivity.class, details);
        BankTestSession.await("the details", () -> BankTestSession.showsText(shown, "Halifax Branch"));
        BankTestSession.assertOnScreen(shown, "Halifax Branch");
        BankTestSession.assertOnScreen(shown, "1 Spring Garden Rd");
    }

    @Test
    public void job38_branchShortcutsCallAndDirectionsHandTheirIntentsOn() throws Exception {
        bank.getData().addBranch("Halifax Branch", "1 Spring Garden Rd", "Halifax", "NS", "B3J 1A1", "9025550100", 44.64, -63.57);
        LoginActivity login = openLocator();
        BankTestSession.tap(login, login.getString(R.string.branches_branches));
        ((AutoCompleteTextView) login.findViewById(R.id.branch_searcher_actv)).setText("Halifax");
        BankTestSession.tap(login, "Halifax Branch");
        BranchesDetailsActivity shown = BankTestSession.show(BranchesDetailsActivity.class, BankTestSession.awaitStarted(login,
                "the branch's details", i -> BranchesDetailsActivity.class.getName().equals(i.getComponent().getClassName())));
        // The shortcuts menu is reached only through this floating button, so the wait makes sure
        // it is on screen before the click.
        BankTestSession.await("the shortcuts button", () -> BankTestSession.shownWithId(shown.getWindow().getDecorView(), R.id.mainFloatingAction) != null);
        shown.findViewById(R.id.mainFloatingAction).performClick();

        // without CALL_PHONE the call shortcut only asks for the permission
        shadowOf(shown.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE denied, the only activity started is the permission screen. The null
        // check two lines down proves that no call intent follows it.
        tapShortcut(shown, R.string.branches_call);
        Intent asked = BankTestSession.awaitNextStarted(shown);
        assertEquals(ValidatePermissionsActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(null, shadowOf(shown).getNextStartedActivity());

        shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the same shortcut starts ACTION_CALL with a tel: URI built from the
        // stored phone 9025550100.
        tapShortcut(shown, R.string.branches_call);
        Intent call = BankTestSession.awaitNextStarted(shown);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9025550100", call.getDataString());

        tapShortcut(shown, R.string.branches_directions);
        Intent chooser = BankTestSession.awaitNextStarted(shown);
        // Directions are wrapped in a chooser titled "Get directions". The inner geo URI uses 0,0
        // and a query made of street, city and postal code joined by ", ", with spaces inside each
        // part as '+'. The province NS and the coordinates 44.64, -63.57 do not appear.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Get directions", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent directions = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:0,0?q=1+Spring+Garden+Rd, Halifax, B3J+1A1", directions.getData().toString());
    }

    @Test
    public void job14_listTabDrawsOneDividerAndTheMapTabsResultsNone() throws Exception {
        LoginActivity login = openLocator();
        BankTestSession.await("the bank's places", () -> places(login) > 0);
        BankTestSession.tap(login, login.getString(R.string.branches_branches));
        AutoCompleteTextView search = login.findViewById(R.id.branch_searcher_actv);
        // Setting and then clearing the search refreshes the list before the count, so the single
        // divider is checked after a refresh and not only on first display.
        search.setText("Toronto");
        search.setText("");
        RecyclerView list = ((SuperRecyclerView) login.findViewById(R.id.listview_branches)).getRecyclerView();
        assertEquals(1, list.getItemDecorationCount());
        BankTestSession.tap(login, login.getString(R.string.branches_map));
        // The same RecyclerView instance must hold no decorations once the map tab is chosen.
        assertEquals(0, list.getItemDecorationCount());
    }

    /** The login screen's options › Branches: the locator, opened as a person opens it. */
    private static LoginActivity openLocator() throws InterruptedException {
        LoginActivity login = BankTestSession.launchToLogin();
        // Polls until the options link is shown, since the landing may still be loading when the
        // activity returns.
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.await("the options", () -> login.findViewById(R.id.preLoginOptionsListView) != null);
        ((RecyclerView) login.findViewById(R.id.preLoginOptionsListView)).scrollToPosition(1);
        BankTestSession.tap(login, login.getString(R.string.preLogin_branchesTitle));
        // Returns without waiting for the branches page, so each caller does its own wait or tap.
        return login;
    }

    /** Taps the round button of the open shortcuts menu whose label is that text. */
    private static void tapShortcut(Activity activity, int labelId) throws InterruptedException {
        // Only shown views under the menu area are searched. The label and its round button must
        // share a parent for the next line to find the button.
        View label = BankTestSession.shownWithText(activity.findViewById(R.id.menuOptionsArea), activity.getString(labelId));
        ((View) label.getParent()).findViewById(R.id.itemFloatingAction).performClick();
        // Lets the click's intent be started before the caller awaits it.
        BankTestSession.settle(200);
    }

    /** How many places the page's list holds, shown or not (the legacy locator's test counts them so too). */
    public static int places(Activity page) {
        SuperRecyclerView list = page.findViewById(R.id.listview_branches);
        // Yields 0 while the list is not yet inflated or has no adapter, so waits can poll this
        // before the page appears.
        return list == null || list.getRecyclerView().getAdapter() == null ? 0 : list.getRecyclerView().getAdapter().getItemCount();
    }
}
