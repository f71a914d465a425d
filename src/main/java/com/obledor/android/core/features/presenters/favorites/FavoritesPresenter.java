/*
 * Loads the customer's list of favorites and lets callers clear its cached response. getFavorites
 * checks the input, keeps the component tag, shows loading if no task is pending for it, and
 * starts FavoritesModel.loadFavorites with this presenter as callback. The two callbacks hide
 * loading once nothing is pending and hand the body or the error to the view.
 */
package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.favorites.FavoritesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class FavoritesPresenter extends BasePresenter<FavoritesView> implements FavoritesModel.FavoritesCallback {

    private static final String TAG = FavoritesPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * Clears the response that NetworkService keeps cached for the customer favorites path.
     */
    public void cleanCacheCustomerFavorites() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }

    public void getFavorites(BaseInput baseInput) {

        // A null input is reported to the view as a failure with the localized invalid-input
        // message, and no load is started.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5"
                    , null
                    , CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onFavoritesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();
        FavoritesModel favoritesModel = new FavoritesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Unlike the favorite details request, this load passes true as its first argument.
        favoritesModel.loadFavorites(true, null, baseInput);
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onFavoritesFailed(message, errorObj);
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> responseCustomerFavoritesApiResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response object gives null to the view, and a response without a body also
        // reaches the view as null through body().
        if (responseCustomerFavoritesApiResponse != null) {
            getViewState().onFavoritesSuccess(responseCustomerFavoritesApiResponse.body());
        } else {
            getViewState().onFavoritesSuccess(null);
        }
    }


}
