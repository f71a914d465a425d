/*
 * Connects AccountTransactionsView to AccountTransactionsModel. getAccountTransactions shows the
 * loading indicator and starts a request with this presenter as listener. Either callback then
 * hides the indicator before passing the error, or the response body, to the view state.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class AccountTransactionsPresenter extends BasePresenter<AccountTransactionsView> implements AccountTransactionsModel.CustomAccountsTransactionsResponse {

    public AccountTransactionsPresenter() {
    }

    public void getAccountTransactions(AccountTransactionsInput input) {
        getViewState().showLoading();
        // Each request creates a fresh model holding this presenter as its listener, so no model
        // outlives its call.
        new AccountTransactionsModel(this).applyFilterOnAccountTransaction(input);
    }

    @Override
    public void onAccountTransactionsFailed(String tag, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onCurrentAccountTransactionsFailed(tag, errorObj);
    }

    @Override
    public void onAccountTransactionsSuccess(Response<ResponseGenericTransactions> response) {
        getViewState().hideLoading();
        // The view gets response.body(), not the wrapper itself.
        getViewState().onCurrentAccountTransactionsSuccess(response.body());
    }
}
