package ca.com.melvono.celero.newbase;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.application.NewApplicationPage;
import ca.com.melvono.celero.newbase.toolbar.ToolbarInterface;
import ca.com.melvono.celero.objects.PageData;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the pages of a screen in one container and keeps their back stacks. Each stack has an id
 * (the bottom-navigation tab ids in the private area); a coordinator without tabs uses one
 * default stack. After every change the toolbar is told the shown page's configs and whether
 * there is a page to go back to.
 */
public class BaseCoordinator {

    private static final String TAG = BaseCoordinator.class.getSimpleName();

    /**
     * Key of the only stack of a coordinator that has no stack list.
     */
    private static final Integer DEFAULT_STACK_ID = 0;

    public enum BottomNavigationState {
        COMPLETE
    }

    protected Integer selectedStackId;
    protected BottomNavigationState bottomNavigationState;

    private final FragmentManager fragmentManager;
    private ToolbarInterface toolbarInterface;
    private final ApplicationPageManager applicationPageManager;
    private final Integer frameLayoutId;
    private final HashMap<Integer, ArrayList<NewBaseFragment>> stacks = new LinkedHashMap<>();

    public BaseCoordinator(FragmentManager fragmentManager, ToolbarInterface toolbarInterface,
                           ApplicationPageManager applicationPageManager, Integer frameLayoutId) {
        this.fragmentManager = fragmentManager;
        this.toolbarInterface = toolbarInterface;
        this.applicationPageManager = applicationPageManager;
        this.frameLayoutId = frameLayoutId;
    }

    /**
     * Creates one empty stack per id. Ids not in this list are refused by isStackIdInList.
     */
    protected void createInitialStackIdList(List<Integer> stackIds) {
        stacks.clear();
        for (Integer stackId : stackIds) {
            stacks.put(stackId, new ArrayList<>());
        }
    }

    public boolean isStackIdInList(Integer stackId) {
        return stackId != null && stacks.containsKey(stackId);
    }

    public boolean hasElementsInStackId(Integer stackId) {
        return getStackIdSize(stackId) > 0;
    }

    public int getStackIdSize(Integer stackId) {
        ArrayList<NewBaseFragment> stack = stacks.get(resolveStackId(stackId));
        return stack == null ? 0 : stack.size();
    }

    public NewBaseFragment peekLastFragmentInStackId(Integer stackId) {
        ArrayList<NewBaseFragment> stack = stacks.get(resolveStackId(stackId));
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        return stack.get(stack.size() - 1);
    }

    public void setBottomNavigationState(BottomNavigationState bottomNavigationState) {
        this.bottomNavigationState = bottomNavigationState;
    }

    public void setToolbarInterface(ToolbarInterface toolbarInterface) {
        this.toolbarInterface = toolbarInterface;
        if (toolbarInterface != null) {
            updateToolbarMenuForExistingFragment();
        }
    }

    /**
     * Opens the page of a tag. The page comes from the page manager, so a page this session may
     * not open is replaced by the no-access page.
     *
     * @param stackId        stack to push on; null is the selected one
     * @param addToBackStack whether the page is kept on the stack (so Back returns to the one before)
     * @param tabHistory     when true the stack's previous pages are dropped first
     * @param containerId    container for the page; null is the coordinator's own
     * @param pageArgs       arguments handed to the page
     * @param pageArgsClass  class the page reads its arguments as
     * @param pageData       page data; null keeps the page's default data
     */
    public void pushPageTag(Integer stackId, ApplicationPageTag applicationPageTag, boolean addToBackStack,
                            boolean tabHistory, Integer containerId, Object pageArgs, Class pageArgsClass,
                            PageData pageData) {
        NewApplicationPage applicationPage = applicationPageManager.getApplicationPage(applicationPageTag);
        if (applicationPage == null || applicationPage.getFragmentClass() == null) {
            LogUtils.e(TAG, "No page for tag " + applicationPageTag);
            return;
        }
        if (pageData != null) {
            applicationPage.setPageData(pageData);
        }

        NewBaseFragment fragment;
        try {
            fragment = (NewBaseFragment) applicationPage.getFragmentClass().newInstance();
        } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
            LogUtils.e(TAG, "Cannot create page " + applicationPageTag + ": " + e);
            return;
        }
        fragment.setApplicationPage(applicationPage);
        fragment.setPageData(applicationPage.getPageData());

        pushFragment(stackId, fragment, addToBackStack, tabHistory, containerId, pageArgs, pageArgsClass);
    }

    /**
     * Shows a fragment and, with addToBackStack, puts it on top of the stack unless it is already
     * there (a tab shown again keeps its stack as it was).
     */
    public void pushFragment(Integer stackId, NewBaseFragment fragment, boolean addToBackStack, boolean tabHistory,
                             Integer containerId, Object pageArgs, Class pageArgsClass) {
        Integer resolvedStackId = resolveStackId(stackId);
        ArrayList<NewBaseFragment> stack = stacks.get(resolvedStackId);
        if (stack == null) {
            stack = new ArrayList<>();
            stacks.put(resolvedStackId, stack);
        }
        if (tabHistory) {
            stack.clear();
        }

        fragment.setPageArgs(pageArgs);
        if (pageArgsClass != null && fragment.getApplicationPage() != null) {
            fragment.getApplicationPage().setPageArgsClass(pageArgsClass);
        }

        if (addToBackStack && (stack.isEmpty() || stack.get(stack.size() - 1) != fragment)) {
            stack.add(fragment);
        }

        showFragment(fragment, containerId);
    }

    /**
     * Opens a page asked for from outside the private area (a campaign or link), on top of the
     * selected stack.
     */
    public void pushInternalLinkPage(ApplicationPageTag applicationPageTag) {
        pushPageTag(selectedStackId, applicationPageTag, true, false, null, null, null, null);
    }

    /**
     * Goes back one page. The page on top is asked first (a workflow steps back inside itself).
     *
     * @return false when there is nothing to go back to, so the caller may close the screen
     */
    public boolean popFragment(Integer containerId) {
        NewBaseFragment current = peekLastFragmentInStackId(selectedStackId);
        if (current != null && current.isAdded() && current.onBackPressed()) {
            return true;
        }

        ArrayList<NewBaseFragment> stack = stacks.get(resolveStackId(selectedStackId));
        if (stack == null || stack.size() <= 1) {
            return false;
        }
        stack.remove(stack.size() - 1);
        showFragment(stack.get(stack.size() - 1), containerId);
        return true;
    }

    /**
     * Tells the toolbar the configs of the page on top of the selected stack again (after the
     * menu was rebuilt or the toolbar came back).
     */
    public void updateToolbarMenuForExistingFragment() {
        NewBaseFragment current = peekLastFragmentInStackId(selectedStackId);
        if (toolbarInterface == null || current == null) {
            return;
        }
        if (current.getApplicationPage() != null) {
            toolbarInterface.onToolbarResourcesUpdate(current.getApplicationPage().getToolbarPageConfigs());
        }
        toolbarInterface.onToolbarNavigationUpdate(getStackIdSize(selectedStackId) > 1);
    }

    private Integer resolveStackId(Integer stackId) {
        if (stackId != null) {
            return stackId;
        }
        return selectedStackId != null ? selectedStackId : DEFAULT_STACK_ID;
    }

    private void showFragment(NewBaseFragment fragment, Integer containerId) {
        int container = containerId != null ? containerId : frameLayoutId;
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(container, fragment);
        // a page of the legacy workflow (MobileApplicationWorkFlow.switchFragment) lies over the
        // shell's pages in content_frame: a page shown here takes it, and its title, off the screen
        Fragment legacyPage = fragmentManager.findFragmentById(R.id.content_frame);
        if (legacyPage != null && container != R.id.content_frame) {
            transaction.remove(legacyPage);
            ((TextView) legacyPage.requireActivity().findViewById(R.id.toolbar_title_tv)).setText(null);
        }
        transaction.commitAllowingStateLoss();
        updateToolbarForFragment(fragment);
    }

    private void updateToolbarForFragment(NewBaseFragment fragment) {
        if (toolbarInterface == null) {
            return;
        }
        if (fragment.getApplicationPage() != null) {
            toolbarInterface.onToolbarResourcesUpdate(fragment.getApplicationPage().getToolbarPageConfigs());
        }
        toolbarInterface.onToolbarNavigationUpdate(getStackIdSize(selectedStackId) > 1);
    }
}
