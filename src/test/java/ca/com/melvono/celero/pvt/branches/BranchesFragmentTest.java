/*
 * Exercises the branch and ATM page reached through MobileApplicationWorkFlow's goto action after
 * signing in, with a bank server started and ended around each test. The first test adds a Halifax
 * branch to the bank's data. It then uses one search field across the map and list tabs, applies
 * the filter dialog, opens a branch's details and checks the intents for calling and for
 * directions. The second test counts the list's item decorations while switching tabs. Tab labels
 * are found by text and then tapped through clickable(), which climbs to the ancestor that takes
 * the click.
 */
package ca.com.melvono.celero.pvt.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankServer;

/** Job 14 in the legacy shell: the legacy workflow's branchesPage (branch and ATM list, search, filter) and its details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
public class BranchesFragmentTest {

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
    public void job14_legacyBranchesPageListsSearchesFiltersAndHandsCallAndDirections() throws Exception {
        // The added branch gives the search, the filter and the details steps a place whose
        // address and phone number the test controls.
        bank.getData().addBranch("Halifax Branch", "1 Spring Garden Rd", "Halifax", "NS", "B3J 1A1", "9025550100", 44.64, -63.57);
        // signed in, the legacy workflow's registry opens its branchesPage, as the legacy menus do
        PrivateActivityWithNavigation legacy = BankTestSession.signInToDashboard("demo", "Demo1234");
        MobileApplicationWorkFlow.parseGotoAction(legacy, MobileApplicationWorkFlow.GOTO_INFORMATION_BRANCHES_TAG, null, false);
        // the map tab's search lists the places it finds under the field
        BankTestSession.await("the bank's places", () -> ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragmentTest.places(legacy) > 0);
        EditText search = legacy.findViewById(R.id.current_access_key);
        search.setText("Halifax");
        BankTestSession.assertOnScreen(search);
        BankTestSession.assertOnScreen(legacy, "Halifax Branch");
        search.setText("");
        // the list tab (the toolbar's title says "Branches" too)
        BankTestSession.await("the tabs", () -> legacy.findViewById(R.id.branches_tab_fragment_fl) != null
                && BankTestSession.shownWithText(legacy.findViewById(R.id.branches_tab_fragment_fl), legacy.getString(R.string.branches_branches)) != null);
        // shownWithText returns the label itself, so clickable() climbs to the enclosing view that
        // takes the tap.
        clickable(BankTestSession.shownWithText(legacy.findViewById(R.id.branches_tab_fragment_fl), legacy.getString(R.string.branches_branches))).performClick();
        BankTestSession.await("the bank's branches", () -> BankTestSession.showsText(legacy, "Downtown Branch"));
        BankTestSession.assertOnScreen(legacy, "Downtown Branch");
        BankTestSession.assertOnScreen(legacy, "Plateau Branch");

        // a search with no match, then a city: its branch and ATM
        search.setText("Winnipeg");
        // With no match there is nothing to wait for, so a fixed settle comes before the absence
        // is asserted.
        BankTestSession.settle(300);
        assertFalse(BankTestSession.showsText(legacy, "Downtown Branch"));
        search.setText("Toronto");
        BankTestSession.await("Toronto's places", () -> BankTestSession.showsText(legacy, "Downtown Branch")
                && BankTestSession.showsText(legacy, "Union Station ATM"));
        // The Toronto search keeps only Toronto's places, so the Plateau branch must be gone from
        // the list.
        assertFalse(BankTestSession.showsText(legacy, "Plateau Branch"));
        search.setText("");

        // the filter: branches only
        BankTestSession.assertOnScreen(legacy.findViewById(R.id.filter_branches_button));
        legacy.findViewById(R.id.filter_branches_button).performClick();
        BankTestSession.settle(300);
        // The filter opens as a dialog fragment registered under the tag "DIALOGTAG", which is how
        // the test reaches its switches.
        CeleroMapFilterDialog filter = (CeleroMapFilterDialog) legacy.getSupportFragmentManager().findFragmentByTag("DIALOGTAG");
        ((EbkToggle) filter.getView().findViewById(R.id.atms_switch)).setChecked(false);
        // Closing the dialog applies the filter. The wait then needs both conditions: Halifax
        // Branch still shown and Union Station ATM gone.
        filter.getView().findViewById(R.id.branches_filter_close).performClick();
        BankTestSession.await("the branches only", () -> BankTestSession.showsText(legacy, "Halifax Branch")
                && !BankTestSession.showsText(legacy, "Union Station ATM"));

        BankTestSession.tap(legacy, "Halifax Branch");
        // awaitStarted matches on the component's class name, so only the details screen's intent
        // ends the wait.
        Intent next = BankTestSession.awaitStarted(legacy, "the branch's details",
                i -> BranchesDetailsActivity.class.getName().equals(i.getComponent().getClassName()));
        BranchesDetailsActivity details = BankTestSession.show(BranchesDetailsActivity.class, next);
        BankTestSession.await("the details", () -> BankTestSession.showsText(details, "1 Spring Garden Rd"));
        BankTestSession.assertOnScreen(details, "1 Spring Garden Rd");
        BankTestSession.assertOnScreen(details, "9025550100");

        // The permission is granted first, and with it the call tap is expected to start
        // ACTION_CALL with a tel: URI.
        shadowOf(details).grantPermissions(Manifest.permission.CALL_PHONE);
        BankTestSession.tap(details, details.getString(R.string.branches_call));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9025550100", call.getDataString());
        BankTestSession.tap(details, details.getString(R.string.branches_directions));
        // The directions tap starts a wrapping intent, and the geo view intent is read from its
        // EXTRA_INTENT.
        Intent map = ((Intent) shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The spaces inside the street and the postal code become "+", and the parts are joined
        // with ", ". For example, "1 Spring Garden Rd", "Halifax" and "B3J 1A1" give the string
        // shown, with no province in it.
        assertEquals("geo:0,0?q=1+Spring+Garden+Rd, Halifax, B3J+1A1", map.getDataString());
    }

    @Test
    public void job14_listTabDrawsOneDividerAndTheMapTabsResultsNone() throws Exception {
        PrivateActivityWithNavigation legacy = BankTestSession.signInToDashboard("demo", "Demo1234");
        MobileApplicationWorkFlow.parseGotoAction(legacy, MobileApplicationWorkFlow.GOTO_INFORMATION_BRANCHES_TAG, null, false);
        BankTestSession.await("the tabs", () -> legacy.findViewById(R.id.branches_tab_fragment_fl) != null
                && BankTestSession.shownWithText(legacy.findViewById(R.id.branches_tab_fragment_fl), legacy.getString(R.string.branches_branches)) != null);
        View tabs = legacy.findViewById(R.id.branches_tab_fragment_fl);
        clickable(BankTestSession.shownWithText(tabs, legacy.getString(R.string.branches_branches))).performClick();
        BankTestSession.await("the bank's branches", () -> BankTestSession.showsText(legacy, "Downtown Branch"));
        EditText search = legacy.findViewById(R.id.current_access_key);
        // The search is set and then cleared, so the list is rebuilt before the decorations are
        // counted.
        search.setText("Toronto");
        search.setText("");
        RecyclerView list = ((SuperRecyclerView) legacy.findViewById(R.id.listview_branches)).getRecyclerView();
        // After the rebuild the list tab still has exactly one decoration, so a refresh does not
        // stack another divider.
        assertEquals(1, list.getItemDecorationCount());
        clickable(BankTestSession.shownWithText(tabs, legacy.getString(R.string.branches_map))).performClick();
        // After the switch to the map tab, the same RecyclerView holds no decoration at all.
        assertEquals(0, list.getItemDecorationCount());
    }

    /**
     * Climbs from the view through its parents until it reaches one that is clickable. It stops at
     * the root when no ancestor is, and returns that view as it is.
     */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }
}
