/*
 * Shows the money manager menu as a vertical list. onCreateView inflates the fragment layout,
 * gives its RecyclerView a linear layout manager and sets an adapter that the base class builds
 * for the MORE_MONEY_MANAGER page tag. onResume refreshes the toolbar menu after the base resume
 * has run.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseMenuFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;

public final class MoreMoneyManager extends NewBaseMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_money_manager, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.more_money_manager_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A RecyclerView lays out no rows until it has a layout manager, so this must be set for
        // the menu to appear.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createMenuAdapter(ApplicationPageTag.MORE_MONEY_MANAGER, true));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuForExistingFragment();
    }
}
