/*
 * Sends an account personalization update through AccountPersonalizationModel and passes the
 * outcome to the Moxy view state. makeAccountPersonalization checks the input, records its
 * component tag and starts the request. The model then calls back onAccountPersonalizationFailed
 * or onAccountPersonalizationSuccess on this presenter. The loading indicator is shown and hidden
 * only when BaseModel reports no pending tasks for the stored tag, so overlapping requests on one
 * component share a single indicator.
 */
package com.obledor.android.core.features.presenters.accountPersonalization;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.accountPersonalization.AccountPersonalizationModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class AccountPersonalizationPresenter extends BasePresenter<AccountPersonalizationView> implements AccountPersonalizationModel.AccountPersonalizationListener {

    private static final String TAG = AccountPersonalizationPresenter.class.getSimpleName();

    private AccountPersonalizationModel accountPersonalizationModel;
    private Integer componentTag;

    public AccountPersonalizationPresenter() {
    }

    public void makeAccountPersonalization(AccountPersonalizationInput accountPersonalizationInput) {
        // A null input never reaches the model: the view gets a failure whose message and ErrorObj
        // text both come from the invalid-input string resource.
        if (accountPersonalizationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onAccountPersonalizationFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = accountPersonalizationInput.getComponentTag();
        // A new model is built for each request with this presenter as its listener, so its
        // results arrive on the callbacks below.
        accountPersonalizationModel = new AccountPersonalizationModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        accountPersonalizationModel.updateAccountPersonalization(false, null, accountPersonalizationInput);
    }

    @Override
    public void onAccountPersonalizationFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAccountPersonalizationFailed(message, errorObj);
    }

    @Override
    public void onAccountPersonalizationSuccess(Response<ResponseAccountPersonalization> accountPersonalizationOutput) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response and a response with a null body both reach the view as a success with
        // null, so the view must handle a null payload.
        if (accountPersonalizationOutput != null && accountPersonalizationOutput.body() != null) {
            getViewState().onAccountPersonalizationSuccess(accountPersonalizationOutput.body());
        } else {
            getViewState().onAccountPersonalizationSuccess(null);
        }
    }
}
