/*
 * Loads savings accounts and their transactions from the backend and forwards each result to a
 * listener picked by the constructor. Each constructor sets only one listener and the other stays
 * null. So an instance built for accounts must call only getSavingsAccounts, and one built for
 * transactions only getSavingsAccountTransactions. Each call creates a fresh callback and keeps it
 * in a field, then builds its request from the input. It creates the service with the caller's
 * headers merged with the input's custom headers and hands the call to executeTask under the
 * input's component tag.
 */
package com.obledor.android.core.features.models.savingsAccounts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SavingsAccountsModel extends BaseModel {

    private SavingsAccountTransactionsListener transactionsListener;
    private SavingsAccountsListener accountsListener;

    /**
     * Replaced on every getSavingsAccounts call, so this field refers only to the callback of the
     * most recent request.
     */
    private BaseModelInterface<ResponseGenericAccounts> accountsCallback;
    private BaseModelInterface<ResponseGenericTransactions> transactionsCallback;

    public interface SavingsAccountTransactionsListener {
        public void onGetSavingsAccountTransactionsFailed(String error, ErrorObj serverError);

        public void onGetSavingsAccountTransactionsSuccess(Response<ResponseGenericTransactions> response);

    }

    public interface SavingsAccountsListener {
        public void onGetSavingsAccountsFailed(String error, ErrorObj serverError);

        public void onGetSavingsAccountsSuccess(Response<ResponseGenericAccounts> response);
    }

    public SavingsAccountsModel(SavingsAccountTransactionsListener transactionsListener) {
        this.transactionsListener = transactionsListener;
    }

    public SavingsAccountsModel(SavingsAccountsListener accountsListener) {
        this.accountsListener = accountsListener;
    }

    /**
     * Needs the SavingsAccountsListener constructor, since the callback dereferences
     * accountsListener when the result arrives.
     */
    public void getSavingsAccounts(boolean forceNetwork, HashMap<String, String> extraHeaders, BaseInput input) {
        accountsCallback = new BaseModelInterface<ResponseGenericAccounts>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> response) {
                accountsListener.onGetSavingsAccountsSuccess(response);
            }

            @Override
            public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
                accountsListener.onGetSavingsAccountsFailed(resultErrorMessage, error);
            }
        };

        // An account list needs only the input's extended properties, wrapped in an otherwise
        // empty request.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGenericAccounts> responseGenericAccountsCall;
        responseGenericAccountsCall = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), forceNetwork).getSavingAccounts(requestEmpty);
        executeTask(input.getComponentTag(), responseGenericAccountsCall, accountsCallback, ResponseGenericAccounts.class);
    }

    /**
     * Needs the SavingsAccountTransactionsListener constructor; with the other one,
     * transactionsListener is null when the callback fires.
     */
    public void getSavingsAccountTransactions(boolean forceNetwork, HashMap<String, String> extraHeaders, SavingsAccountTransactionsInput input) {
        transactionsCallback = new BaseModelInterface<ResponseGenericTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                transactionsListener.onGetSavingsAccountTransactionsSuccess(response);
            }

            @Override
            public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
                transactionsListener.onGetSavingsAccountTransactionsFailed(resultErrorMessage, error);
            }
        };

        // The account number, transaction type, date range and paging values are passed through
        // unchanged, so the input alone decides which period and which page the backend returns.
        RequestGenericTransactions request = new RequestGenericTransactions(
                input.getExtendedProperties(),
                input.getAccountTransactionTypeId(),
                input.getAccountNumber(),
                input.getDateFrom(),
                input.getDateTo(),
                input.getPageIndex(),
                input.getPageSize()
        );

        Call<ResponseGenericTransactions> responseGenericTransactionsCall = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), forceNetwork).getSavingAccountTransactions(request);
        executeTask(input.getComponentTag(), responseGenericTransactionsCall, transactionsCallback, ResponseGenericTransactions.class);
    }
}
