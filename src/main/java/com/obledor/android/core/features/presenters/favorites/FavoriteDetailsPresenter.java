/*
 * Loads the details of one favorite. getFavoriteDetails validates the input, stores its component
 * tag, shows loading when nothing is pending for that tag, and asks a new FavoritesModel to load
 * the details with this presenter as callback. The model replies through the two callbacks, which
 * hide loading only once no task remains for the stored tag and then forward the result or error
 * to the view.
 */
package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.favorites.FavoritesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favorites.FavoriteDetailsView;
import com.obledor.android.core.model.input.favorites.FavoriteDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class FavoriteDetailsPresenter extends BasePresenter<FavoriteDetailsView> implements FavoritesModel.FavoriteDetailsCallback {

    private static final String TAG = FavoriteDetailsPresenter.class.getSimpleName();

    private Integer componentTag;

    public void getFavoriteDetails(FavoriteDetailsInput favoriteDetailsInput) {
        if (favoriteDetailsInput == null) {
            // A null input is reported to the view as a failure with the localized invalid-input
            // message, and no request is made.
            ErrorObj errorObj = new ErrorObj("5"
                    , null
                    , CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetFavoriteDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = favoriteDetailsInput.getComponentTag();
        FavoritesModel favoritesModel = new FavoritesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        favoritesModel.loadFavoriteDetails(false, null, favoriteDetailsInput);
    }

    @Override
    public void onGetFavoriteDetailsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetFavoriteDetailsFailed(message, errorObj);
    }

    @Override
    public void onGetFavoriteDetailsSuccess(Response<ResponseFavoriteDetail> responseFavoriteDetails) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The Retrofit body is passed as is, so the view can still receive null when the response
        // carries no body.
        if (responseFavoriteDetails != null) {
            getViewState().onGetFavoriteDetailsSuccess(responseFavoriteDetails.body());
        } else {
            getViewState().onGetFavoriteDetailsSuccess(null);
        }
    }
}
