/*
 * Shows the customer's favourite operations as a list inside the shortcuts page. When the view is
 * created and nothing has been loaded yet, it asks the Moxy-injected FavoritesPresenter for
 * favourites. The presenter reports back through the FavoritesView callbacks: loading ones toggle
 * the root layout's spinner, and result ones store the items and either bind an adapter or fill in
 * a configured empty state. The FavouriteDetailInterface given to newInstance travels through the
 * arguments Bundle and is handed to the adapter, so row actions reach the host fragment.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.MenuOperationsFavouritesAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.genericfragment.ApplicationStatesUtils;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateViewInfo;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class ShortcutsFavouriteFragment extends NewBaseFragment implements FavoritesView {

    private static final String FAVOURITES_INTERFACE_TAG = "FAVOURITES_INTERFACE_TAG";
    /**
     * Identity hash of the Class object, sent with each favourites request; it stays fixed while
     * the process lives but can differ between launches.
     */
    private static final Integer COMPONENT_TAG = ShortcutsFavouriteFragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private View emptyView;
    private SuperRecyclerView superRecyclerView;

    /**
     * Stays null until a successful response carries a result, and survives view recreation while
     * the fragment instance lives, which lets onCreateView skip a second fetch.
     */
    private ArrayList<Favourite> favouritesList;

    /**
     * Read back in onCreate from the arguments; it stays null when the fragment has no arguments.
     */
    private FavouriteDetailInterface favouritesInterface;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    public static ShortcutsFavouriteFragment newInstance(FavouriteDetailInterface favouriteDetailInterface) {
        ShortcutsFavouriteFragment fragment = new ShortcutsFavouriteFragment();
        Bundle args = new Bundle();
        // Only compiles because FavouriteDetailInterface is Serializable; onCreate reads it back
        // under the same key.
        args.putSerializable(FAVOURITES_INTERFACE_TAG, favouriteDetailInterface);
        fragment.setArguments(args);
        return fragment;
    }

    private void setMenuFavouritesUI() {
        // A null list (no response yet, or a result without items) and an empty list both lead to
        // the empty state.
        if (favouritesList != null && !favouritesList.isEmpty()) {
            MenuOperationsFavouritesAdapter adapter = new MenuOperationsFavouritesAdapter(getContext(), R.layout.adapter_menu_operations,
                    favouritesList, favouritesInterface);
            superRecyclerView.setAdapter(adapter);
        } else {
            // No adapter is set on this path, so the recycler keeps whatever adapter it already
            // had.
            showEmptyView();
        }
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        View view = rootView.findViewById(R.id.empty_view);
        view.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        // The icon, title and description all come from one StateViewInfo, so the three views
        // always describe the same state.
        StateViewInfo emptyState = ApplicationStatesUtils.getCustomizeFavouritesEmptyState();
        ((ImageView) view.findViewById(R.id.acu_empty_view_image)).setImageResource(emptyState.getIcon().getIconDrawable());
        view.findViewById(R.id.acu_empty_view_image).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.acu_empty_view_title)).setText(emptyState.getTitle());
        ((TextView) view.findViewById(R.id.acu_empty_view_description)).setText(emptyState.getDescription());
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
        // The layout's root must be a SuperRelativeLayout, or this cast throws ClassCastException.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);

        // Starts hidden; the presenter shows it through showLoading while a request is running.
        rootView.hideLoadingView();

        superRecyclerView = rootView.findViewById(R.id.recycler_view);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);
        // Hidden at first; only showEmptyView makes it visible again.
        emptyView.setVisibility(View.GONE);

        // First creation (null list) fetches; a recreated view with a stored list, even an empty
        // one, is bound straight away.
        if (favouritesList == null) {
            // Get favourite operations
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            // The answer arrives through onFavoritesSuccess or onFavoritesFailed, not as a return
            // value.
            favoritesPresenter.getFavorites(baseInput);
        } else {
            setMenuFavouritesUI();
        }

        return rootView;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj error) {
        // The message and error object are not shown; a failure looks the same as having no
        // favourites.
        showEmptyView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites messages) {
        // A null result leaves favouritesList as it was, so a first response with no result ends
        // in the empty state.
        if (messages.getResult() != null) {
            favouritesList = messages.getResult().getItems();
        }
        setMenuFavouritesUI();
    }
}
