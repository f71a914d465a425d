/*
 * Fetches a savings account's transactions for a Moxy view. getSavingsAccountTransactions checks
 * the input, stores its component tag, may show a loader and starts a SavingsAccountsModel request
 * with this presenter as the listener. The model answers through one of the two overridden
 * callbacks, which may hide the loader and pass the outcome to the view state. The componentTag
 * field is the only state the request and its callbacks share, so it is set before the model is
 * called.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.savingsAccounts.SavingsAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountTransactionsView;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class SavingsAccountTransactionsPresenter extends BasePresenter<SavingsAccountTransactionsView> implements SavingsAccountsModel.SavingsAccountTransactionsListener {

    private static final String TAG = SavingsAccountTransactionsPresenter.class.getSimpleName();
    /**
     * Tag of the latest request, read by both callbacks when deciding whether to hide the loader;
     * a second request overwrites it before the first one's callback reads it.
     */
    private Integer componentTag;

    public void getSavingsAccountTransactions(SavingsAccountTransactionsInput savingsAccountTransactionsInput) {
        // A null input never reaches the model: the view gets the failure callback at once with
        // the localized invalid-input message, and no loader is shown.
        if (savingsAccountTransactionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingsAccountTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = savingsAccountTransactionsInput.getComponentTag();
            SavingsAccountsModel savingsAccountsModel = new SavingsAccountsModel(this);
            // Shows the loader only when BaseModel.existPendingTasks returns false for this tag;
            // both callbacks apply the same test before hiding it.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            savingsAccountsModel.getSavingsAccountTransactions(false, null, savingsAccountTransactionsInput);
        }
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSavingsAccountTransactionsFailed(error, errorObj);
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(Response<ResponseGenericTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is still reported as success, with a null body, so the view must accept
        // null here.
        if (response != null) {
            getViewState().onGetSavingsAccountTransactionsSuccess(response.body());
        } else {
            getViewState().onGetSavingsAccountTransactionsSuccess(null);
        }
    }
}
