/*
 * Loads the user's savings accounts for a Moxy view and can clear their cached response.
 * getSavingsAccounts checks the input, records its component tag, may show a loader and asks a new
 * SavingsAccountsModel for the accounts, with this presenter as the listener. The model answers
 * through the success or failure callback below, which may hide the loader and forward the result
 * to the view state. componentTag is written by the request and read by both callbacks.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.savingsAccounts.SavingsAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class SavingsAccountsListPresenter extends BasePresenter<SavingsAccountsListView> implements SavingsAccountsModel.SavingsAccountsListener {

    private static final String TAG = SavingsAccountsListPresenter.class.getSimpleName();
    /**
     * Set on each request; both callbacks read whatever value the most recent request left.
     */
    private Integer componentTag;

    public void cleanCacheSavingAccounts() {
        // Hands this path string to NetworkService.cleanResponseFromCache; it changes no presenter
        // state and shows no loader.
        NetworkService.cleanResponseFromCache("private/savings/savingAccounts");
    }

    public void getSavingsAccounts(BaseInput baseInput) {
        // Null input is answered directly with the invalid-input failure, without a model call or
        // a loader.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingsAccountsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = baseInput.getComponentTag();
            SavingsAccountsModel savingsAccountsModel = new SavingsAccountsModel(this);
            // The loader appears only when BaseModel.existPendingTasks is false for this tag.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Unlike the transactions request, this call passes true as the model's first
            // argument.
            savingsAccountsModel.getSavingsAccounts(true, null, baseInput);
        }
    }

    @Override
    public void onGetSavingsAccountsFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSavingsAccountsFailed(error, errorObj);
    }

    @Override
    public void onGetSavingsAccountsSuccess(Response<ResponseGenericAccounts> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as a success with a null body rather than as a failure.
        if (response != null) {
            getViewState().onGetSavingsAccountsSuccess(response.body());
        } else {
            getViewState().onGetSavingsAccountsSuccess(null);
        }
    }
}
