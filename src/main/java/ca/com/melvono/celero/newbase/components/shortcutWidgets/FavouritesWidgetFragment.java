/*
 * Shows up to three visible favourites in a horizontal carousel and opens the details of one when
 * it is tapped. onCreateView wires the views and calls getFavourites, which shows the loader and
 * asks the favourites presenter; its success callback stores the list and builds the adapter,
 * while its failure callback shows an error state with a retry. Tapping a row stores the selected
 * favourite and requests its operation details, and the details callback reads that stored
 * favourite to build the details dialog, so the two must happen in that order.
 */
package ca.com.melvono.celero.newbase.components.shortcutWidgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.genericDetails.objects.GenericTransactionDetailObject;
import ca.com.melvono.celero.newbase.genericfragment.ApplicationStatesUtils;
import ca.com.melvono.celero.newbase.interfaces.FavouritesInterface;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsConstants;
import ca.com.melvono.celero.utils.FavouriteDetailsHelper;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FavouritesWidgetFragment extends NewBaseFragment implements FavouritesInterface, OperationDetailView, FavoritesView {

    /**
     * Taken from the class object's hash, so every instance in one process shares it; it is sent
     * as the tag of each request input.
     */
    private static final Integer COMPONENT_TAG = FavouritesWidgetFragment.class.hashCode();
    private SuperRelativeLayout mLoadingView;
    private RecyclerView mFavouritesRecycler;
    /**
     * The full list from the last successful fetch, null until then; the adapter gets a new
     * filtered list, not this one.
     */
    private List<Favourite> favouritesList;
    private LinearLayout mStateView;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    /**
     * Set on tap and read in onGetOperationDetailsSuccess; a second tap before the first reply
     * arrives overwrites it.
     */
    private Favourite selectedFavourite;

    private static final int MAX_FAVOURITES_IN_CAROUSEL = 3;

    public FavouritesWidgetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_favourites_widget, container, false);
        mLoadingView = fragmentView.findViewById(R.id.loadingView);
        mFavouritesRecycler = fragmentView.findViewById(R.id.favouritesList);
        this.mStateView = fragmentView.findViewById(R.id.favoritesStateView);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFavouritesRecycler.setLayoutManager(horizontalLayoutManager);
        // Turns off nested scrolling so the carousel does not take part in a scrolling parent's
        // nested scroll.
        mFavouritesRecycler.setNestedScrollingEnabled(false);
        TextView showMoreButton = fragmentView.findViewById(R.id.showMoreTv);
        showMoreButton.setOnClickListener(v -> showMoreAction());
        // The fetch starts at once, so each newly created view sends its own request.
        getFavourites();
        return fragmentView;
    }

    @Override
    public void onMenuFavouriteClose(boolean shouldRefresh) {

    }

    /**
     * Walks the list in order, keeping visible entries and stopping once three are kept. Example:
     * visible flags true, false, true, true, true keep items 1, 3 and 4 and stop before item 5.
     */
    private List<Favourite> filterOnlyVisibleFavourites() {
        List<Favourite> visibleFavourites = new ArrayList<>();
        int visibleCounter = 0;
        for (Favourite favourite : favouritesList) {
            if (favourite.getVisible()) {
                visibleFavourites.add(favourite);
                visibleCounter++;
            }
            if (visibleCounter >= MAX_FAVOURITES_IN_CAROUSEL) break;
        }
        return visibleFavourites;
    }

    private void getFavourites() {
        showLoading();
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(input);
    }

    private void setupFavouritesList() {
        // Clears any earlier empty or error state before deciding what to show.
        cleanStateView();
        List<Favourite> favouritesList = filterOnlyVisibleFavourites();
        // When nothing visible remains the empty state is shown and the recycler keeps whatever
        // adapter it had before.
        if (favouritesList == null || favouritesList.isEmpty()) {
            mStateView.setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getFavouritesWidgetEmptyState());
            return;
        } else {
            mStateView.setVisibility(View.GONE);
        }
        // A new adapter is built on each refresh, with this fragment as its tap callback.
        FavouriteListAdapter favouriteListAdapter = new FavouriteListAdapter(favouritesList, this);
        mFavouritesRecycler.setAdapter(favouriteListAdapter);
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        this.selectedFavourite = favourite;
        // The request carries only the favourite's operation id; the reply arrives in
        // onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, favourite.getOperationId());
        operationDetailPresenter.getOperationDetails(input);
    }

    @Override
    public void onFavouriteUpdate(Favourite updatedFavourite) {
        // Any update refetches the whole list rather than patching the single entry.
        getFavourites();
    }

    @Override
    public void onFavouriteDelete() {

    }

    private void showMoreAction() {
        goToPage(ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_FAVOURITES, null, null);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {

        // Combines the stored favourite with the fetched result, so selectedFavourite must already
        // have been set by onFavouriteSelect.
        FavouriteDetailsHelper transactionObj = new FavouriteDetailsHelper(selectedFavourite, false, responseOperationDetail.getResult());
        Bundle extras = new Bundle();
        extras.putSerializable(GenericDetailsConstants.STATEMENT_TAG, transactionObj);
        String title = getResources().getString(R.string.generic_transactions_details_title);
        extras.putString(GenericDetailsConstants.GENERIC_DETAILS_ACTION_BAR_TITLE, title);

        // The bundle carries the details object under the statement key and a localised title, and
        // is opened as a dialog for the generic details page.
        showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE, extras, GenericTransactionDetailObject.class);
    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj error) {
        showDialogTopErrorMessage("Could not get the operation details");
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) mLoadingView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) mLoadingView.hideLoadingView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites responseCustomerFavorites) {
        hideLoading();
        // If the response, its result or its items are null, only the loader is hidden and the
        // previous content stays on screen.
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null && responseCustomerFavorites.getResult().getItems() != null) {
            this.favouritesList = responseCustomerFavorites.getResult().getItems();
            setupFavouritesList();
        }
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        hideLoading();
        mStateView.setVisibility(View.VISIBLE);
        // The retry action re-runs getFavourites, which shows the loader again and sends a new
        // request.
        showErrorState(R.string.dashboard_favorites_error, () -> getFavourites());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for this exact pair of request and result codes; any other result is ignored.
        if (requestCode == 465 && resultCode == 1) {

            // This local shadows the selectedFavourite field and leaves the field untouched.
            Favourite selectedFavourite = (Favourite) data.getExtras().getSerializable("use");
            Serializable otherData = data.getExtras().getSerializable("otherDataTag");
            HashMap<String, Object> otherDataMap = new HashMap<>();
            // The extra data is wrapped under the key "other" and passed with the favourite and
            // the hosting activity to FavouriteOperationsUtils.
            otherDataMap.put("other", otherData);

            FavouriteOperationsUtils.useFavourite(selectedFavourite, ((NewBaseActivity) getActivity()), otherDataMap);

        }
    }

}
