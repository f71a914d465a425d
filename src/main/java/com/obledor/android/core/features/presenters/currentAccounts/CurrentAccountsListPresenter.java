/*
 * Fetches the current accounts list through CurrentAccountsModel and hands the response body to a
 * Moxy view, plus a method that clears cached responses for the current-accounts endpoint.
 * getCurrentAccounts records the input's component tag, may show loading and starts the model
 * call; the model then reports back through onGetCurrentAccountsSuccess or
 * onGetCurrentAccountsFailed, which hide loading only when no pending tasks exist for that tag.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.currentAccounts.CurrentAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Current Accounts presenter class
 */
@InjectViewState
public class CurrentAccountsListPresenter extends BasePresenter<CurrentAccountsListView> implements CurrentAccountsModel.CurrentAccountsCallback {

    private static final String TAG = CurrentAccountsListPresenter.class.getSimpleName();
    /**
     * Holds the component tag of the most recent getCurrentAccounts input, which the callbacks
     * read to decide on hiding loading.
     */
    private Integer componentTag;

    /**
     * Clean cached responses of get current accounts endpoint
     */
    public void cleanCacheCurrentAccounts() {
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
    }

    /**
     * Calls the related model method to get the current accounts
     *
     * @param baseInput {@link BaseInput}
     */
    public void getCurrentAccounts(BaseInput baseInput) {
        if (baseInput != null) {
            componentTag = baseInput.getComponentTag();
            // A new model is created per request and given this presenter, so its results arrive
            // through onGetCurrentAccountsSuccess or onGetCurrentAccountsFailed.
            CurrentAccountsModel mCurrentAccountsModel = new CurrentAccountsModel(this);
            if (!BaseModel.existPendingTasks(componentTag))
                this.getViewState().showLoading();
            mCurrentAccountsModel.getCurrentAccounts(true, null, baseInput);
        } else {
            // With null input nothing is requested and no loading is shown, so the view only gets
            // the failure callback.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            this.getViewState().onGetCurrentAccountsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }


    /**
     * Model callback - onGetCurrentAccountsFailed callback of presenter
     */
    @Override
    public void onGetCurrentAccountsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        this.getViewState().onGetCurrentAccountsFailed(errorMessage, error);
    }

    /**
     * Model callback - onGetCurrentAccountsSuccess callback of presenter
     *
     * @param responseObj {@link ResponseGenericAccounts}
     */
    @Override
    public void onGetCurrentAccountsSuccess(Response<ResponseGenericAccounts> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        // The view receives the ResponseGenericAccounts body, or null when the response or its
        // body is null.
        if (responseObj != null)
            this.getViewState().onGetCurrentAccountsSuccess(responseObj.body());
        else
            this.getViewState().onGetCurrentAccountsSuccess(null);
    }
}
