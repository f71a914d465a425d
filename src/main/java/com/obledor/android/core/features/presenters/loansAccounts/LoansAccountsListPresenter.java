/*
 * Loads the list of loan accounts for a BaseInput, forwards the result to the Moxy view state and
 * can clear the cached response of the accounts endpoint. The request method records the input's
 * component tag, which both callbacks use to decide whether to hide the loader. The loader is
 * shown or hidden only when BaseModel reports no pending task under that tag.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.loansAccounts.LoansAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoansAccountsListPresenter extends BasePresenter<LoansAccountsListView> implements LoansAccountsModel.LoansAccountsCallback {

    private static final String TAG = LoansAccountsListPresenter.class.getSimpleName();

    /**
     * Replaced by each valid request, so the callbacks always check the tag of the latest call.
     */
    private Integer componentTag;

    public void cleanCacheLoansAccounts() {
        NetworkService.cleanResponseFromCache("private/loans/accounts");
    }

    public void getLoansAccounts(BaseInput loansAccountsInput) {

        // A null input yields an immediate failure with error code "5" and the invalid-input
        // string resource, and nothing is requested.
        if (loansAccountsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansAccountsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = loansAccountsInput.getComponentTag();
        // A fresh model is built for each call, with this presenter as its callback.
        LoansAccountsModel loansAccountsModel = new LoansAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        loansAccountsModel.loadLoansAccounts(true, null, loansAccountsInput);
    }

    @Override
    public void onGetLoansAccountsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetLoansAccountsFailed(message, error);
    }

    @Override
    public void onGetLoansAccountsSuccess(Response<ResponseGenericAccounts> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is delivered as null; otherwise the body goes to the view as is,
        // possibly null.
        if (response != null) {
            getViewState().onGetLoansAccountsSuccess(response.body());
        } else {
            getViewState().onGetLoansAccountsSuccess(null);
        }
    }
}
