/*
 * Inserts a customer favorite for a Moxy view. insertCustomerFavorite checks its input, records
 * its component tag, shows loading and starts a new InsertFavoriteModel with this presenter as
 * callback. The model answers through onInsertFavoriteFailed or onInsertFavoriteSuccess. Both
 * apply the same pending-task test before hiding loading and then pass the result on to the view.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.favoritesManagement.InsertFavoriteModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class InsertFavoritePresenter extends BasePresenter<InsertFavoriteView> implements InsertFavoriteModel.InsertFavoriteCallback {
    private Integer componentTag;
    private InsertFavoriteModel insertFavoriteModel;
    private static final String TAG = InsertFavoritePresenter.class.getSimpleName();


    public void insertCustomerFavorite(InsertFavouriteInput insertFavouriteInput) {
        // With null input no model is created and loading is left untouched; the view gets an
        // ErrorObj holding the localized invalid-input text.
        if (insertFavouriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onInsertFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {

            // The callbacks read this field, so it has to be set before the model call starts.
            componentTag = insertFavouriteInput.getComponentTag();
            insertFavoriteModel = new InsertFavoriteModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            insertFavoriteModel.insertFavorite(false, null, insertFavouriteInput);
        }
    }

    @Override
    public void onInsertFavoriteFailed(String message, ErrorObj errorObj) {

        // The failure message and ErrorObj from the model are forwarded unchanged once the loading
        // check is done.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertFavoriteFailed(message, errorObj);
    }

    @Override
    public void onInsertFavoriteSuccess(Response<ResponseGeneric> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response and a response with a null body both reach the view as null.
        if (response != null) {
            getViewState().onInsertFavoriteSuccess(response.body());
        } else {
            getViewState().onInsertFavoriteSuccess(null);
        }
    }
}
