/*
 * Drives an app bar's toolbar from a ToolbarPageConfigs: updateToolbarResources sets the title or
 * logo, subtitle, menu item visibility, navigation icon, toolbar and status bar colours, tab
 * visibility and elevation in one pass. An optional collapsing header is a fragment that
 * setupCollapseToolbar places in collapseFrameLayout, and its offset listener records in
 * isExpanded whether the bar is fully open or fully collapsed. setCollapseTitles then picks the
 * start or end title by that state. removeCollapseToolbar undoes the setup, and
 * updateToolbarResources also runs it for any page without a collapse animation, while
 * updateActionViewCounter refreshes the messages badge separately.
 */
package ca.com.melvono.celero.newbase.toolbar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.NewDashboardFragment;
import ca.com.melvono.celero.utils.CeleroWordUtils;

import com.obledor.android.core.model.database.SessionInformation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Of all instance fields only isExpanded is non-transient, so a deserialized helper keeps the
 * collapse state but has null views and titles until they are set again.
 */
public class ToolbarHelper implements Serializable {
    /**
     * Counts above this show the plus string resource instead of the number, so 100 shows it and
     * 99 does not.
     */
    private static final int MESSAGE_COUNTER_MAX_VALUE = 99;
    private transient AppBarLayout appBarLayout;
    //region Class variables
    private transient AppBarLayout.OnOffsetChangedListener collapseListener;
    private transient TabLayout tabLayout;
    private transient Toolbar toolbar;
    private transient Window window;
    private transient FragmentManager fragmentManager;
    private transient NewBaseFragment newBaseFragment;
    /**
     * Title shown while the header is fully expanded; it also becomes the collapsed title when
     * collapseEndTitle is unset.
     */
    private transient SpannedString collapseStartTitle = null;
    private transient SpannedString collapseEndTitle = null;
    //endregion
    //region Collapse Variables
    private boolean isExpanded = true;

    //endregion
    //region Constructor
    public ToolbarHelper(Toolbar toolbar, Window window) {
        // Without an app bar setupCollapseToolbar cannot register its listener, while
        // updateToolbarResources skips the tab and elevation steps because it checks those views
        // for null.
        this.toolbar = toolbar;
        this.window = window;
    }

    public ToolbarHelper(Toolbar toolbar, AppBarLayout appBarLayout, TabLayout tabLayout, Window window) {
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.window = window;
    }

    /**
     * Shows the subtitle only when it has non-whitespace text, using the configured style or else
     * the default title appearance; a blank subtitle leaves the toolbar without one, since
     * updateToolbarResources has already cleared it.
     */
    private void createSubTitle(ToolbarPageConfigs toolbarPageConfigs) {
        if (StringUtils.isNotBlank(toolbarPageConfigs.getSubTitle())) {
            toolbar.setSubtitle(toolbarPageConfigs.getSubTitle());
            if (toolbarPageConfigs.getSubTitleStyle() != null) {
                MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
                toolbar.setSubtitleTextAppearance(mobileApplicationClass.getContext(), toolbarPageConfigs.getSubTitleStyle());
            } else {
                MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
                toolbar.setSubtitleTextAppearance(mobileApplicationClass.getContext(), R.style.EbkToolbarTitleDefaultAppearance);
            }
        }
    }

    /**
     * These ten ids are the whole set managed here; an item with any other id keeps its current
     * visibility.
     */
    private void hideAllOptionsMenu() {
        hideOptionsItem(R.id.action_favourite);
        hideOptionsItem(R.id.action_messages);
        hideOptionsItem(R.id.action_options);
        hideOptionsItem(R.id.action_search);
        hideOptionsItem(R.id.action_view_list);
        hideOptionsItem(R.id.action_view_timeline);
        hideOptionsItem(R.id.action_close);
        hideOptionsItem(R.id.action_add);
        hideOptionsItem(R.id.action_branch_list);
        hideOptionsItem(R.id.action_branch_map);
    }

    /**
     * Ids missing from the inflated menu are skipped rather than failing.
     */
    private void hideOptionsItem(Integer itemId) {
        if (toolbar.getMenu().findItem(itemId) != null) {
            toolbar.getMenu().findItem(itemId).setVisible(false);
        }
    }

    /**
     * The color is a resource id; the window flag is needed for the window to draw the status bar
     * background in that color.
     */
    private void setStatusBarColor(int color) {
        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mobileApplicationClass.getContext(), color));
    }

    private void showOptionsItem(Integer itemId) {
        if (toolbar.getMenu().findItem(itemId) != null) {
            toolbar.getMenu().findItem(itemId).setVisible(true);
        }
    }

    /**
     * Hides every managed item first so only the listed ids end up visible, e.g. a list holding
     * action_search alone leaves search shown and the other nine hidden; the list must not be
     * null.
     */
    private void updateOptionsMenuVisibility(List<Integer> menuOptionsList) {
        hideAllOptionsMenu();
        for (Integer menuOption : menuOptionsList) {
            showOptionsItem(menuOption);
        }
    }

    public void clearNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    /**
     * Both titles are stored, but only the one for the current state is shown: after a full
     * collapse isExpanded is false, so collapseEndTitle appears.
     */
    public void setCollapseTitles(SpannedString collapseStartTitle, SpannedString collapseEndTitle) {
        this.collapseEndTitle = collapseEndTitle;
        this.collapseStartTitle = collapseStartTitle;

        SpannedString toolbarTitle;
        if (!isExpanded) {
            toolbarTitle = collapseEndTitle;
        } else {
            toolbarTitle = collapseStartTitle;
        }
        toolbar.setTitle(toolbarTitle);
    }

    public void setDisplayBackAsUpEnabled() {
        toolbar.setNavigationIcon(R.drawable.navbar_back_dark_grey);
    }

    /**
     * Each call replaces the fragment in collapseFrameLayout, but the offset listener is created
     * and registered only once until removeCollapseToolbar clears it; appBarLayout must come from
     * the four-argument constructor.
     */
    public void setupCollapseToolbar(FragmentManager fragmentManager, NewBaseFragment currentFragment) {
        this.fragmentManager = fragmentManager;
        this.newBaseFragment = currentFragment;
        fragmentManager.beginTransaction().replace(R.id.collapseFrameLayout, newBaseFragment).commit();
        if (collapseListener == null) {
            toolbar.setTitle(collapseStartTitle);
            collapseListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // With a scroll range of 200, an offset of 0 marks expanded, -200 marks
                    // collapsed, and -120 leaves the state as it was.
                    if (verticalOffset == 0) {
                        isExpanded = true;
                    } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                        // partially scrolled: keep the current state
                    } else {
                        isExpanded = false;
                    }
                }
            };
            appBarLayout.addOnOffsetChangedListener(collapseListener);
        }
    }

    /** Takes the collapsing header out of the app bar, for a page that has none. */
    public void removeCollapseToolbar() {
        // Only setupCollapseToolbar sets fragmentManager, so this branch runs only when a header
        // fragment was placed.
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(newBaseFragment).commit();
            // Removed once: removing it again would refresh the menu, which updates the
            // toolbar again, without end.
            fragmentManager = null;
        }
        if (collapseListener != null) {
            appBarLayout.removeOnOffsetChangedListener(collapseListener);
            // Clearing the reference lets the next setupCollapseToolbar register a new listener
            // and reset the title.
            collapseListener = null;
        }
    }

    /**
     * Does nothing without a toolbar, menu or messages item; otherwise the badge shows the
     * session's message counter and is hidden for null or values of zero or less, e.g. 42 shows
     * "42" and 150 shows the plus string.
     */
    public void updateActionViewCounter() {
        if ((toolbar != null) && (toolbar.getMenu() != null) && (toolbar.getMenu().findItem(R.id.action_messages) != null)) {

            MenuItem itemCounter = toolbar.getMenu().findItem(R.id.action_messages);
            View actionView = itemCounter.getActionView();
            TextView badgeText = actionView.findViewById(R.id.messages_badge_text);
            int badgeTextVisibility = View.GONE;
            Integer messageCounterValue = SessionInformation.getSingleton().getMessagesCounter();
            if (messageCounterValue != null && messageCounterValue > 0) {
                badgeTextVisibility = View.VISIBLE;
                if (messageCounterValue > MESSAGE_COUNTER_MAX_VALUE) {
                    badgeText.setText(R.string.dashboard_message_counter_plus);
                } else {
                    badgeText.setText(String.valueOf(messageCounterValue));
                }
            }
            badgeText.setVisibility(badgeTextVisibility);

            // The click listener is replaced on each call and forwards the messages item to the
            // first NewDashboardFragment among the top activity's fragments; with none present a
            // click does nothing.
            actionView.setOnClickListener(view -> {
                int fragSize = MobileApplicationClass.getInstance().getTopActivity().getSupportFragmentManager().getFragments().size();
                for (int i = 0; i < fragSize; i++) {
                    if (MobileApplicationClass.getInstance().getTopActivity()
                            .getSupportFragmentManager().getFragments().get(i) instanceof NewDashboardFragment) {
                        ((NewDashboardFragment) MobileApplicationClass.getInstance().getTopActivity()
                                .getSupportFragmentManager().getFragments().get(i)).onOptionsItemSelected(itemCounter);
                        break;
                    }
                }
            });
        }
    }

    /**
     * The subtitle clear and system UI flag change happen on every call, even when the context,
     * the configs or their title type is null, in which case nothing else changes.
     */
    public void updateToolbarResources(ToolbarPageConfigs toolbarPageConfigs) {
        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        Context context = mobileApplicationClass.getContext();
        toolbar.setSubtitle(null);
        // The bitwise and keeps only the light-status-bar bit of the current flags and clears all
        // other system UI flags.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (context != null && toolbarPageConfigs != null && toolbarPageConfigs.getToolbarTitleType() != null) {
            switch (toolbarPageConfigs.getToolbarTitleType()) {
                case Title:
                    // getTitle returns the custom title whenever one is set, so the plain-title
                    // branch runs only when customTitle is null; an empty custom title sets
                    // neither branch and leaves the shown title unchanged.
                    if (!TextUtils.isEmpty(toolbarPageConfigs.getCustomTitle())) {
                        toolbar.setTitle(toolbarPageConfigs.getCustomTitle());
                        collapseStartTitle = new SpannedString(toolbarPageConfigs.getCustomTitle());
                        // Only this branch shows a subtitle, so pages using the plain title have
                        // none after the clear above.
                        createSubTitle(toolbarPageConfigs);
                    } else if (!TextUtils.isEmpty(toolbarPageConfigs.getTitle())) {
                        String toolbarTile;
                        // Titles equal, ignoring case, to the e-statements title or containing any
                        // of the four e-transfer alert strings are kept as given; all others go
                        // through capitalizeSentence.
                        if (toolbarPageConfigs.getTitle().equalsIgnoreCase(context.getString(R.string.e_statements_view_title))
                                || toolbarPageConfigs.getTitle().contains(context.getString(R.string.business_alerts_search_title_etransfer))
                                || toolbarPageConfigs.getTitle().contains(context.getString(R.string.business_alerts_search_title_fulfill_etransfer))
                                || toolbarPageConfigs.getTitle().contains(context.getString(R.string.business_alerts_search_title_fulfill_e_transfer))
                                || toolbarPageConfigs.getTitle().contains(context.getString(R.string.business_alerts_search_title_fulfill_e_transfers))) {
                            toolbarTile = toolbarPageConfigs.getTitle();
                        } else {
                            toolbarTile = CeleroWordUtils.capitalizeSentence(toolbarPageConfigs.getTitle(), 1);
                        }
                        // The profile page title is set from its string resource with getText,
                        // which keeps any styling in that resource; other titles are parsed as
                        // HTML.
                        if (toolbarPageConfigs.getTitle().equalsIgnoreCase(context.getString(R.string.etransfers_profile_page_title))) {
                            toolbar.setTitle(context.getText(R.string.etransfers_profile_page_title));
                        } else {
                            toolbar.setTitle(Html.fromHtml(toolbarTile));
                        }
                        // Unlike the custom-title branch, this one keeps an existing start title,
                        // such as one stored earlier by setCollapseTitles.
                        if (collapseStartTitle == null) {
                            collapseStartTitle = new SpannedString(toolbarPageConfigs.getTitle());
                        }
                    }
                    // With no end title yet, the collapsed state shows the same title as the
                    // expanded state.
                    if (collapseEndTitle == null) {
                        collapseEndTitle = collapseStartTitle;
                    }
                    if (toolbarPageConfigs.getTitleStyle() != null) {
                        toolbar.setTitleTextAppearance(context, toolbarPageConfigs.getTitleStyle());
                    } else {
                        toolbar.setTitleTextAppearance(context, R.style.EbkToolbarTitleDefaultAppearance);
                    }
                    toolbar.setLogo(null);

                    break;
                case Icon:
                    toolbar.setTitle(null);
                    toolbar.setLogo(toolbarPageConfigs.getIconIdRes());
                    break;
                case None:
                    toolbar.setTitle(null);
                    toolbar.setLogo(null);
                    break;
            }
            updateOptionsMenuVisibility(toolbarPageConfigs.getListMenuIds());
            // A null custom icon leaves the current navigation icon as it is.
            if (toolbarPageConfigs.getCustomNavigationIcon() != null) {
                toolbar.setNavigationIcon(new BitmapDrawable(context.getResources(), toolbarPageConfigs.getCustomNavigationIcon()));
            }
            // The toolbar and the status bar both take the configured color resource, or
            // appBackgroundColor when none is set.
            if (toolbarPageConfigs.getBackgroundColor() != null) {
                toolbar.setBackgroundColor(ContextCompat.getColor(context, toolbarPageConfigs.getBackgroundColor()));
                setStatusBarColor(toolbarPageConfigs.getBackgroundColor());
            } else {
                toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.appBackgroundColor));
                setStatusBarColor(R.color.appBackgroundColor);
            }

            if (tabLayout != null && toolbarPageConfigs.isShowTabs()) {
                tabLayout.setVisibility(View.VISIBLE);
            } else if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }

            // This teardown also runs when no header was ever set up, and then it changes nothing.
            if (!toolbarPageConfigs.hasCollapseAnimation()) {
                removeCollapseToolbar();
            }

            // Elevation uses the toolbarElevation dimension when requested and zero otherwise;
            // without an app bar this step is skipped.
            if (appBarLayout != null && toolbarPageConfigs.isHasElevation()) {
                appBarLayout.setElevation(context.getResources().getDimensionPixelOffset(R.dimen.toolbarElevation));
            } else if (appBarLayout != null) {
                appBarLayout.setElevation(0);
            }
        }
    }
    //endregion
}
