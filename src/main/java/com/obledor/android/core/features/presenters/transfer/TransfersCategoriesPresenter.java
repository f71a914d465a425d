/*
 * Loads the transfer categories for a view. getTransfersCategories records the input's component
 * tag, shows loading only when no task is pending for that tag, and asks a
 * TransferParametersModel, with this presenter as its callback, to fetch them. The model answers
 * through one of the two callbacks, which hide loading once nothing is pending for the same tag
 * and then pass the result or error on to the view.
 */
package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.transfer.TransferParametersModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.TransfersCategoriesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class TransfersCategoriesPresenter  extends BasePresenter<TransfersCategoriesView> implements TransferParametersModel.CategoriesCallback {

    private static final String TAG = TransfersCategoriesPresenter.class.getSimpleName();

    /**
     * Set by getTransfersCategories and read by both callbacks; a second call before the first
     * answers replaces it.
     */
    private Integer componentTag;

    /**
     * Drops the cached response kept under the categories path.
     */
    public void cleanCacheTransferCategories() {
        NetworkService.cleanResponseFromCache("private/transfers/categories");
    }

    public void getTransfersCategories(BaseInput BaseInput) {
        // The input is dereferenced first, so a null BaseInput throws NullPointerException here
        // before any loading is shown.
        componentTag = BaseInput.getComponentTag();
        TransferParametersModel transferParametersModel = new TransferParametersModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        transferParametersModel.getTransferCategories(true, null, BaseInput);
    }

    @Override
    public void onGetTransferCategoriesFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetTransferCategoriesFailed(error, errorObj);
    }

    @Override
    public void onGetTransferCategoriesSuccess(Response<ResponseGenericParameter> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Retrofit's body() is null for an unsuccessful response, and that null is passed to the
        // view.
        getViewState().onGetTransferCategoriesSuccess(response.body());
    }
}
