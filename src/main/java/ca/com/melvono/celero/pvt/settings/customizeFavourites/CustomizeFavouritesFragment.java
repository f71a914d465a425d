/*
 * Shows the customer's saved favourites as a list in which each one can be edited, deleted after a
 * confirmation, or used. onResume clears the adapter and asks FavoritesPresenter for the list.
 * onFavoritesSuccess then either builds a new adapter through generateFavourites or shows the
 * empty view, while onFavoritesFailed shows an error and makes a tap on the layout retry the load.
 * A delete goes through a confirmation dialog to FavoritesManagementPresenter, and its success
 * clears the cached favourites response and reloads the list. Tapping a row opens
 * CustomizeFavouritesDetailActivity for a result, and onActivityResult acts on the delete or use
 * outcome it returns.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.customizeFavourites.FavouritesCustomizationListViewAdapter;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.RecyclerUtils;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class CustomizeFavouritesFragment extends NewBaseFragment implements FavoritesView, FavoritesManagementView, FavouritesInterface, FavouriteDetailInterface {

    private static final String TAG = CustomizeFavouritesFragment.class.getSimpleName();

    /**
     * Keys for extras in the detail screen's result intent; onActivityResult reads USE_TAG and
     * OTHER_DATA_TAG.
     */
    public static final String USE_TAG = "use";
    public static final String DELETE_TAG = "delete";
    public static final String OTHER_DATA_TAG = "otherDataTag";
    /**
     * The hash of the class object, which is the same for every instance during one process run.
     * Both the load request and the delete request carry it as their component tag.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesFragment.class.hashCode();

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    /**
     * Replaced on every successful load. Row click positions index into this list, so it must hold
     * the items the adapter was built from.
     */
    public ArrayList<Favourite> favourites;
    /**
     * Kept in a field so the dialog's positive listener can read the favourite after
     * deleteFavourite has returned.
     */
    private Favourite selectedFavourite;

    private SuperRecyclerView favouritesListView;
    private SuperRelativeLayout fragmentView;

    private interface IntentCodes {
        /**
         * The request code onActivityResult checks to recognise the detail screen's result.
         */
        int EDIT_FAVOURITE = 465;
    }

    /**
     * The detail screen must return these result codes: 2 means it already deleted the favourite,
     * and 1 means the favourite should be used.
     */
    private interface IntentResults {
        int DELETE_FAVOURITE = 2;
        int USE_FAVOURITE = 1;
    }

    private RecyclerView.Adapter adapter;

    /**
     * Opens the detail screen for the tapped row and passes the favourite at that position under
     * FAVOURITE_TAG, expecting a result back under EDIT_FAVOURITE.
     */
    RecyclerUtils.RecyclerItemClickListener onFavouriteClick = new RecyclerUtils.RecyclerItemClickListener(getContext(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            Intent it = new Intent(getActivity(), CustomizeFavouritesDetailActivity.class);

            Bundle extras = new Bundle();
            extras.putSerializable(CustomizeFavouritesDetailActivity.FAVOURITE_TAG, favourites.get(position));
            it.putExtras(extras);
            startActivityForResult(it, IntentCodes.EDIT_FAVOURITE);
        }
    });
    /**
     * Set to true by a failed load and back to false by a successful one. The retry tap listener
     * acts only while it is true.
     */
    private boolean serviceError = false;

    /**
     * The cache entry is removed before getFavourites runs so the reload can't return the list
     * from before the delete or update. The adapter is emptied at once so stale rows disappear
     * while the load is in progress.
     */
    private void clearAdaptersOnDeleteUpdateActions() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
        ((FavouritesCustomizationListViewAdapter) adapter).clear();
        getFavourites();
    }

    /**
     * Fills in "CAD" for any favourite whose currency is null or empty. It then builds a new
     * adapter over the same list each time, so adapter and favourites stay in step.
     */
    private void generateFavourites() {
        for (Favourite favourite : favourites) {
            if (org.apache.commons.lang3.StringUtils.isEmpty(favourite.getCurrency())) {
                favourite.setCurrency("CAD");
            }

        }
        adapter = new FavouritesCustomizationListViewAdapter((NewBaseActivity) getActivity(), R.layout.adapter_customize_favourites_listview, favourites);
        favouritesListView.setAdapter(adapter);
        // Removing the listener before adding it keeps exactly one click listener attached across
        // repeated loads.
        favouritesListView.removeOnItemTouchListener(onFavouriteClick);
        favouritesListView.addOnItemTouchListener(onFavouriteClick);
    }

    private void getFavourites() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(input);
    }

    public CustomizeFavouritesFragment() {
        // Required empty public constructor
    }

    public static CustomizeFavouritesFragment newInstance() {
        return new CustomizeFavouritesFragment();
    }

    /**
     * Asks for confirmation first, and only the positive button sends the delete request. The
     * negative listener has no action of its own.
     */
    public void deleteFavourite(final Favourite selectedFavourite) {

        this.selectedFavourite = selectedFavourite;
        CeleroDialog dialog;

        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();

        celeroDialogBuilder.setMessage(getResources().getString(R.string.edit_favorite_delete_question));
        celeroDialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_yesDelete));
        celeroDialogBuilder.setNegativeButtonText(getResources().getString(R.string.celero_cancel));

        celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, not the parameter, so if deleteFavourite is called again before
                // the tap, the id of the latest favourite passed in is sent.
                DeleteCustomerFavoriteInput input = new DeleteCustomerFavoriteInput(COMPONENT_TAG, null, CustomizeFavouritesFragment.this.selectedFavourite.getiD());
                favoritesManagementPresenter.deleteCustomerFavorite(input);
            }
        });

        celeroDialogBuilder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog = celeroDialogBuilder.build();
        dialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == IntentCodes.EDIT_FAVOURITE) {

            // The detail screen already deleted the favourite, so only the cache is cleared here.
            // The fresh list is fetched by onResume, which runs after this result is delivered.
            if (resultCode == IntentResults.DELETE_FAVOURITE) {
                showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_delete_success));
                NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
                NetworkService.cleanCache();
            } else if (resultCode == IntentResults.USE_FAVOURITE) {

                // Expects the result intent to carry the favourite under USE_TAG. The optional
                // extra data is forwarded under the key "other".
                Favourite favourite = (Favourite) data.getExtras().getSerializable(USE_TAG);
                Serializable otherData = data.getExtras().getSerializable(OTHER_DATA_TAG);

                HashMap<String, Object> extras = new HashMap<>();
                extras.put("other", otherData);
                FavouriteOperationsUtils.useFavourite(favourite, (NewBaseActivity) getActivity(), extras);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView  = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourites, container, false);
        // The list is laid out vertically with dividers. Its adapter is only set once a successful
        // load returns items.
        favouritesListView = fragmentView.findViewById(R.id.favourites_list);
        favouritesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        return fragmentView ;
    }

    @Override
    public void onDeleteButtonClick(Favourite favorite) {
        deleteFavourite(favorite);
    }

    @Override
    public void onDeleteFavoriteFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric response) {
        showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_delete_success));
        // Reloads the list so the deleted row is gone.
        clearAdaptersOnDeleteUpdateActions();
    }

    @Override
    public void onEditButtonClick(Favourite favorite) {

    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj error) {
        // Points the user to a retry by tapping the layout. The tap hides the empty view and
        // requests the list again.
        serviceError = true;
        showDialogTopErrorMessage(getResources().getString(R.string.error_generic_server_error_message));
        fragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceError) {
                    getFavourites();
                    fragmentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response) {
        serviceError = false;
        favouritesListView.setVisibility(View.VISIBLE);
        // A null response, a null result, and null or empty items all lead to the empty view and
        // an empty list. Only a non-empty item list builds the adapter.
        if (response != null && response.getResult() != null) {
            if (response.getResult().getItems() != null && !response.getResult().getItems().isEmpty()) {
                favourites = response.getResult().getItems();
                fragmentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                generateFavourites();
            } else {
                favourites = new ArrayList<>();
                showWarningMessage(fragmentView);
            }
        } else {
            favourites = new ArrayList<>();
            showWarningMessage(fragmentView);
        }
    }

    @Override
    public void onFavouriteDelete() {

    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {

    }

    @Override
    public void onFavouriteUpdate(Favourite response) {
        showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_edit_success));
        // Refreshes the list so the edited values show.
        clearAdaptersOnDeleteUpdateActions();
    }

    @Override
    public void onMenuFavouriteClose(boolean needUpdate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.edit_favorite_list_title));
        // Clearing first means every return to this screen, for example from the detail screen,
        // rebuilds the list from a new load instead of adding to the old rows.
        if (adapter != null) {
            ((FavouritesCustomizationListViewAdapter) adapter).clear();
        }
        getFavourites();
    }

    @Override
    public void onUpdateFavoriteFailed(String message, ErrorObj error) {

    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric response) {

    }

    @Override
    public void onUseButtonClick(Favourite favorite) {
        // Unlike the detail screen's use result, no extras map is passed here.
        FavouriteOperationsUtils.useFavourite(favorite, (NewBaseActivity) getActivity());
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    /**
     * Shows the empty_view inside the given view. The list's visibility is not changed.
     */
    public void showWarningMessage(View view) {
        View emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
    }


}
