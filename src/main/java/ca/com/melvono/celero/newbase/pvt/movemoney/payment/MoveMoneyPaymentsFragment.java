/*
 * Builds the payments screen of the move-money area. It inflates the layout, fills a vertical list
 * with the menu entries that the inherited createMenuAdapter builds for the pay-bills page tag,
 * and puts a favourites widget into the layout's favourites area as a child fragment.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseMenuFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.shortcutWidgets.FavouritesWidgetFragment;

public class MoveMoneyPaymentsFragment extends NewBaseMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_move_money_payments, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.payments_list_view);
        // A layout manager is required before the RecyclerView lays out any rows; a
        // LinearLayoutManager stacks the menu entries in one vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(createMenuAdapter(ApplicationPageTag.PAY_BILLS_PAGE_TAG, true));

        FavouritesWidgetFragment favouritesWidgetFragment = new FavouritesWidgetFragment();

        // replace swaps out any fragment already in favouritesArea, so a recreated view ends up
        // with one widget rather than a stack of them.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.favouritesArea, favouritesWidgetFragment)
                .commit();

        return view;
    }
}
