package ca.com.melvono.celero.newbase.genericfragment.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ca.com.melvono.celero.MobileApplicationClass;

import java.util.List;

/**
 * Pager adapter of a tabbed page: one page per tab, showing the tab's fragment, titled with the
 * tab's title (for a TabLayout set up with the pager).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends TabSetupInfo> tabs;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<? extends TabSetupInfo> tabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Integer titleId = tabs.get(position).getTabTitleId();
        return titleId != null ? MobileApplicationClass.getInstance().getString(titleId) : null;
    }
}
