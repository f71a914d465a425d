/*
 * Runs bottom-tab navigation on top of BaseCoordinator, keeping one fragment stack per bottom menu
 * item id. selectedStackId and bottomNavigationState come from the base class and track the active
 * tab and selection state. Selecting a tab shows the top of that tab's stack, or pushes the tab's
 * root page when the stack is empty; reselecting pushes the root again. Back from the lone root of
 * a non-default tab jumps to the default tab. showStartingFragment opens either a pending internal
 * link or the default tab's root.
 */
package ca.com.melvono.celero.newbase.application;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.BaseCoordinator;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.toolbar.ToolbarInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class PrivateCoordinator extends BaseCoordinator {

    private Integer defaultTabId;
    private BottomNavigationView bottomNavigationView;
    private ApplicationPageTag internalLinkTag;

    /**
     * With this constructor defaultTabId and bottomNavigationView stay null, so the tab and
     * visibility methods need the longer constructor.
     */
    public PrivateCoordinator(FragmentManager fragmentActivity
            , ToolbarInterface toolbarInterface
            , ApplicationPageManager applicationPageManager
            , Integer frameLayoutId) {
        super(fragmentActivity, toolbarInterface, applicationPageManager, frameLayoutId);
    }

    public PrivateCoordinator(FragmentManager fragmentActivity
            , ToolbarInterface toolbarInterface
            , ApplicationPageManager applicationPageManager
            , Integer frameLayoutId
            , Integer defaultTabId
            , BottomNavigationView bottomNavigationView
            , ApplicationPageTag internalLinkTag) {
        super(fragmentActivity, toolbarInterface, applicationPageManager, frameLayoutId);

        this.defaultTabId = defaultTabId;
        // The active stack starts on the default tab, so popFragment's comparison with
        // defaultTabId holds from the first back press.
        this.selectedStackId = defaultTabId;

        this.bottomNavigationView = bottomNavigationView;
        this.internalLinkTag = internalLinkTag;

        // The five bottom menu ids become the stack ids, and getInitialFragmentForTabId gives a
        // root page for each.
        List<Integer> menuIds = new ArrayList<>();
        menuIds.add(R.id.nav_dashboard);
        menuIds.add(R.id.nav_my_products);
        menuIds.add(R.id.nav_move_money);
        menuIds.add(R.id.nav_activity);
        menuIds.add(R.id.nav_more);

        createInitialStackIdList(menuIds);
    }

    /**
     * Maps a tab id to its root page; any other id gives NO_ACCESS_PAGE_TAG. The Integer is
     * unboxed for the switch, so a null tab id throws NullPointerException.
     */
    private ApplicationPageTag getInitialFragmentForTabId(Integer tabId) {
        switch (tabId) {
            case R.id.nav_dashboard:
                return ApplicationPageTag.GOTO_HOMEPAGE;
            case R.id.nav_my_products:
                return ApplicationPageTag.GOTO_MY_PRODUCTS;
            case R.id.nav_move_money:
                return ApplicationPageTag.MOVE_MONEY_PAGE_TAG;
            case R.id.nav_activity:
                return ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG;
            case R.id.nav_more:
                return ApplicationPageTag.MORE_PAGE_TAG;

            default:
                return ApplicationPageTag.NO_ACCESS_PAGE_TAG;
        }
    }

    public boolean hasElementsInCurrentStackId() {
        // True when the active tab's stack holds one or more fragments.
        return getStackIdSize(selectedStackId) >= 1;
    }

    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public boolean popFragment(Integer containerId) {
        // Going back from the root of a non-default tab returns to the default tab
        if (!selectedStackId.equals(defaultTabId) && getStackIdSize(selectedStackId) == 1) {
            selectedStackId = defaultTabId;
            bottomNavigationView.setSelectedItemId(defaultTabId);
            pushPageTag(selectedStackId, getInitialFragmentForTabId(selectedStackId), true, true, containerId, null, null, null);
            return true;
        }

        return super.popFragment(containerId);
    }

    /**
     * Acts only when no selection state is set or it is COMPLETE; otherwise it returns false and
     * leaves selectedStackId unchanged. Within that branch selectedStackId is updated even when
     * the id has no stack and false is returned.
     */
    public boolean reSelectTab(Integer currentTabSelected) {
        if (bottomNavigationState == null || BottomNavigationState.COMPLETE.equals(bottomNavigationState)) {
            selectedStackId = currentTabSelected;
            if (isStackIdInList(currentTabSelected)) {
                pushPageTag(currentTabSelected, getInitialFragmentForTabId(currentTabSelected), true, true, null, null, null, null);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * selectedStackId is set before the stack check, so an unknown id still becomes the active
     * stack while false is returned.
     */
    public boolean selectTab(Integer currentTabSelected) {
        selectedStackId = currentTabSelected;
        if (isStackIdInList(currentTabSelected)) {
            if (hasElementsInStackId(currentTabSelected)) {
                NewBaseFragment fragment = peekLastFragmentInStackId(currentTabSelected);
                // The state is set to COMPLETE before re-pushing the stack's top fragment with its
                // own page args, so that fragment is shown again rather than a new root.
                setBottomNavigationState(BottomNavigationState.COMPLETE);
                pushFragment(currentTabSelected, fragment, false, false, null, fragment.getPageArgs(), null);
            } else {
                // An empty stack for the tab gets its root page pushed.
                pushPageTag(currentTabSelected, getInitialFragmentForTabId(currentTabSelected), true, false
                        , null, null, null, null);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setToolbarInterface(ToolbarInterface toolbarInterface) {
        super.setToolbarInterface(toolbarInterface);
    }

    public void showBottomNavigationView() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public void showInitialPageFromCurrentStackId() {
        // Pushes the active tab's root page again, subject to reSelectTab's state check.
        reSelectTab(selectedStackId);
    }

    public void showStartingFragment() {
        // A pending internal link is shown once and then cleared, so later calls open the default
        // tab's root instead.
        if (internalLinkTag != null) {
            pushInternalLinkPage(internalLinkTag);
            internalLinkTag = null;
        } else {
            pushPageTag(defaultTabId, getInitialFragmentForTabId(defaultTabId), true, false, null, null, null, null);
        }
    }
}
