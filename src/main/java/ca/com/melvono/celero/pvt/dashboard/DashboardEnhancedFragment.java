/*
 * Shows dashboard messages as a paged strip. newInstance stores the message list and the action
 * listener in fields, and onCreateView inflates the layout, builds a new DashboardEnhancedAdapter
 * from them and hides the loading view. The list is passed by reference, so pages closed in the
 * adapter also leave the caller's list.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.core.model.network.objects.messages.MessageItem;

import java.util.List;

public class DashboardEnhancedFragment extends NewBaseFragment {
    private SuperRelativeLayout rootView;
    private RtlViewPager viewPagerEnhanced;
    private List<MessageItem> messageItems;
    private DashboardEnhancedAdapter.DashboardEnhancedAdapterInterface actions;


    private void formatEnhanceMessage() {
        DashboardEnhancedAdapter dashboardEnhancedAdapter = new DashboardEnhancedAdapter(messageItems, actions);
        viewPagerEnhanced.setAdapter(dashboardEnhancedAdapter);
        // 12 px padding on each side with clipToPadding off lets neighbouring pages show at the
        // edges, and the -32 px page margin pulls them closer so they overlap.
        viewPagerEnhanced.setPadding(12, 0, 12, 0);
        viewPagerEnhanced.setClipToPadding(false);
        viewPagerEnhanced.setPageMargin(-32);
    }

    public static DashboardEnhancedFragment newInstance(List<MessageItem> messageItems, DashboardEnhancedAdapter.DashboardEnhancedAdapterInterface actions) {
        DashboardEnhancedFragment enhancedFragment = new DashboardEnhancedFragment();
        enhancedFragment.messageItems = messageItems;
        enhancedFragment.actions = actions;
        return enhancedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard_enhanced, container, false);
        viewPagerEnhanced = rootView.findViewById(R.id.dashboard_enhanced_rv);
        formatEnhanceMessage();
        rootView.hideLoadingView();
        return rootView;

    }

    /**
     * The adapter keeps the reference it got at construction, so a listener set here reaches only
     * adapters built by a later onCreateView.
     */
    public void setInterface(DashboardEnhancedAdapter.DashboardEnhancedAdapterInterface actions){
        this.actions = actions;
    }
}
