/*
 * Reads the customer's favorites list and the details of one favorite over the network, and passes
 * each outcome to a callback the caller supplies. Each load method builds a request from its
 * input's extended properties. It then creates a NetworkService from the caller's headers merged
 * with the input's extra headers, and hands the call to the inherited executeTask together with an
 * adapter that forwards failure or success. Each constructor fills only one of the two callback
 * fields, so an instance serves one of the two operations.
 */
package com.obledor.android.core.features.models.favorites;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavoriteDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favorites.RequestFavoriteDetail;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class FavoritesModel extends BaseModel {

    /**
     * Set only by the first constructor. It stays null when the instance is built with a
     * FavoriteDetailsCallback, so the adapter in loadFavorites has nothing to call in that case.
     */
    private FavoritesCallback favoritesCallback;
    /**
     * Set only by the second constructor and read only by the adapter inside loadFavoriteDetails.
     */
    private FavoriteDetailsCallback favoriteDetailsCallback;

    public FavoritesModel(FavoritesCallback favoritesCallback) {
        this.favoritesCallback = favoritesCallback;
    }

    public FavoritesModel(FavoriteDetailsCallback favoriteDetailsCallback) {
        this.favoriteDetailsCallback = favoriteDetailsCallback;
    }

    /**
     * The request carries only the input's extended properties, with no id. The input's component
     * tag is passed on to executeTask.
     */
    public void loadFavorites(boolean isFormEncoded, HashMap<String, String> headers, BaseInput input) {
        // A new adapter is made on each call. It reads the callback field when a result is
        // delivered, not when the request is sent.
        BaseModelInterface<ResponseCustomerFavorites> baseModelInterface = new BaseModelInterface<ResponseCustomerFavorites>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                favoritesCallback.onFavoritesFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCustomerFavorites> call, Response<ResponseCustomerFavorites> response) {
                favoritesCallback.onFavoritesSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The flag goes straight to NetworkService.create together with the merged header map.
        Call<ResponseCustomerFavorites> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isFormEncoded).getCustomerFavorites(request);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseCustomerFavorites.class);
    }

    public void loadFavoriteDetails(boolean isFormEncoded, HashMap<String, String> headers, FavoriteDetailsInput input) {
        BaseModelInterface<ResponseFavoriteDetail> baseModelInterface = new BaseModelInterface<ResponseFavoriteDetail>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                favoriteDetailsCallback.onGetFavoriteDetailsFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseFavoriteDetail> call, Response<ResponseFavoriteDetail> response) {
                favoriteDetailsCallback.onGetFavoriteDetailsSuccess(response);
            }
        };
        // The favorite id from the input goes in the request beside the extended properties and
        // picks which favorite is returned.
        RequestFavoriteDetail request = new RequestFavoriteDetail(input.getExtendedProperties(), input.getFavoriteId());
        Call<ResponseFavoriteDetail> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isFormEncoded).getFavoriteDetail(request);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseFavoriteDetail.class);
    }

    public interface FavoritesCallback {

        void onFavoritesFailed(String errorMessage, ErrorObj serverError);

        void onFavoritesSuccess(Response<ResponseCustomerFavorites> response);

    }

    public interface FavoriteDetailsCallback {

        void onGetFavoriteDetailsFailed(String errorMessage, ErrorObj serverError);

        void onGetFavoriteDetailsSuccess(Response<ResponseFavoriteDetail> response);

    }

}
