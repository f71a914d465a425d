/*
 * Requests the transactions of a loan account and forwards the outcome to the Moxy view state.
 * getLoansAccountTransactions checks the input, stores its component tag and starts the request.
 * The two callbacks hide the loader when BaseModel reports no pending task under that tag, then
 * pass the failure or the response body to the view.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.loansAccounts.LoansAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoansAccountTransactionsPresenter extends BasePresenter<LoansAccountTransactionsView> implements LoansAccountsModel.LoansAccountTransactionsCallback {

    private static final String TAG = LoansAccountTransactionsPresenter.class.getSimpleName();

    /**
     * Holds the tag of the last valid request; the callbacks read it, so a later call changes
     * which tag their loader check uses.
     */
    private Integer componentTag;

    public void getLoansAccountTransactions(LoansAccountTransactionsInput loansAccountTransactionsInput) {

        // A null input is reported as a failure with error code "5" and the invalid-input string
        // resource; no model is created and no request is sent.
        if (loansAccountTransactionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoansAccountTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = loansAccountTransactionsInput.getComponentTag();
        // A new model is built on every call, each one holding this presenter as its callback.
        LoansAccountsModel loansAccountsModel = new LoansAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        loansAccountsModel.loadLoansAccountTransactions(false, null, loansAccountTransactionsInput);
    }

    @Override
    public void onLoansAccountTransactionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onLoansAccountTransactionsFailed(message, error);
    }

    @Override
    public void onLoansAccountTransactionsSuccess(Response<ResponseGenericTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is passed on as null; otherwise the body, which may be null, goes to the
        // view.
        if (response != null) {
            getViewState().onLoansAccountTransactionsSuccess(response.body());
        } else {
            getViewState().onLoansAccountTransactionsSuccess(null);
        }
    }
}
