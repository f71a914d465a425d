/*
 * Loads the details of one current account through CurrentAccountsModel and passes them to a Moxy
 * view, with a separate method to clear cached account-detail responses. getCurrentAccountDetails
 * takes a CurrentAccountsDetailsInput, records its component tag, may show loading and starts the
 * model call with this presenter registered as the callback. The success and failure callbacks
 * check BaseModel.existPendingTasks for the stored tag before hiding loading, then forward the
 * body or error unchanged.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.currentAccounts.CurrentAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsDetailsView;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Current Accounts Details presenter class
 */
@InjectViewState
public class CurrentAccountsDetailsPresenter extends BasePresenter<CurrentAccountsDetailsView> implements CurrentAccountsModel.CurrentAccountDetailsCallback {

    private static final String TAG = CurrentAccountsDetailsPresenter.class.getSimpleName();
    /**
     * Written by each getCurrentAccountDetails call and shared with both callbacks, so overlapping
     * requests all use the tag of the most recent one.
     */
    private Integer componentTag;

    /**
     * Clean cached responses of get current accounts details endpoint
     */
    public void cleanCacheCurrentAccountDetails() {
        NetworkService.cleanResponseFromCache("private/currentAccount/accountDetail");
    }

    /**
     * Calls the related model method to get the current account details
     *
     * @param baseInput {@link CurrentAccountsDetailsInput}
     */
    public void getCurrentAccountDetails(CurrentAccountsDetailsInput baseInput) {
        if (baseInput != null) {
            componentTag = baseInput.getComponentTag();
            CurrentAccountsModel mCurrentAccountsModel = new CurrentAccountsModel(this);
            // Loading is shown only when existPendingTasks is false for this tag, mirroring the
            // check each callback makes before hiding it.
            if (!BaseModel.existPendingTasks(componentTag))
                this.getViewState().showLoading();
            mCurrentAccountsModel.getCurrentAccountDetails(true, null, baseInput);
        } else {
            // Null input fails immediately through the view's failure callback with a message from
            // the error_invalid_presenter_input resource, used both as text and inside the
            // ErrorObj.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            this.getViewState().onGetCurrentAccountDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    /**
     * Model callback - onGetCurrentAccountDetailsFailed callback of presenter
     */
    @Override
    public void onGetCurrentAccountDetailsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        this.getViewState().onGetCurrentAccountDetailsFailed(errorMessage, error);
    }

    /**
     * Model callback - onGetCurrentAccountDetailsSuccess callback of presenter
     *
     * @param responseObj {@link ResponseCurrentAccountDetails}
     */
    @Override
    public void onGetCurrentAccountDetailsSuccess(Response<ResponseCurrentAccountDetails> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        // Only the body is forwarded; status and headers of the Retrofit response are not passed
        // to the view, and a null response becomes null.
        if (responseObj != null)
            this.getViewState().onGetCurrentAccountDetailsSuccess(responseObj.body());
        else
            this.getViewState().onGetCurrentAccountDetailsSuccess(null);
    }
}
