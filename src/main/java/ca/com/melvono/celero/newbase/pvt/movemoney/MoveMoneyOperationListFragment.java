/*
 * Inflates the activity-list layout and gives its recycler view a vertical LinearLayoutManager. It
 * refreshes the toolbar menu through the base class each time the fragment resumes.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class MoveMoneyOperationListFragment extends NewBaseFragment {


    public MoveMoneyOperationListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_activity, container, false);
        RecyclerView myActivitiesRecyclerView = (RecyclerView) view.findViewById(R.id.activitiesListView);
        myActivitiesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume, so the toolbar update follows the base class's resume
        // handling.
        updateToolbarMenuForExistingFragment();
    }
}
