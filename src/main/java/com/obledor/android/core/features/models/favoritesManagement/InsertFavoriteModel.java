/*
 * Adds a new favorite for the current customer and reports the outcome to an
 * InsertFavoriteCallback. The model does not use an anonymous adapter: it implements
 * BaseModelInterface itself. insertFavorite therefore passes this to executeTask, and the
 * overridden onTaskFailed and onTaskSuccess forward the result.
 */
package com.obledor.android.core.features.models.favoritesManagement;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class InsertFavoriteModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {

    private InsertFavoriteCallback insertFavoriteCallback;

    public InsertFavoriteModel(InsertFavoriteCallback insertFavoriteCallback) {
        this.insertFavoriteCallback = insertFavoriteCallback;
    }

    public void insertFavorite(boolean formEncoded, HashMap<String, String> headers, InsertFavouriteInput input) {
        // The customer id comes from the session singleton at build time. The operation id,
        // account number, own-account value, name and destination come from the input.
        RequestInsertCustomerFavorite request = new RequestInsertCustomerFavorite(input.getExtendedProperties(), SessionInformation.getSingleton().getCustomerId(),
                input.getOperationId(), input.getNumberAccount(), input.getOwnAccount(), input.getName(), input.getDestin());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), formEncoded).insertCustomerFavorite(request);
        // Because this is passed, every insert sent from one instance reports through the same two
        // overrides and the same callback.
        executeTask(input.getComponentTag(), call, this, ResponseGeneric.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj serverError) {
        // Passes the error text and the server error object along unchanged.
        insertFavoriteCallback.onInsertFavoriteFailed(errorMessage, serverError);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        insertFavoriteCallback.onInsertFavoriteSuccess(response);
    }

    public interface InsertFavoriteCallback {

        void onInsertFavoriteFailed(String errorMessage, ErrorObj serverError);

        void onInsertFavoriteSuccess(Response<ResponseGeneric> response);
    }
}
