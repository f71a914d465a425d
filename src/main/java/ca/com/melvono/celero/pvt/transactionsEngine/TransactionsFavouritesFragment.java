/*
 * Shows the customer's favourites as a selectable list and hands the chosen one to a listener. On
 * first view creation it asks FavoritesPresenter for the favourites. The presenter answers through
 * onFavoritesSuccess or onFavoritesFailed and toggles the loading view through showLoading and
 * hideLoading. generateFavourites then drops favourites that the customer options mark hidden and
 * keeps only those of the requested transaction type. It then either fills the recycler view or
 * shows the empty message. A tap reaches onFavouriteSelect, which passes the favourite on and
 * closes the hosting dialog.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.TransactionsFavouritesAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.CustomerOptions;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class TransactionsFavouritesFragment extends NewBaseFragment implements FavoritesView, FavouritesInterface {

    private static final String TAG = TransactionsFavouritesFragment.class.getSimpleName();
    /**
     * Class does not override hashCode, so this is the identity hash of the class object. It is
     * fixed for the life of the process but not between runs, and it is used as the tag of the
     * favourites request.
     */
    private static final Integer COMPONENT_TAG = TransactionsFavouritesFragment.class.hashCode();
    private SuperRecyclerView favouritesLv;
    /**
     * Null until the first successful response. Afterwards it holds the filtered list, which
     * onCreateView reuses instead of fetching again.
     */
    public ArrayList<Favourite> favourites;
    private TransactionFavouriteDetailInterface transactionFavouriteDetailInterface;
    private SuperRelativeLayout fragmentView;
    private DismissDialogInterface dismissDialogInterface;
    public CustomerOptions options;
    /**
     * Zero means no type filter; any other value keeps only favourites whose type equals it.
     */
    public int transactionId = 0;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    @Override
    public void onFavouriteUpdate(Favourite favourite) {

    }

    @Override
    public void onMenuFavouriteClose(boolean value) {

    }

    private void generateFavourites() {
        // A list that is already empty skips the visibility filter and falls through to the type
        // filter, which ends at showEmptyView.
        if(favourites != null && !favourites.isEmpty()) {
            if (options != null) {
                favourites = getVisibleFavourites(favourites, options.getSelectedFavorits());
            }
            // Returning here also skips the type filter, since nothing is left to show.
            if (favourites == null || favourites.isEmpty()) {
                fragmentView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                ((TextView) fragmentView.findViewById(R.id.empty_view_text)).setText(this.getResources().getString(R.string.edit_favorite_no_favorites));
                return;
            }
        }

        // filter favourites by type
        if(transactionId != 0) {
            // For example, with transactionId 3 and favourites of types 1, 3 and 3, the two of
            // type 3 are kept.
            ArrayList<Favourite> transactionTypeFavourites = new ArrayList<>();
            for(Favourite favourite: favourites) {
                if(favourite.getType() == transactionId) {
                    transactionTypeFavourites.add(favourite);
                }
            }
            // The filtered list replaces the field, so later calls start from it. Both filters
            // give the same result when run again.
            favourites = transactionTypeFavourites;
        }
        if (favourites.isEmpty()) {
            showEmptyView();
        } else {
            // The adapter receives this fragment as its FavouritesInterface, so row events can
            // reach the listener methods of this class.
            TransactionsFavouritesAdapter adapter = new TransactionsFavouritesAdapter((NewBaseActivity) getActivity(), R.layout.adapter_transactions_favourites, favourites, this);
            favouritesLv.setAdapter(adapter);
        }
    }

    /**
     * Keeps every favourite unless some selected favourite with the same id is marked not visible;
     * favourites absent from selectedFavourites stay. Example: favourites A, B, C with selected B
     * hidden and C visible gives A and C. A new list is returned and the input list is left
     * unchanged.
     */
    private ArrayList<Favourite> getVisibleFavourites(ArrayList<Favourite> favourites, ArrayList<Favourite> selectedFavourites) {
        ArrayList<Favourite> visibleFavourites = new ArrayList<Favourite>();
        for (Favourite favourite: favourites) {
            boolean add = true;
            for (Favourite selectedFavourite: selectedFavourites) {
                if (favourite.getiD().equals(selectedFavourite.getiD()) && !selectedFavourite.getVisible()) {
                    add = false;
                    break;
                }
            }
            if (add) {visibleFavourites.add(favourite);}
        }
        return visibleFavourites;
    }

    public static TransactionsFavouritesFragment newInstance() {
        return new TransactionsFavouritesFragment();
    }

    /**
     * The two listeners are held only in fields, not in the arguments bundle. onFavouriteSelect
     * and the close button need both, so a selectable list must be made through this factory.
     */
    public static TransactionsFavouritesFragment newInstance(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface, DismissDialogInterface dismissDialogInterface, int transactionId) {
        TransactionsFavouritesFragment fragment = new TransactionsFavouritesFragment();
        fragment.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
        fragment.dismissDialogInterface = dismissDialogInterface;
        fragment.transactionId = transactionId;
        return fragment;
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        transactionFavouriteDetailInterface.onFavouriteSelect(favourite);
        dismissDialogInterface.closeInterface();
    }

    @Override
    public void onFavouriteDelete() {
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response) {
        // Starts from an empty list so that a response with no items still reaches
        // generateFavourites and ends in the empty view.
        favourites = new ArrayList<>();
        if (response.getResult().getItems() != null) {
            favourites = response.getResult().getItems();
        }
        generateFavourites();
    }

    @Override
    public void onFavoritesFailed(String value, ErrorObj errorObj) {
        // Only the empty message is shown; the error details are not displayed.
        showEmptyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the instance across configuration changes preserves favourites, so the check
        // below skips a second request.
        setRetainInstance(true);
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_favourites, container, false);
        favouritesLv = (SuperRecyclerView) fragmentView.findViewById(R.id.favourites_lv);

        favouritesLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesLv.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        ImageView closeMenuIv = (ImageView) fragmentView.findViewById(R.id.favourites_close_iv);
        closeMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogInterface.closeInterface();
            }
        });
        // Fetch only when no response has arrived yet; otherwise rebuild the list from the stored
        // favourites.
        if(favourites == null) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            favoritesPresenter.getFavorites(baseInput);
        } else {
            generateFavourites();
        }
        return fragmentView;
    }

    private void showEmptyView() {
        fragmentView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((TextView) fragmentView.findViewById(R.id.empty_view_text)).setText(this.getResources().getString(R.string.edit_favorite_no_favorites));
    }
}
