/*
 * Shows the top-level "more" menu for MORE_PAGE_TAG as a vertical list built by the inherited
 * createMenuAdapter. When that adapter has no items, it calls goToRestrictedDefaultPage with the
 * same tag instead of showing the list. onResume refreshes the toolbar menu after the base class
 * resumes.
 */
package ca.com.melvono.celero.newbase.pvt.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseMenuFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionAdapter;

public class MoreFragment extends NewBaseMenuFragment {

    /**
     * Holds the adapter built in the latest onCreateView, and it is replaced each time the view is
     * recreated.
     */
    private PickerActionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_activity, container, false);

        RecyclerView activitiesListView = (RecyclerView) rootView.findViewById(R.id.activitiesListView);

        activitiesListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ApplicationPageTag tag = ApplicationPageTag.MORE_PAGE_TAG;
        adapter = createMenuAdapter(tag, true);

        // An empty adapter is never attached. The RecyclerView is left with no adapter while the
        // base class navigates away, and the inflated view is still returned to the framework.
        if (adapter.getItemCount() == 0) {
            goToRestrictedDefaultPage(tag);
        } else {
            activitiesListView.setAdapter(adapter);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuForExistingFragment();
    }

}
