/*
 * newInstance stores the page tag, the page manager and the option listener as plain fields.
 * onCreateView builds a toolbar over a page container with a generated id. onViewCreated wires the
 * toolbar and creates a BaseCoordinator on the child fragment manager, which pushes the first
 * page. The coordinator then calls back through getToolbarInterface to update the navigation icon,
 * title and visible menu items for each page. onStart stretches the dialog window to full screen.
 */
package ca.com.melvono.celero;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.interfaces.ToolbarOptionSelectedInterface;
import ca.com.melvono.celero.newbase.BaseCoordinator;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.toolbar.ToolbarInterface;
import ca.com.melvono.celero.newbase.toolbar.ToolbarPageConfigs;

import java.util.List;

/**
 * Full-screen dialog that shows a page (by its tag) with its own toolbar and its own page stack,
 * over the screen that opened it. NewBaseActivity.showDialogFragment opens it and
 * closeBaseDialog closes it.
 */
public class BaseDialogFragment extends DialogFragment {

    public static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * These three are assigned only in newInstance and are never written to a Bundle.
     */
    private ApplicationPageTag applicationPageTag;
    private ApplicationPageManager applicationPageManager;
    private ToolbarOptionSelectedInterface toolbarOptionSelectedInterface;
    /**
     * Read once, when onViewCreated pushes the first page, so setPageArgs and setPageArgsClass
     * take effect only if called before the view is created.
     */
    private Object pageArgs;
    private Class pageArgsClass;

    private BaseCoordinator baseCoordinator;
    private Toolbar toolbar;
    /**
     * Generated in onCreateView; the coordinator is given this id as the place to show its pages.
     */
    private int pageContainerId;
    /**
     * Checked on every navigation update, so once set it applies to all later pages of the dialog,
     * too.
     */
    private boolean showBackIcon = false;

    /**
     * The listener may be null; pages can be given arguments afterwards with setPageArgs and
     * setPageArgsClass, before the fragment's view exists.
     */
    public static BaseDialogFragment newInstance(ApplicationPageTag applicationPageTag, ApplicationPageManager applicationPageManager,
                                                 ToolbarOptionSelectedInterface toolbarOptionSelectedInterface) {
        BaseDialogFragment baseDialogFragment = new BaseDialogFragment();
        baseDialogFragment.applicationPageTag = applicationPageTag;
        baseDialogFragment.applicationPageManager = applicationPageManager;
        baseDialogFragment.toolbarOptionSelectedInterface = toolbarOptionSelectedInterface;
        return baseDialogFragment;
    }

    public void setPageArgs(Object pageArgs) {
        this.pageArgs = pageArgs;
    }

    public void setPageArgsClass(Class pageArgsClass) {
        this.pageArgsClass = pageArgsClass;
    }

    /**
     * The coordinator of the dialog's own pages; null until the page is shown (and for dialogs
     * that show no page).
     */
    public BaseCoordinator getBaseCoordinator() {
        return baseCoordinator;
    }

    /**
     * Shows the back arrow instead of the close icon even on the dialog's first page.
     */
    public void showBackIcon() {
        // The flag is set first so that later icon updates keep the arrow. The toolbar is changed
        // now only if the view has already been built.
        showBackIcon = true;
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.navbar_back_dark_grey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's own title bar; the toolbar built in onCreateView takes its place.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout built in code: the toolbar on top at its natural height, then the page container
        // with height 0 and weight 1, so it fills the rest.
        LinearLayout rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.appBackgroundColor));

        toolbar = new Toolbar(inflater.getContext());
        // The toolbar starts with every item of R.menu.menu; onToolbarResourcesUpdate then shows
        // only the ones the current page lists.
        toolbar.inflateMenu(R.menu.menu);
        rootLayout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout pageContainer = new FrameLayout(inflater.getContext());
        // A generated id does not clash with other view ids, so the child fragment manager finds
        // this container.
        pageContainerId = View.generateViewId();
        pageContainer.setId(pageContainerId);
        rootLayout.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog restored by the system has lost its page (it is not kept in the arguments), so
        // it closes instead of showing an empty screen.
        if (applicationPageTag == null || applicationPageManager == null) {
            if (toolbar != null) {
                dismissAllowingStateLoss();
            }
            // Returning here leaves baseCoordinator null, so the getter and the option handler see
            // no page.
            return;
        }

        toolbar.setOnMenuItemClickListener(this::onToolbarOptionSelected);
        toolbar.setNavigationOnClickListener(v -> {
            // Back first tries to pop a page inside the dialog; the dialog closes only when there
            // is no coordinator or popFragment returns false.
            if (baseCoordinator == null || !baseCoordinator.popFragment(null)) {
                dismiss();
            }
        });

        // On the child fragment manager, the dialog's pages belong to this fragment and go away
        // with it; toolbar changes come back through getToolbarInterface.
        baseCoordinator = new BaseCoordinator(getChildFragmentManager(), getToolbarInterface(), applicationPageManager, pageContainerId);
        // Pushes the dialog's first page and hands it pageArgs and pageArgsClass.
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog window exists only by then; MATCH_PARENT both
            // ways covers the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A listener given by the opener takes the option; otherwise the page on top handles it as
     * it would in the activity's toolbar.
     */
    private boolean onToolbarOptionSelected(MenuItem item) {
        // Returns true without looking at the item, so when a listener is set, the page on top
        // never gets toolbar options.
        if (toolbarOptionSelectedInterface != null) {
            toolbarOptionSelectedInterface.onToolbarOptionSelected(item);
            return true;
        }
        // With no coordinator or no page on top the result is false, meaning the option was not
        // handled.
        NewBaseFragment currentPage = baseCoordinator != null ? baseCoordinator.peekLastFragmentInStackId(null) : null;
        return currentPage != null && currentPage.onOptionsItemSelected(item);
    }

    private ToolbarInterface getToolbarInterface() {
        return new ToolbarInterface() {
            @Override
            public void onToolbarNavigationUpdate(boolean canGoBackwards) {
                // Close icon on the first page; back arrow once the coordinator reports a page to
                // go back to, or after showBackIcon was called.
                toolbar.setNavigationIcon(canGoBackwards || showBackIcon ? R.drawable.navbar_back_dark_grey : R.drawable.ic_close);
            }

            @Override
            public void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarPageConfigs) {
                // A null config leaves the title and menu as the previous page set them.
                if (toolbarPageConfigs == null) {
                    return;
                }
                CharSequence customTitle = toolbarPageConfigs.getCustomTitle();
                // A non-empty custom title wins over the config's standard title.
                toolbar.setTitle(customTitle != null && customTitle.length() > 0 ? customTitle : toolbarPageConfigs.getTitle());
                List<Integer> menuIds = toolbarPageConfigs.getListMenuIds();
                // Every item's visibility is reset on each update: shown only if its id is in the
                // page's list, and a null list hides all. Example: list [a] with menu items a and
                // b shows a and hides b.
                for (int i = 0; i < toolbar.getMenu().size(); i++) {
                    MenuItem menuItem = toolbar.getMenu().getItem(i);
                    menuItem.setVisible(menuIds != null && menuIds.contains(menuItem.getItemId()));
                }
            }
        };
    }
}
