/*
 * Retrieves transactions of a current account through CurrentAccountsModel and forwards the
 * response body or error to a Moxy view. getAccountTransactions records the component tag of its
 * CurrentAccountTransactionsInput, may show loading and starts the model call; the model then
 * invokes onCurrentAccountTransactionsSuccess or onCurrentAccountTransactionsFailed on this
 * presenter. Unlike the other account presenters it offers no cache-clearing method and passes
 * false as the first model argument.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.currentAccounts.CurrentAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Current Accounts Transactions presenter class
 */
@InjectViewState
public class CurrentAccountsTransactionsPresenter extends BasePresenter<CurrentAccountsTransactionsView> implements CurrentAccountsModel.CurrentAccountTransactionsCallback {

    private static final String TAG = CurrentAccountsTransactionsPresenter.class.getSimpleName();
    /**
     * Shared between the request method and both callbacks; each new request overwrites it.
     */
    private Integer componentTag;

    /**
     * Calls the related model method to get the accounts transactions
     *
     * @param baseInput {@link CurrentAccountTransactionsInput}
     */
    public void getAccountTransactions(CurrentAccountTransactionsInput baseInput) {
        if (baseInput != null) {
            componentTag = baseInput.getComponentTag();
            CurrentAccountsModel mCurrentAccountsModel = new CurrentAccountsModel(this);
            // The loading indicator is shown only if existPendingTasks reports false for the tag;
            // each callback hides it under the same condition.
            if (!BaseModel.existPendingTasks(componentTag))
                this.getViewState().showLoading();
            mCurrentAccountsModel.getCurrentAccountTransactions(false, null, baseInput);
        } else {
            // Null input is reported through the view's failure callback with the
            // error_invalid_presenter_input text, without touching loading or the model.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            this.getViewState().onCurrentAccountTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    /**
     * Model callback - onCurrentAccountTransactionsFailed callback of presenter
     */
    @Override
    public void onCurrentAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        // Hiding is skipped while existPendingTasks is true for the tag, and the message and error
        // pass to the view unchanged.
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        this.getViewState().onCurrentAccountTransactionsFailed(errorMessage, error);
    }

    /**
     * Model callback - onCurrentAccountTransactionsSuccess callback of presenter
     *
     * @param responseObj {@link ResponseGenericTransactions}
     */
    @Override
    public void onCurrentAccountTransactionsSuccess(Response<ResponseGenericTransactions> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        // A null response and a null body both reach the view as null.
        if (responseObj != null)
            this.getViewState().onCurrentAccountTransactionsSuccess(responseObj.body());
        else
            this.getViewState().onCurrentAccountTransactionsSuccess(null);
    }
}
