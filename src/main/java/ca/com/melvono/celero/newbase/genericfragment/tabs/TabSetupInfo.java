package ca.com.melvono.celero.newbase.genericfragment.tabs;

import androidx.fragment.app.Fragment;

/**
 * One tab of a tabbed page: its title and the fragment it shows.
 */
public class TabSetupInfo {

    private final Integer tabTitleId;
    private final Fragment fragment;

    public TabSetupInfo(Integer tabTitleId, Fragment fragment) {
        this.tabTitleId = tabTitleId;
        this.fragment = fragment;
    }

    /**
     * String resource of the title; null for a tab without one.
     */
    public Integer getTabTitleId() {
        return tabTitleId;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
