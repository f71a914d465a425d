/*
 * Shows the general settings menu for MORE_GENERAL_SETTINGS_PAGE_TAG as a vertical list built by
 * the inherited createMenuAdapter. Unlike the other menu screens in this package, its onResume
 * does not refresh the toolbar menu. Instead it makes the toolbar's navigation icon step back
 * through navigationGoBack.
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

public class MoreGeneralSettingsFragment extends NewBaseMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_activity, container, false);

        RecyclerView activitiesListView = (RecyclerView) rootView.findViewById(R.id.activitiesListView);

        // A RecyclerView lays out no rows until it has a layout manager, and a linear one stacks
        // the menu entries vertically.
        activitiesListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        PickerActionAdapter adapter = createMenuAdapter(ApplicationPageTag.MORE_GENERAL_SETTINGS_PAGE_TAG, true);

        activitiesListView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is set again on every resume, so the back behaviour holds whenever this
        // screen returns to the front.
        setCustomNavigationIconClickListener(view -> navigationGoBack());
    }
}
