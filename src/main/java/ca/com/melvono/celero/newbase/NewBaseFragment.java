/*
 * Gives page fragments one common base for toolbar setup, navigation between pages, alert dialogs,
 * top banners and in-page state views. Most helpers check whether the host is a NewBaseActivity or
 * a PrivateActivityWithNavigation and delegate to it, returning null, false or doing nothing
 * otherwise. Toolbar lookups go through getActivityFromNull, which prefers the application's top
 * activity and caches the result in the activity field that other helpers reuse. The page model
 * survives recreation through onSaveInstanceState and onCreate, and onOptionsItemSelected forwards
 * menu clicks to whichever sibling fragment carries toolbar menu ids.
 */
package ca.com.melvono.celero.newbase;

import android.app.Activity;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.BaseDialogFragment;
import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.controller.AutoResizeTextView;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.application.NewApplicationPage;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.genericfragment.IconInfo;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateClickListener;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateHandlingViewFragment;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateViewInfo;
import ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage.RestrictedDefaultPageArgs;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.changeProfile.ChangeProfileDialogFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.messages.MessagesNewReplyMessageFragment;
import ca.com.melvono.celero.pvt.transactionsHistory.TransactionsHistoryFragment;
import ca.com.melvono.celero.utils.CeleroWordUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FileUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import org.apache.commons.lang3.StringUtils;
import moxy.MvpAppCompatFragment;

/**
 * Base class for the fragments that represent each page. Holds helper methods shared by
 * those pages and their default behaviour (toolbar handling, going back, etc).
 */
public class NewBaseFragment extends MvpAppCompatFragment implements BaseView {

    public static final String AMOUNT_TO_TRANSFER = "amountToTransfer";

    /**
     * Bundle key for the page model; onSaveInstanceState writes it and onCreate reads it back.
     */
    private static final String APPLICATION_PAGE_TAG = "APPLICATION_PAGE_TAG";
    /**
     * Filled by getActivityFromNull; showListOrTimelineToolbarIcon reads it directly without
     * refreshing it first.
     */
    private Activity activity;
    /**
     * Taken from the host in onCreate; stays null when the host is not a NewBaseActivity or has no
     * coordinator.
     */
    protected BaseCoordinator baseCoordinator;
    /**
     * Either set through setPageData or loaded once by getPageData from the "page_data" argument.
     */
    private PageData pageData;
    /**
     * Cached by showAddContactOption so hideAddContactOption can hide the same view without
     * another lookup.
     */
    private ImageView toolbarAddContact;
    /**
     * Cached by showAddOption for the same reason, read by hideAddOption.
     */
    private ImageView toolbarAdd;
    /**
     * When true, onPrepareOptionsMenu shows the list action and hides the timeline action, and the
     * reverse when false; it starts true, so the list action is shown first.
     */
    private boolean isTimeLime =true;

    protected Toolbar toolbar = null;
    protected Object pageArgs = null;
    protected NewApplicationPage applicationPage = null;//model for every app page

    /**
     * True only when the page model, its toolbar config and its menu id list all exist and the
     * list is non-empty; onOptionsItemSelected uses it to find the fragment that owns the toolbar
     * menu.
     */
    private boolean containToolbarPages( NewBaseFragment baseFragment){
       return baseFragment.getApplicationPage()!=null && baseFragment.getApplicationPage().getToolbarPageConfigs()!=null
                && CollectionUtils.isNotEmpty(baseFragment.getApplicationPage().getToolbarPageConfigs().getListMenuIds());
    }

    /**
     * The top activity wins even when this fragment is attached elsewhere; requireActivity is only
     * the fallback and throws IllegalStateException if the fragment is not attached either.
     */
    private Activity getActivityFromNull(){
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if(activity==null){
            activity = requireActivity();
        }
        return activity;
    }

    /**
     * invalidateOptionsMenu makes the system run onPrepareOptionsMenu again, which swaps the
     * visible list/timeline action to match the new flag.
     */
    private void showListOrTimelineToolbarIcon(boolean isTimeLime) {
        this.isTimeLime = isTimeLime;
        activity.invalidateOptionsMenu();
    }

    /**
     * Acts only when the activity's layout has the shortcuts container. With a dialog open the
     * lookup runs in the parent fragment manager, but nothing is removed because the removal also
     * requires that no dialog be open.
     */
    protected void cleanFloatingActionButton() {
        if (getActivity() != null && getActivity().findViewById(R.id.floating_action_shortcuts_fl) != null) {
            FragmentManager fragmentManager;
            if(isDialogOpen()){
                fragmentManager = getParentFragmentManager();
            }else{
                fragmentManager = getActivity().getSupportFragmentManager();
            }
            // commitAllowingStateLoss lets the removal run even after the activity saved its
            // state, where a plain commit would throw.
            NewBaseFragment fragmentIntoFloatingActionShortcuts = (NewBaseFragment) fragmentManager.findFragmentById(R.id.floating_action_shortcuts_fl);
            // 8194: fragment close transition
            if (fragmentIntoFloatingActionShortcuts != null && !isDialogOpen())
                fragmentManager.beginTransaction().remove(fragmentIntoFloatingActionShortcuts).setTransition(8194).commitAllowingStateLoss();
        }
    }

    /**
     * Clears the data held on the manager's copy of this page's model, looked up by its tag;
     * nothing happens unless the manager, this fragment's model and the registered page all exist.
     */
    protected void cleanPageData() {
        if (getApplicationPageManager() != null && applicationPage != null && getApplicationPageManager().getApplicationPage(applicationPage.getPageTag()) != null) {
            getApplicationPageManager().getApplicationPage(applicationPage.getPageTag()).setPageData(null);
        }
    }

    /**
     * Undoes showStateView by removing whatever fragment sits in the stateHandling container of
     * this fragment's child manager.
     */
    protected void cleanStateView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        NewBaseFragment fragmentIntoStateView = (NewBaseFragment) fragmentManager.findFragmentById(R.id.stateHandling);
        if (fragmentIntoStateView != null) {
            // 4099: fragment fade transition
            fragmentManager.beginTransaction().remove(fragmentIntoStateView).setTransition(4099).commitAllowingStateLoss();
        }
    }

    public void closeBaseDialog() {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).closeBaseDialog();
        }
    }

    /**
     * Resets the shared toolbar to its default look: the title container is shown and each
     * optional container is hidden. Every lookup is null-checked, so layouts without a given view
     * are simply skipped; right-to-left layouts also get the mirrored gradient background.
     */
    public void formatToolbarIcons() {
        activity= getActivityFromNull();
        if(activity.findViewById(R.id.toolbar)!=null){
            if (CoreApplicationClass.isRtl())
                activity.findViewById(R.id.toolbar).setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_rtl_obledor_gradient));
        }
        if (activity.findViewById(R.id.toolbar_voice_ll) != null)
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_container) != null)
            activity.findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
        if (activity.findViewById(R.id.toolbar_container_operations_historic) != null)
            activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_container_search) != null)
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_container_send_message) != null)
            activity.findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_container_close) != null)
            activity.findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_container_transactions) != null)
            activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_map_ll) != null)
            activity.findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
        if (activity.findViewById(R.id.toolbar_list_ll) != null)
            activity.findViewById(R.id.toolbar_list_ll).setVisibility(View.GONE);
    }

    /**
     * Runs the default reset, optionally hides the title container, then repeats the RTL
     * background and three of the hides without null checks, so the toolbar and those three
     * containers must exist in the layout.
     */
    public void formatToolbarIcons(boolean hideTitle) {
        activity= getActivityFromNull();
        formatToolbarIcons();
        if (hideTitle)
            hideTitleContainer();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (CoreApplicationClass.isRtl())
            toolbar.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_rtl_obledor_gradient));
        activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
        activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
    }

    public NewApplicationPage getApplicationPage() {
        return applicationPage;
    }


    /**
     * Returns null for hosts other than NewBaseActivity, which is why callers null-check it before
     * use.
     */
    protected ApplicationPageManager getApplicationPageManager() {
        if (getActivity() instanceof NewBaseActivity) {
            return ((NewBaseActivity) getActivity()).getApplicationPageManager();
        }
        return null;
    }

    protected BaseDialogFragment getCurrentBaseDialogFragment() {
        if (getActivity() instanceof NewBaseActivity) {
            return ((NewBaseActivity) getActivity()).getCurrentBaseDialogFragment();
        }
        return null;
    }

    /**
     * Returns the business avatar drawable for business profiles and the generic user picture for
     * every other profile.
     */
    public int getIsSBImage(UserProfile profile) {
        if (MobileCredentialsUtils.isBusinessProfile(profile))
            return R.drawable.business_photo_avatar;
        else
            return R.drawable.ic_user_picture;
    }

    public Object getPageArgs() {
        return pageArgs;
    }

    /**
     * Lazy load: a value given to setPageData wins; otherwise the "page_data" argument is read
     * once and cached, so later changes to the arguments are not seen.
     */
    public PageData getPageData() {
        if (pageData == null && getArguments() != null) {
            pageData = (PageData) getArguments().getSerializable("page_data");
        }
        return pageData;
    }

    /**
     * Looks the page up by this object's runtime class, so each subclass maps to its own
     * registered page; returns null when no page is registered for that class.
     */
    public String getTitleCurrentPage() {
        ApplicationPage currentApplicationPage = MobileApplicationWorkFlow.getApplicationPageFromClass(this.getClass());
        if (currentApplicationPage != null) {
            return currentApplicationPage.getTitle();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 both when no page is registered and when the page's id is one of the excluded
     * ones.
     */
    public int getTransactionIdCurrentPage() {
        int transactionId = 0;
        ApplicationPage currentApplicationPage = MobileApplicationWorkFlow.getApplicationPageFromClass(this.getClass());
        if (currentApplicationPage != null) {
            transactionId = currentApplicationPage.getTransactionId();
            // these transaction ids are not reported for the current page
            switch (transactionId) {
                case 1000007:
                case 1000015:
                case 1000042:
                    transactionId = 0;
                    break;
                // Any other id passes through unchanged: a page reporting 5 returns 5, while one
                // reporting 1000015 returns 0.
                default:
                    transactionId = currentApplicationPage.getTransactionId();
                    break;
            }
        }
        return transactionId;
    }

    /**
     * Opens the page only when the page manager grants general access to the tag; otherwise the
     * restricted default page is shown in its place. Non-NewBaseActivity hosts do nothing.
     */
    protected void goToPage(ApplicationPageTag pageTag) {
        if (getActivity() instanceof NewBaseActivity) {
            if (getApplicationPageManager().hasGeneralAccess(pageTag)) {
                ((NewBaseActivity) getActivity()).goToFragment(pageTag);
            } else {
                goToRestrictedDefaultPage(pageTag);
            }
        }
    }

    /**
     * Same access check, forwarding the page arguments and dialog class to the host.
     */
    protected void goToPage(ApplicationPageTag pageTag, Object pageArgs, Class dialogClass) {
        if (getActivity() instanceof NewBaseActivity) {
            if (getApplicationPageManager().hasGeneralAccess(pageTag)) {
                ((NewBaseActivity) getActivity()).goToFragment(pageTag, pageArgs, dialogClass);
            } else {
                goToRestrictedDefaultPage(pageTag);
            }
        }
    }

    /**
     * Same access check, also forwarding the page data.
     */
    protected void goToPage(ApplicationPageTag pageTag, Object pageArgs, Class dialogClass, PageData pageData) {
        if (getActivity() instanceof NewBaseActivity) {
            if (getApplicationPageManager().hasGeneralAccess(pageTag)) {
                ((NewBaseActivity) getActivity()).goToFragment(pageTag, pageArgs, dialogClass, pageData);
            } else {
                goToRestrictedDefaultPage(pageTag);
            }
        }
    }

    /**
     * Full form: the back-stack, position and default-index options are passed to the host
     * unchanged after the same access check.
     */
    protected void goToPage(ApplicationPageTag pageTag, boolean clearBackStack, boolean atPositionZero, Integer goToDefaultFragmentIndexFirst, Object pageArgs, Class dialogClass, PageData pageData) {
        if (getActivity() instanceof NewBaseActivity) {
            if (getApplicationPageManager().hasGeneralAccess(pageTag)) {
                ((NewBaseActivity) getActivity()).goToFragment(pageTag,
                        clearBackStack,
                        atPositionZero,
                        goToDefaultFragmentIndexFirst,
                        pageArgs,
                        dialogClass,
                        pageData);
            } else {
                goToRestrictedDefaultPage(pageTag);
            }
        }
    }

    /**
     * Builds the restricted page's arguments from the blocked page's toolbar config: its title and
     * whether its navigation icon is hidden. When the manager, page or config is missing, the
     * title stays "" and the back arrow stays shown. The cast requires the host to be a
     * NewBaseActivity.
     */
    public void goToRestrictedDefaultPage(ApplicationPageTag pageTag) {
        String titleToolbar = "";
        boolean hideBackArrowToolbar  = false;
        if (getApplicationPageManager() != null && getApplicationPageManager().getApplicationPage(pageTag) != null &&
                getApplicationPageManager().getApplicationPage(pageTag).getToolbarPageConfigs() != null) {
            titleToolbar = getApplicationPageManager().getApplicationPage(pageTag).getToolbarPageConfigs().getTitle();
            hideBackArrowToolbar = getApplicationPageManager().getApplicationPage(pageTag).getToolbarPageConfigs().isHideNavigationIcon();
        }
        RestrictedDefaultPageArgs restrictedDefaultPageArgs = new RestrictedDefaultPageArgs(titleToolbar, hideBackArrowToolbar);
        ((NewBaseActivity) requireActivity()).goToFragment(ApplicationPageTag.RESTRICTED_DEFAULT_PAGE_TAG, restrictedDefaultPageArgs, null);
    }

    /**
     * Only hosts of type PrivateActivityWithNavigation switch to the dashboard; other hosts ignore
     * the call.
     */
    protected void gotoDashboard() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).selectDashboard();
        }
    }

    /**
     * Empty hooks: onOptionsItemSelected calls this and the other handle methods on the fragment
     * owning the toolbar menu, so subclasses override the ones their menu uses.
     */
    public void handleAddSelect() {
    }

    public void handleBranchList() {
    }

    public void handleBranchMap() {
    }

    protected void handleCloseSelect() {

    }

    /**
     * The default opens the messages overview through goToPage, so the access check applies.
     */
    protected void handleMessagesSelect() {
        goToPage(ApplicationPageTag.GOTO_OVERVIEW_MESSAGES, null, null);
    }

    protected void handleSearchSelect() {

    }

    /**
     * Must return the new timeline flag; onOptionsItemSelected passes it to
     * showListOrTimelineToolbarIcon. The default true keeps the list action shown.
     */
    protected boolean handleToggleListViewMode(MenuItem item) {
        return true;
    }

    /**
     * Uses the view cached by showAddContactOption when there is one, else looks it up and hides
     * it only if the layout has it.
     */
    public void hideAddContactOption() {
        if (toolbarAddContact != null) {
            toolbarAddContact.setVisibility(View.GONE);
        } else {
            activity= getActivityFromNull();
            if(activity.findViewById(R.id.add_contact_iv)!=null){
                activity.findViewById(R.id.add_contact_iv).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as hideAddContactOption, using the view cached by showAddOption.
     */
    public void hideAddOption() {
        if (toolbarAdd != null) {
            toolbarAdd.setVisibility(View.GONE);
        } else {
            activity= getActivityFromNull();
            if(activity.findViewById(R.id.toolbar_add_iv)!=null){
                activity.findViewById(R.id.toolbar_add_iv).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the toolbar logo only when the current layout contains it.
     */
    public void hideInteracLogo() {
        activity= getActivityFromNull();
        ImageView interacLogo = activity.findViewById(R.id.toolbar_interac_logo);
        if (interacLogo != null) {
            interacLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless some view has focus and is attached to a window with a token; after
     * hiding the keyboard the focus is cleared as well. The 0 means no hide flags.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (requireActivity().getCurrentFocus() != null && requireActivity().getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
            requireActivity().getCurrentFocus().clearFocus();
        }
    }

    /**
     * Replaces any click listener the view already had, so a tap on it only hides the keyboard.
     */
    protected void hideKeyboardFromTouchView(View view) {
        if (view != null) {
            view.setOnClickListener(view1 -> hideKeyboard());
        }
    }

    /**
     * No-op implementation of BaseView; subclasses that show a loader override it.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Not null-checked, so the layout must contain the other-options container.
     */
    public void hideOtherOptions() {
        activity= getActivityFromNull();
        activity.findViewById(R.id.toolbar_other_options_ll).setVisibility(View.GONE);
    }

    /**
     * Not null-checked either; the settings container must exist.
     */
    public void hideSettings() {
        activity= getActivityFromNull();
        activity.findViewById(R.id.toolbar_settings_ll).setVisibility(View.GONE);
    }

    /**
     * Hides the title container and, for NewBaseActivity hosts, also rebuilds the toolbar with
     * setupToolbar(false).
     */
    public void hideTitleContainer() {
        activity= getActivityFromNull();
        activity.findViewById(R.id.toolbar_container).setVisibility(View.GONE);
        if (activity instanceof NewBaseActivity) {
            ((NewBaseActivity)activity).setupToolbar(false);
        }
    }

    /**
     * False for any other host; showFloatingActionButton and cleanFloatingActionButton use it to
     * choose which fragment manager to use.
     */
    public boolean isDialogOpen() {
        if (getActivity() instanceof NewBaseActivity) {
            return ((NewBaseActivity) getActivity()).isDialogOpen();
        }
        return false;
    }

    /**
     * Consumes only the Done action; any other action returns false so the text view's default
     * handling still runs.
     */
    protected TextView.OnEditorActionListener keyboardDoneClickBehaviour() {
        return (textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                return true;
            }
            return false;
        };
    }

    /**
     * Delegates to PrivateActivityWithNavigation hosts; other hosts ignore the call.
     */
    public void navigateToRoot() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).navigateToRoot();
        }
    }

    /**
     * Delegates to the host's own goBack for NewBaseActivity hosts only.
     */
    public void navigationGoBack() {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).goBack();
        }
    }

    /**
     * Hook for subclasses; the default reports false.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Routes through the activity's back handling; showMessageCancel uses it for its yes button.
     */
    public void onClickBackPressed() {
        requireActivity().onBackPressed();
    }

    /**
     * Restores the page model before anything else reads it; with no saved state the value from
     * setApplicationPage stays. The host's coordinator is taken and its bottom navigation set to
     * COMPLETE, and setHasOptionsMenu(true) is needed for the two menu callbacks below to be
     * called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            applicationPage = (NewApplicationPage) savedInstanceState.getSerializable(APPLICATION_PAGE_TAG);
        }
        if (getActivity() instanceof NewBaseActivity) {
            if (((NewBaseActivity) getActivity()).getBaseCoordinator() != null) {
                baseCoordinator = ((NewBaseActivity) getActivity()).getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }
        setHasOptionsMenu(true);
    }

    /**
     * If this fragment has no toolbar menu ids, each sibling in the parent manager is checked and
     * the last one that has them handles the click. With siblings [A without ids, B with ids, C
     * with ids], C handles it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NewBaseFragment innerFragment = this;
        // A later match overwrites an earlier one; if no sibling qualifies, this fragment keeps
        // the click.
        int length = getParentFragmentManager().getFragments().size();
        if(!containToolbarPages(this)&&length>0){
            for(int i=0;i<length;i++){
                if (getParentFragmentManager().getFragments().get(i) instanceof NewBaseFragment) {
                    if(containToolbarPages((NewBaseFragment)getParentFragmentManager().getFragments().get(i))) {
                        innerFragment = (NewBaseFragment) getParentFragmentManager().getFragments().get(i);
                    }
                }
            }
        }
        switch (item.getItemId()) {
            case R.id.action_close: {
                innerFragment.handleCloseSelect();
                return true;
            }
            // The two branch actions return false while every other case, unmatched ids included,
            // returns true.
            case R.id.action_branch_map:
                innerFragment.handleBranchMap();
                return false;
            case R.id.action_branch_list:
                innerFragment.handleBranchList();
                return false;
            case R.id.action_messages:
                innerFragment.handleMessagesSelect();
                return true;
            case R.id.action_search:
                innerFragment.handleSearchSelect();
                return true;
            case R.id.action_add:
                innerFragment.handleAddSelect();
                return true;
            case R.id.action_view_list:
            // The toggle acts only when the chosen fragment is a TransactionsHistoryFragment; for
            // any other fragment the click is consumed and ignored.
            case R.id.action_view_timeline: {
                if(innerFragment instanceof TransactionsHistoryFragment) {
                    innerFragment.showListOrTimelineToolbarIcon(innerFragment.handleToggleListViewMode(item));
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Assumes the menu contains the items it looks up, since findItem returns null for ids that
     * are missing.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Shows exactly one of the two toggle actions according to isTimeLime.
        if (this instanceof TransactionsHistoryFragment) {
            menu.findItem(R.id.action_view_timeline).setVisible(!isTimeLime);
            menu.findItem(R.id.action_view_list).setVisible(isTimeLime);
        }else if(this instanceof MessagesNewReplyMessageFragment){
            menu.findItem(R.id.action_close).setVisible(false);
            menu.findItem(R.id.action_search).setVisible(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // keep the page model so it can be restored in onCreate
        outState.putSerializable(APPLICATION_PAGE_TAG, applicationPage);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shown in the child manager, so the dialog belongs to this fragment rather than to the
     * activity.
     */
    public void openChangeProfileScreen() {
        ChangeProfileDialogFragment.newInstance().show(getChildFragmentManager(), "changeProfileDialog");
    }

    /**
     * Plain form: no bar colour, and the text colour is derived from the bar's current background.
     */
    public void setActionBarTitle(String title){
        setActionBarTitle(title, null, null);
    }

    /**
     * Null or empty titles are ignored. All titles except the two exempt ones go through
     * capitalizeSentence. A null colour leaves the bar's colour unchanged; a null text colour
     * follows the bar's colour.
     */
    public void setActionBarTitle(String title, Integer color, Integer textColor){
        if(StringUtils.isEmpty(title))
            return;

        // One exempt title is matched exactly while ignoring case, the other by containment, so
        // any title containing that second string keeps its casing.
        if(!title.equalsIgnoreCase(getString(R.string.e_statements_view_title)) &&
                !title.contains(getString(R.string.business_alerts_search_title_etransfer))) {
            title = CeleroWordUtils.capitalizeSentence(title, 2);
        }
        // For NewBaseActivity hosts, the screen is reported to analytics under the final title and
        // this class's simple name.
        activity= getActivityFromNull();
        if (activity instanceof NewBaseActivity) {
            ((NewBaseActivity)activity).getFirebaseAnalytics().setCurrentScreen(requireActivity(), title, getClass().getSimpleName());
        }
        AutoResizeTextView toolbarTitle = activity.findViewById(R.id.toolbar_title_tv);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if(toolbar!=null){
            toolbar.setTitle(title);
            if(color!=null){
                toolbar.setBackgroundColor(color);
            }
            // Only a ColorDrawable background is measured: black has luminance 0, below 0.5, so
            // the text turns white; white has 1.0, so the text takes colorBaseDark. Any other
            // drawable, such as a gradient, leaves the text colour unset.
            if (textColor == null && toolbar.getBackground() instanceof ColorDrawable) {
                // the title stands light on a dark bar, dark on a light one
                textColor = ColorUtils.calculateLuminance(((ColorDrawable) toolbar.getBackground()).getColor()) < 0.5
                        ? Color.WHITE : ContextCompat.getColor(activity, R.color.colorBaseDark);
            }
            if (textColor != null) {
                toolbar.setTitleTextColor(textColor);
            }
        }
        // The custom title view gets a fixed 20sp size and the same colour, even when the layout
        // has no Toolbar.
        if(toolbarTitle != null) {
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            toolbarTitle.setText(title);
            if(textColor!=null){
                toolbarTitle.setTextColor(textColor);
            }
        }
    }

    public void setApplicationPage(NewApplicationPage applicationPage) {
        this.applicationPage = applicationPage;
    }

    /**
     * Takes over the toolbar navigation icon's clicks; setDefaultNavigationClickListener restores
     * the host's default.
     */
    protected void setCustomNavigationIconClickListener(View.OnClickListener listener) {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).setCustomNavigationIconClickListener(listener);
        }
    }

    protected void setCustomNavigationTitleClickListener(View.OnClickListener listener) {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).setCustomNavigationTitleClickListener(listener);
        }
    }

    protected void setDefaultNavigationClickListener() {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).setDefaultNavigationClickListener();
        }
    }

    public void setPageArgs(Object pageArgs) {
        this.pageArgs = pageArgs;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    /**
     * Delegates to PrivateActivityWithNavigation hosts only.
     */
    public void setupCollapseToolbar(FragmentManager fragmentManager, NewBaseFragment fragment) {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).setupCollapseToolbar(fragmentManager, fragment);
        }
    }

    /**
     * Starts the toolbar with the white back icon, then paints the status bar in the toolbar
     * colour. The bitwise mask clears only the light-status-bar bit, so the status icons draw
     * light, while clearing FLAG_FULLSCREEN keeps the status bar visible.
     */
    public void setupDefaultToolbar() {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).startToolbar(NewBaseActivity.ToolbarIcon.backWhite);
        }
        if(requireActivity().getWindow()!=null){
            Window window = requireActivity().getWindow();
            window.setStatusBarColor(requireActivity().getColor(R.color.colorToolbar));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Not null-checked: the layout must contain the add-contact view, which is cached for
     * hideAddContactOption.
     */
    public void showAddContactOption(View.OnClickListener clickListener) {
        activity= getActivityFromNull();
        toolbarAddContact = activity.findViewById(R.id.add_contact_iv);
        toolbarAddContact.setVisibility(View.VISIBLE);
        toolbarAddContact.setOnClickListener(clickListener);
    }

    /**
     * Acts only when the add view exists; the view is cached for hideAddOption.
     */
    public void showAddOption(View.OnClickListener clickListener) {
        activity= getActivityFromNull();
        if(activity.findViewById(R.id.toolbar_add_iv)!=null){
            toolbarAdd = activity.findViewById(R.id.toolbar_add_iv);
            toolbarAdd.setVisibility(View.VISIBLE);
            toolbarAdd.setOnClickListener(clickListener);
        }
    }

    /**
     * Builds the alert from the given layout, sets whether a touch outside dismisses it, and shows
     * it in the child manager under the alert's shared tag.
     */
    protected void showAlertWithOneButton(String title, String message, EbkAlertButton firstButtonModel, int contentLayoutId, boolean onTouchOutside) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(contentLayoutId);
        dialog.title = new DialogTextContent(title);
        dialog.message = new DialogTextContent(message);
        dialog.firstButtonModel = firstButtonModel;
        dialog.dismissOnTouch = onTouchOutside;
        dialog.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Passing -1 as the title colour keeps the dialog's default colour.
     */
    protected void showAlertWithTwoButtons(String title, String message, EbkAlertButton firstButtonModel, EbkAlertButton secondButtonModel, int contentLayoutId, boolean onTouchOutside){
        showAlertWithTwoButtons(title, message, firstButtonModel, secondButtonModel, contentLayoutId, onTouchOutside, -1);
    }

    /**
     * Only a colour other than -1 overrides the title's text colour.
     */
    protected void showAlertWithTwoButtons(String title, String message, EbkAlertButton firstButtonModel, EbkAlertButton secondButtonModel, int contentLayoutId, boolean onTouchOutside, int colorTitle) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(contentLayoutId);
        dialog.title = new DialogTextContent(title);
        if(colorTitle != -1){
            dialog.title.setTextColor(colorTitle);
        }
        dialog.message = new DialogTextContent(message);
        dialog.firstButtonModel = firstButtonModel;
        dialog.secondButtonModel = secondButtonModel;
        dialog.dismissOnTouch = onTouchOutside;
        dialog.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Forwards to the host with null as the second argument; other hosts ignore the call.
     */
    protected void showDialogFragment(ApplicationPageTag pageTag, Object pageArgs, Class dialogClass) {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).showDialogFragment(pageTag, null, pageArgs, dialogClass);
        }
    }

    /**
     * The message goes through formatTopDialogMessageAppearance; the NoTitle variants wrap the raw
     * text in a TopAlertTextObject instead.
     */
    public void showDialogTopErrorMessage(String message) {
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), FormatterUtils.formatTopDialogMessageAppearance(message)).show(getChildFragmentManager(), TopAlertView.TAG);
    }

    protected void showDialogTopErrorMessageNoTitle(String message) {
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), new TopAlertTextObject(message)).show(getChildFragmentManager(), TopAlertView.TAG);
    }

    /**
     * The idling-resource counter for this class goes up before the banner is shown and down right
     * after.
     */
    public void showDialogTopSuccessMessage(String message) {
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.SUCCESS.id(), FormatterUtils.formatTopDialogMessageAppearance(message)).show(getChildFragmentManager(), TopAlertView.TAG);
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
    }

    public void showDialogTopSuccessMessageNoTitle(String message) {
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.SUCCESS.id(), new TopAlertTextObject(message)).show(getChildFragmentManager(), TopAlertView.TAG);
    }

    /**
     * This and the NoTitle warning variant build the same banner from the raw text.
     */
    protected void showDialogTopWarningMessage(String message) {
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.WARNING.id(), new TopAlertTextObject(message)).show(getChildFragmentManager(), TopAlertView.TAG);
    }

    public void showDialogTopWarningMessageNoTitle(String message) {
        TopAlertView.createTopAlert(TopAlertView.TopAlertType.WARNING.id(), new TopAlertTextObject(message)).show(getChildFragmentManager(), TopAlertView.TAG);
    }

    /**
     * Fills the empty-view block inside v: error icon, the general alert title, the message and a
     * visible tap-to-retry line. All five views must exist in v.
     */
    public void showErrorMessage(View v, String message) {
        v.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ImageView iconImageView = (ImageView) v.findViewById(R.id.empty_view_iv);
        iconImageView.setVisibility(View.VISIBLE);
        iconImageView.setImageResource(R.drawable.warning_error);
        TextView tvTitle = (TextView) v.findViewById(R.id.empty_view_text_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.general_alert));
        ((TextView) v.findViewById(R.id.empty_view_text)).setText(message);
        ((TextView) v.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.VISIBLE);
    }

    /**
     * Each error-state overload builds the same square "error-animation" icon and the try-again
     * description; a null listener keeps the StateViewInfo's default. This one always shows the
     * description.
     */
    protected void showErrorState(int errorMessage, StateClickListener listener) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.animatedErrorIconSize, R.dimen.animatedErrorIconSize);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, errorMessage, R.string.general_tryAgainDescription, true);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Adds the retry-icon flag; the description is still always shown.
     */
    protected void showErrorState(int messageResId, StateClickListener stateListener, boolean showRetryIcon) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.animatedErrorIconSize, R.dimen.animatedErrorIconSize);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, messageResId, R.string.general_tryAgainDescription, true, showRetryIcon);
        if (stateListener != null) {
            stateViewInfo.setStateClickListener(stateListener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Lets the caller control both the description and the retry icon.
     */
    protected void showErrorState(int errorMessage, StateClickListener listener, boolean showRetryIcon, boolean showDescription) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.animatedErrorIconSize, R.dimen.animatedErrorIconSize);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, errorMessage, R.string.general_tryAgainDescription, showDescription, showRetryIcon);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Same as the first overload but takes the message as text instead of a resource id.
     */
    protected void showErrorState(String errorMessage, StateClickListener listener) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.animatedErrorIconSize, R.dimen.animatedErrorIconSize);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, errorMessage, R.string.general_tryAgainDescription, true);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Clears any previous shortcuts fragment, then replaces the container's content. The plain
     * commit throws if the activity has already saved its state, so this must run before that
     * point.
     */
    protected void showFloatingActionButton(FloatingActionShortcutsManager floatingActionShortcutsManager) {
        if (getActivity() != null && getActivity().findViewById(R.id.floating_action_shortcuts_fl) != null) {
            FragmentManager fragmentManager;
            if(isDialogOpen()){
                fragmentManager = getParentFragmentManager();
            }else{
                fragmentManager = getActivity().getSupportFragmentManager();
            }
            cleanFloatingActionButton();
            fragmentManager.beginTransaction().replace(R.id.floating_action_shortcuts_fl, floatingActionShortcutsManager).commit();
        }
    }

    /**
     * Not null-checked, unlike hideInteracLogo, so the layout must contain the logo view.
     */
    public void showInteracLogo() {
        activity= getActivityFromNull();
        ImageView interacLogo = activity.findViewById(R.id.toolbar_interac_logo);
        interacLogo.setVisibility(View.VISIBLE);
    }

    /**
     * No-op implementation of BaseView, like hideLoading.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Yes goes back through onClickBackPressed; No gets no listener. The dialog is shown in the
     * parent fragment manager.
     */
    public void showMessageCancel() {
        View.OnClickListener positiveListener = view -> onClickBackPressed();
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(getString(R.string.transaction_step_2_cancel_message));
        celeroDialogBuilder.setPositiveButtonText(getString(R.string.general_yes));
        celeroDialogBuilder.setPositiveListener(positiveListener);
        celeroDialogBuilder.setNegativeButtonText(getString(R.string.general_no));
        celeroDialogBuilder.build().show(getParentFragmentManager(), BaseDialogFragment.TAG);
    }

    /**
     * A blank message falls back to the generic loading-error text, and a null listener falls back
     * to the activity's back handling.
     */
    public void showMessageErrorBack(String errorMessage, View.OnClickListener listener) {
        String message;
        message = StringUtils.isBlank(errorMessage) ? getString(R.string.umbraco_error_loading_content) : errorMessage;

        if (listener == null) {
            listener = view -> requireActivity().onBackPressed();
        }
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder("", message, null, getString(R.string.general_back), null, listener
                , true, true, true);

        celeroDialogBuilder.build().show(getChildFragmentManager(), BaseDialogFragment.TAG);
    }

    /**
     * The same fallbacks as showMessageErrorBack apply, but retryListener is passed through as
     * given, null included.
     */
    public void showMessageErrorRetryOrBack(String errorMessage, View.OnClickListener listener, View.OnClickListener retryListener) {

        String message;
        message = StringUtils.isBlank(errorMessage) ? getString(R.string.umbraco_error_loading_content) : errorMessage;

        if (listener == null) {
            listener = view -> requireActivity().onBackPressed();
        }
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder("", message, getString(R.string.error_retry), getString(R.string.general_back), retryListener, listener
                , true, false, false);

        celeroDialogBuilder.build().show(getChildFragmentManager(), BaseDialogFragment.TAG);
    }

    /**
     * Not null-checked, like hideOtherOptions.
     */
    public void showOtherOptions() {
        activity= getActivityFromNull();
        activity.findViewById(R.id.toolbar_other_options_ll).setVisibility(View.VISIBLE);
    }

    protected void showStateView(StateViewInfo stateViewInfo) {
        showStateView(stateViewInfo, R.id.stateHandling);
    }

    /**
     * replace swaps out any state view already in the container, so each container holds at most
     * one.
     */
    protected void showStateView(StateViewInfo stateViewInfo, int containerId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        StateHandlingViewFragment stateHandlingViewFragment = StateHandlingViewFragment.newInstance(stateViewInfo);
        fragmentManager.beginTransaction().replace(containerId, stateHandlingViewFragment).commit();
    }

    public void showWarningMessage(View v, String message) {
        showWarningMessage(v, message, "");
    }

    /**
     * An empty Title leaves the existing title text untouched; the warning icon is set and
     * tap-to-retry is hidden.
     */
    public void showWarningMessage(View v, String message, String Title) {
        v.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((ImageView) v.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.warning_alert);
        if (StringUtils.isNotEmpty(Title)) {
            ((TextView) v.findViewById(R.id.empty_view_text_title)).setText(Title);
        }
        ((TextView) v.findViewById(R.id.empty_view_text)).setText(message);
        ((TextView) v.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.GONE);
    }

    /**
     * The title parameter fills the message text view; the icon and the title view are left as
     * they are.
     */
    public void showWarningMessageWithoutTitleAndIcon(View v, String title) {
        v.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.empty_view_text)).setText(title);
        ((TextView) v.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.GONE);
    }

    public void updateToolbarMenuForExistingFragment() {
        if (getActivity() instanceof NewBaseActivity) {
            ((NewBaseActivity) getActivity()).updateToolbarMenuForExistingFragment();
        }
    }

    /**
     * Returns true when the session reports a profile; a null answer counts as no profile.
     * Otherwise the main content is hidden, the no-profile view is shown with a styled description
     * that opens the profile page when tapped, and false is returned.
     */
    public boolean validateHasInteracProfile(View containerView, ETransfersBaseManager etransferManager) {
        if (MobileSessionInformation.getSingleton().hasInteracProfile() == null || !MobileSessionInformation.getSingleton().hasInteracProfile()) {
            containerView.findViewById(R.id.main_content).setVisibility(View.GONE);
            containerView.findViewById(R.id.etransfer_empty_view_no_profile).setVisibility(View.VISIBLE);
            TextView noProfileDescription = (TextView) containerView.findViewById(R.id.etransfer_empty_view_no_profile).findViewById(R.id.no_profile_empty_view_description);

            String fullPhrase = getString(R.string.etransfers_empty_view_no_profile_description);
            String partOfPhrase = getString(R.string.etransfers_empty_view_no_profile_description_to_color);
            String secondPartOfPhrase = getString(R.string.etransfers_empty_view_no_profile_description_to_italic);

            SpannableString spannableString = new SpannableString(fullPhrase);

            // Both sub-phrases must occur in the full phrase: indexOf returns -1 otherwise, and
            // setSpan would then throw. For "abc XYZ def" with part "XYZ", the span covers 4 to 7.
            int firstPhraseStartIndex = fullPhrase.indexOf(partOfPhrase);
            int firstPhraseEndIndex = firstPhraseStartIndex + partOfPhrase.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivityFromNull(), R.color.colorTertiary));
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right at the end of the range take the
            // colour as well.
            spannableString.setSpan(foregroundColorSpan, firstPhraseStartIndex, firstPhraseEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            int secondPhraseStartIndex = fullPhrase.indexOf(secondPartOfPhrase);
            int secondPhraseEndIndex = secondPhraseStartIndex + secondPartOfPhrase.length();
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), secondPhraseStartIndex, secondPhraseEndIndex, 0);

            noProfileDescription.setText(spannableString);
            noProfileDescription.setOnClickListener(view -> {
                if(getActivity() instanceof NewBaseActivity)
                    ((NewBaseActivity)getActivity()).goToFragment(ApplicationPageTag.GOTO_E_TRANSFERS_PROFILE);
            });

            // The disclaimer is set only when the manager exists and has a non-empty value, and it
            // is rendered as HTML.
            if (etransferManager != null && StringUtils.isNotEmpty(etransferManager.getLogoDisclaimer())) {
                TextView tvLogoDisclaimer = (TextView) containerView.findViewById(R.id.etransfer_empty_view_no_profile).findViewById(R.id.no_profile_interac_logo_disclaimer);
                tvLogoDisclaimer.setText(Html.fromHtml(etransferManager.getLogoDisclaimer()));
            }
            return false;
        }
        return true;
    }
}
