/*
 * Shows the business page's menu entries as a vertical list. onCreateView inflates the shared
 * activity-list layout and gives its RecyclerView an adapter built by the inherited
 * createMenuAdapter for the business page tag. onResume refreshes the toolbar menu each time the
 * fragment comes back to the foreground.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseMenuFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;

public class ActivityBusinessFragment extends NewBaseMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_activity, container, false);
        RecyclerView listview = rootView.findViewById(R.id.activitiesListView);
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the page tag passed here differs from MyActivityFragment, which uses the same
        // layout and list id.
        listview.setAdapter(createMenuAdapter(ApplicationPageTag.BUSINESS_PAGE_TAG, true));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuForExistingFragment();
    }
}
