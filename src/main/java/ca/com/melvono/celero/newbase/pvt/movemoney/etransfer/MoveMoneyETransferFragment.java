/*
 * Builds the e-transfer tab from two parts. The first is a vertical list whose adapter comes from
 * the base menu fragment's createMenuAdapter for the e-transfer page tag. The second is a
 * favourites widget placed as a child fragment in the favourites area.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.etransfer;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class MoveMoneyETransferFragment extends NewBaseMenuFragment {


    public MoveMoneyETransferFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_move_money_etransfer, container, false);
        RecyclerView eTransferRecyclerView = (RecyclerView) view.findViewById(R.id.etransfer_list_view);
        eTransferRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list items are resolved by the base class from the e-transfer page tag; this
        // fragment supplies only the tag and flag.
        eTransferRecyclerView.setAdapter(createMenuAdapter(ApplicationPageTag.E_TRANSFERS_PAGE_TAG, true));

        FavouritesWidgetFragment favouritesWidgetFragment = new FavouritesWidgetFragment();
        // Because this uses replace on the child fragment manager, a recreated view swaps in a
        // fresh widget instead of stacking another one in the favourites area. The commit is
        // carried out asynchronously, not immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.favouritesArea, favouritesWidgetFragment).commit();

        return view;
    }
}
