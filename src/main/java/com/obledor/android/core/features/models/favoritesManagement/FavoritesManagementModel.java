/*
 * Deletes and updates one of the customer's saved favorites, and reports both results to a single
 * FavoritesManagementCallback. Each method wraps that callback in an adapter that calls either its
 * delete pair or its update pair. It then builds the request, creates the service from the
 * caller's headers merged with the input's extra headers, and passes the call to the inherited
 * executeTask with the input's component tag. The only constructor sets the only callback, so one
 * instance can carry out both operations.
 */
package com.obledor.android.core.features.models.favoritesManagement;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class FavoritesManagementModel extends BaseModel {

    /**
     * Shared by both operations. Both responses are ResponseGeneric, so only the adapter each
     * method builds decides whether the delete or the update methods get called.
     */
    private FavoritesManagementCallback favoritesManagementCallback;

    public FavoritesManagementModel(FavoritesManagementCallback favoritesManagementCallback) {
        this.favoritesManagementCallback = favoritesManagementCallback;
    }

    /**
     * Deletion names the favorite by its id alone. No customer id is taken from the session here.
     */
    public void deleteFavorite(boolean formEncoded, HashMap<String, String> headers, DeleteCustomerFavoriteInput input) {
        BaseModelInterface<ResponseGeneric> baseModelInterface = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                favoritesManagementCallback.onDeleteFavoriteFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                favoritesManagementCallback.onDeleteFavoriteSuccess(response);
            }
        };
        RequestDeleteCustomerFavorite request = new RequestDeleteCustomerFavorite(input.getExtendedProperties(), input.getFavoriteId());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), formEncoded).deleteCustomerFavorite(request);
        // ResponseGeneric.class tells executeTask what body type to expect. The update call passes
        // the same type.
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseGeneric.class);
    }

    public void updateFavorite(boolean formEncoded, HashMap<String, String> headers, UpdateCustomerFavoriteInput input) {
        BaseModelInterface<ResponseGeneric> baseModelInterface = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                favoritesManagementCallback.onUpdateFavoriteFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                favoritesManagementCallback.onUpdateFavoriteSuccess(response);
            }
        };
        // The customer id is read from the SessionInformation singleton when this request is
        // built, so the session must already hold it. The favorite id, image, name and visibility
        // flag all come from the input.
        RequestUpdateCustomerFavorite request = new RequestUpdateCustomerFavorite(input.getExtendedProperties(), SessionInformation.getSingleton().getCustomerId(), input.getFavouriteId(),
                input.getImage(), input.getName(), input.isVisible());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), formEncoded).updateCustomerFavorite(request);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseGeneric.class);
    }

    public interface FavoritesManagementCallback {

        void onDeleteFavoriteFailed(String errorMessage, ErrorObj serverError);

        void onDeleteFavoriteSuccess(Response<ResponseGeneric> response);

        void onUpdateFavoriteFailed(String errorMessage, ErrorObj serverError);

        void onUpdateFavoriteSuccess(Response<ResponseGeneric> response);
    }
}
