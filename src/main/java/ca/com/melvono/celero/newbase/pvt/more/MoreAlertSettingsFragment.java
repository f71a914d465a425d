/*
 * Shows the alert settings menu as a vertical list. onCreateView inflates the shared list layout
 * and fills its RecyclerView with an adapter from the inherited createMenuAdapter for
 * MORE_ALERT_SETTINGS_PAGE_TAG. onResume refreshes the toolbar menu each time the screen comes
 * back to the front.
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

public class MoreAlertSettingsFragment extends NewBaseMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_activity, container, false);

        RecyclerView activitiesListView = (RecyclerView) rootView.findViewById(R.id.activitiesListView);

        // A RecyclerView lays out no rows until it has a layout manager, and a linear one stacks
        // the menu entries vertically.
        activitiesListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        PickerActionAdapter adapter = createMenuAdapter(ApplicationPageTag.MORE_ALERT_SETTINGS_PAGE_TAG, true);

        activitiesListView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the super.onResume call that Android requires in this callback.
        updateToolbarMenuForExistingFragment();
    }
}
