/*
 * Lists the customer's favourites in a bottom-menu tab and shows an empty message when there are
 * none. The parent passes a FavouriteDetailInterface through the arguments, and it is handed on to
 * the list adapter to handle row actions. On first view creation the fragment asks
 * FavoritesPresenter for the favourites. The presenter answers through the FavoritesView
 * callbacks, which store the items and either build the adapter or show the empty view.
 */
package ca.com.melvono.celero.components.bottomMenu;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.MenuOperationsFavouritesAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class BottomTabsMenuFavouriteFragment extends NewBaseFragment implements FavoritesView {

    /**
     * This is the Class object's identity hash, so it marks this screen's requests only within one
     * process run.
     */
    private static final Integer COMPONENT_TAG = BottomTabsMenuFavouriteFragment.class.hashCode();

    private static final String FAVOURITES_INTERFACE_TAG = "FAVOURITES_INTERFACE_TAG";

    private SuperRelativeLayout rootView;
    private SuperRecyclerView superRecyclerView;
    private View emptyView;

    private FavouriteDetailInterface favouritesInterface;
    private ArrayList<Favourite> favouritesList;

    /**
     * Assigned by the Moxy binder through direct field access, which is why it is not private.
     */
    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    public static BottomTabsMenuFavouriteFragment newInstance(FavouriteDetailInterface iface) {
        BottomTabsMenuFavouriteFragment fragment = new BottomTabsMenuFavouriteFragment();
        Bundle args = new Bundle();
        // putSerializable requires the listener to be Serializable; it reaches onCreate only
        // through these arguments.
        args.putSerializable(FAVOURITES_INTERFACE_TAG, iface);
        fragment.setArguments(args);
        return fragment;
    }

    private void setMenuFavouritesUI() {
        // A null list and an empty list both end in the empty view. For example, a successful
        // response with zero items shows the no-favourites text rather than a blank list.
        if (this.favouritesList != null && !favouritesList.isEmpty()) {
            MenuOperationsFavouritesAdapter adapter = new MenuOperationsFavouritesAdapter(getContext(), R.layout.adapter_menu_operations, favouritesList, favouritesInterface);
            superRecyclerView.setAdapter(adapter);
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        ((TextView)emptyView.findViewById(R.id.acu_empty_view_title)).setText(getString(R.string.edit_favorite_no_favorites));
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            favouritesInterface = (FavouriteDetailInterface) getArguments().getSerializable(FAVOURITES_INTERFACE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);

        // Starts with the loading overlay hidden; showLoading and hideLoading toggle it when the
        // presenter calls them.
        rootView.hideLoadingView();

        superRecyclerView = rootView.findViewById(R.id.recycler_view);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        // The list lives on the fragment instance, so when only the view is recreated the cached
        // favourites are redrawn without a new request.
        if (favouritesList == null) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            favoritesPresenter.getFavorites(baseInput);
        } else
            setMenuFavouritesUI();


        return rootView;
    }

    @Override
    public void onFavoritesFailed(String originalMessage, ErrorObj errorObj) {
        showEmptyView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites favorites) {
        // A response with no result leaves favouritesList as it was, so on a first load the result
        // is the empty view.
        if (favorites.getResult() != null) {
            favouritesList = favorites.getResult().getItems();
        }
        setMenuFavouritesUI();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }
}
