/*
 * Deletes and updates a customer favorite for a Moxy view. Each request method checks its input,
 * records the component tag, shows loading and passes the input to a new FavoritesManagementModel
 * with this presenter as its callback. The model answers through the four callback methods, which
 * hide loading and pass the outcome on to the view. The componentTag field is shared state: every
 * request overwrites it, and every callback reads it when deciding whether to hide loading, so
 * overlapping requests with different tags are all judged by the last tag set.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.favoritesManagement.FavoritesManagementModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class FavoritesManagementPresenter extends BasePresenter<FavoritesManagementView> implements FavoritesManagementModel.FavoritesManagementCallback {
    /**
     * Tag of the most recent request, read by all four callbacks; it stays null until a request
     * with non-null input arrives.
     */
    private Integer componentTag;
    /**
     * A new model replaces this one on every request, each with this presenter as callback, so
     * results from an earlier model still arrive here.
     */
    private FavoritesManagementModel favoritesManagementModel;
    private static final String TAG = FavoritesManagementPresenter.class.getSimpleName();


    public void deleteCustomerFavorite(DeleteCustomerFavoriteInput deleteCustomerFavoriteInput) {
        // A null input never reaches the model: the view gets the localized invalid-input text
        // both as the message and inside an ErrorObj. Loading is never shown on this path, so
        // nothing has to hide it.
        if (deleteCustomerFavoriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {

            componentTag = deleteCustomerFavoriteInput.getComponentTag();
            favoritesManagementModel = new FavoritesManagementModel(this);

            // Loading is shown only when BaseModel reports no pending task for this tag, and the
            // callbacks apply the same test before hiding it.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            favoritesManagementModel.deleteFavorite(false, null, deleteCustomerFavoriteInput);
        }
    }

    @Override
    public void onDeleteFavoriteFailed(String message, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteFavoriteFailed(message, errorObj);
    }

    @Override
    public void onDeleteFavoriteSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // With Retrofit, body() can be null for an unsuccessful HTTP reply, so the view may
        // receive null either from a null response or from an empty body.
        if (response != null) {
            getViewState().onDeleteFavoriteSuccess(response.body());
        } else {
            getViewState().onDeleteFavoriteSuccess(null);
        }
    }

    @Override
    public void onUpdateFavoriteFailed(String message, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateFavoriteFailed(message, errorObj);
    }

    @Override
    public void onUpdateFavoriteSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().onUpdateFavoriteSuccess(response.body());
        } else {
            getViewState().onUpdateFavoriteSuccess(null);
        }
    }

    /**
     * Works like deleteCustomerFavorite but calls the model's update method, and null input goes
     * to the update failure path.
     */
    public void updateCustomerFavorite(UpdateCustomerFavoriteInput updateCustomerFavoriteInput) {

        if (updateCustomerFavoriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUpdateFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {

            componentTag = updateCustomerFavoriteInput.getComponentTag();
            favoritesManagementModel = new FavoritesManagementModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            favoritesManagementModel.updateFavorite(false, null, updateCustomerFavoriteInput);
        }
    }
}
