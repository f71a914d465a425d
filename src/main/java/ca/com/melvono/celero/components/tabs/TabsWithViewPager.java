/*
 * Binds a list of titled fragments to a ViewPager and, optionally, a TabLayout. The constructor
 * builds the pager adapter and records the first and last tab index. init attaches the adapter,
 * routes page changes to the caller's TabSelectedListener and selects the starting page.
 * setupRoundTabs links the TabLayout and gives each tab a custom view with rounded ends. Once that
 * is enabled, every page selection rebuilds those views so the selected styling follows
 * selectedPosition.
 */
package ca.com.melvono.celero.components.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabsWithViewPager {

    /**
     * Starting page index used by init when there is more than one tab.
     */
    private static final int SELECT_SMS_TAB = 1;
    private static final int ONE_TAB = 1;

    private ViewPager viewPager;
    private Context context;
    private TabsWithViewPagerAdapter adapter;
    private TabLayout tabLayout;
    /**
     * Becomes true once setRoundTabs runs; the page-change listener checks it to decide whether to
     * rebuild the custom tab views.
     */
    private Boolean isRoundTabs;
    private int selectedPosition;
    private int firstPosition;
    private int lastPosition;

    public TabsWithViewPager(Context context, ViewPager viewPager, FragmentManager fragmentManager, List<TabsWithFragment> tabs) {
        this.context = context;
        this.viewPager = viewPager;
        this.isRoundTabs = false;

        adapter = new TabsWithViewPagerAdapter(fragmentManager, tabs);
        selectedPosition = 0;
        firstPosition = 0;
        // Index of the tab that gets the right-corner layout: 2 for three tabs, 0 for one or none.
        lastPosition = adapter.getCount() > 1 ? adapter.getCount() - 1 : 0;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener(TabSelectedListener listener) {

        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = adapter.getItem(position);

                // call page selected listener
                listener.onTabSelected(fragment, position);

                // Must be updated before setRoundTabs so setupViewSelected marks the newly
                // selected page; the caller has already been notified at this point.
                selectedPosition = position;

                // if round tabs call method for set round tab layout
                if (isRoundTabs && tabLayout != null) {
                    setRoundTabs(tabLayout);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Replaces every tab's view with a freshly inflated layout, so it can be called repeatedly.
     * Each layout must contain a TextView with id tab_content. Positions with no tab in the
     * TabLayout are skipped.
     */
    private void setRoundTabs(TabLayout tabLayout) {
        this.isRoundTabs = true;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence textTab = adapter.getPageTitle(i);

            // get tab in position
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);

            if (tabAt != null) {
                // set custom view in tab
                int tabLayoutXml;

                // The first index is checked first, so with a single tab (first and last both 0)
                // that tab gets the left-corner layout.
                if (i == firstPosition) {
                    tabLayoutXml = R.layout.tab_layout_round_left_corner;
                } else if (i == lastPosition) {
                    tabLayoutXml = R.layout.tab_layout_round_right_corner;
                } else {
                    tabLayoutXml = R.layout.tab_layout;
                }

                View tabView = layoutInflater.inflate(tabLayoutXml, null);

                // get custom view for set selected UI
                setupViewSelected(tabView, i);

                // get textView and set text
                TextView tabContent = tabView.findViewById(R.id.tab_content);
                tabContent.setText(textTab);

                tabAt.setCustomView(tabView);
            }
        }
    }

    private void setupTabs(TabLayout tabLayout, Button btSelectTabsOption) {
        this.tabLayout = tabLayout;

        // A single tab hides the tab strip and shows the optional button labelled with that tab's
        // text instead; the layout is still linked to the pager either way.
        if (adapter.getCount() == ONE_TAB) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.setupWithViewPager(viewPager);
            if (btSelectTabsOption != null) {
                btSelectTabsOption.setVisibility(View.VISIBLE);
                btSelectTabsOption.setText(adapter.tabs.get(0).text);
            }
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            if (btSelectTabsOption != null) {
                btSelectTabsOption.setVisibility(View.GONE);
            }
        }
    }

    private void setupViewSelected(View tabView, int position) {
        TextView tabContent = tabView.findViewById(R.id.tab_content);

        boolean selected = selectedPosition == position;
        tabView.setSelected(selected);
        tabContent.setSelected(selected);
    }

    /**
     * Sets the adapter, so it must run before pages can show. With a null listener it stops there:
     * no page-change listener is added and no page is selected.
     */
    public TabsWithViewPager init(TabSelectedListener listener) {
        viewPager.setAdapter(adapter);

        if (listener == null) {
            return this;
        }
        ViewPager.OnPageChangeListener listenerPrivate = onPageChangeListener(listener);
        viewPager.addOnPageChangeListener(listenerPrivate);
        // With one or no tab the pager stays on page 0, so the listener is called directly to
        // report the first fragment. With an empty list that fragment is null.
        if (adapter.getCount() <= ONE_TAB) {
            listenerPrivate.onPageSelected(0);
        }

        // setting selected for initial state
        int selectedItem = adapter.getCount() > ONE_TAB ?
                SELECT_SMS_TAB : ONE_TAB - ONE_TAB;
        // Two or more tabs start on page 1; otherwise page 0 (ONE_TAB - ONE_TAB).
        viewPager.setCurrentItem(selectedItem);
        return this;
    }

    /**
     * setupTabs runs first so the TabLayout is linked and holds its tabs, and so it is stored for
     * the page-change listener's later rebuilds.
     */
    public void setupRoundTabs(TabLayout tabLayout, Button btSelectTabsOption) {
        this.setupTabs(tabLayout, btSelectTabsOption);
        this.setRoundTabs(tabLayout);
    }

    public interface TabSelectedListener {

        void onTabSelected(Fragment fragment, int position);
    }

    private class TabsWithViewPagerAdapter extends FragmentPagerAdapter {

        private List<TabsWithFragment> tabs;

        TabsWithViewPagerAdapter(FragmentManager fragmentManager, List<TabsWithFragment> tabs) {
            super(fragmentManager);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for an empty list instead of indexing into it.
            if (tabs != null && tabs.size() > 0) {
                return tabs.get(position).fragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs != null && tabs.size() > 0) {
                return tabs.get(position).text;
            }
            return null;
        }
    }

    /**
     * Pairs a tab title with the fragment shown on its page; the enclosing class reads both fields
     * directly.
     */
    public static class TabsWithFragment {

        private String text;
        private Fragment fragment;

        public TabsWithFragment(String text, Fragment fragment) {
            this.text = text;
            this.fragment = fragment;
        }
    }
}
