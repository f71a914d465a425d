/*
 * Loads loan data in three forms: the list of loan accounts, one account's details, and a page of
 * an account's transactions. Each of the three constructors sets exactly one callback field and
 * leaves the other two null, so an instance serves only the load method that matches its
 * constructor. Every load method follows the same steps: it creates and stores a listener, then
 * builds the request from the input. It then creates the service call with the merged headers and
 * the relogin flag, and hands it to executeTask with the input's component tag.
 */
package com.obledor.android.core.features.models.loansAccounts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.loans.RequestLoansAccountDetails;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class LoansAccountsModel extends BaseModel {
    /**
     * Only one of these three is non-null in any instance, decided by which constructor ran.
     */
    private LoansAccountsCallback accountsCallback;
    private LoansAccountDetailsCallback detailsCallback;
    private LoansAccountTransactionsCallback transactionsCallback;
    /**
     * Listener fields are reassigned on each load; an earlier call still in flight reports through
     * the listener it was given.
     */
    private BaseModel.BaseModelInterface<ResponseGenericAccounts> accountsListener;
    private BaseModel.BaseModelInterface<ResponseLoansAccountDetails> detailsListener;
    private BaseModel.BaseModelInterface<ResponseGenericTransactions> transactionsListener;

    /**
     * Choose the constructor by callback type. Calling loadLoansAccountDetails or
     * loadLoansAccountTransactions on an instance built here would reach a null detailsCallback or
     * transactionsCallback when the result arrives.
     */
    public LoansAccountsModel(LoansAccountsCallback callback) {
        this.accountsCallback = callback;
    }

    public LoansAccountsModel(LoansAccountDetailsCallback callback) {
        this.detailsCallback = callback;
    }

    public LoansAccountsModel(LoansAccountTransactionsCallback transactionsCallback) {
        this.transactionsCallback = transactionsCallback;
    }

    public void loadLoansAccounts(boolean forceRelogin, HashMap<String, String> customExtraHeaders, BaseInput input) {
        accountsListener = new BaseModel.BaseModelInterface<ResponseGenericAccounts>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // Uses accountsCallback without a check, so this method needs an instance built
                // with a LoansAccountsCallback.
                accountsCallback.onGetLoansAccountsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> apiResp) {
                accountsCallback.onGetLoansAccountsSuccess(apiResp);
            }
        };

        // The accounts list needs no parameters: the body carries only the extended properties.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGenericAccounts> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getLoanAccounts(request);
        executeTask(input.getComponentTag(), apiCall, accountsListener, ResponseGenericAccounts.class);
    }

    public void loadLoansAccountTransactions(boolean forceRelogin, HashMap<String, String> customExtraHeaders, LoansAccountTransactionsInput input) {
        transactionsListener = new BaseModel.BaseModelInterface<ResponseGenericTransactions>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // Reports through transactionsCallback, which only the constructor taking a
                // LoansAccountTransactionsCallback sets.
                transactionsCallback.onLoansAccountTransactionsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> apiResp) {
                transactionsCallback.onLoansAccountTransactionsSuccess(apiResp);
            }
        };
        // Filters by transaction type, account and date range, and pages the result by index and
        // size. Values are passed as the input holds them, with no checks here on ranges or page
        // bounds.
        RequestGenericTransactions request = new RequestGenericTransactions(
                input.getExtendedProperties(),
                input.getAccountTransactionTypeId(),
                input.getAccountNumber(),
                input.getDateFrom(),
                input.getDateTo(),
                input.getPageIndex(),
                input.getPageSize());

        Call<ResponseGenericTransactions> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getLoanTransactions(request);
        executeTask(input.getComponentTag(), apiCall, transactionsListener, ResponseGenericTransactions.class);
    }

    public void loadLoansAccountDetails(boolean forceRelogin, HashMap<String, String> customExtraHeaders, LoansAccountsDetailsInput input) {
        detailsListener = new BaseModel.BaseModelInterface<ResponseLoansAccountDetails>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // Reports through detailsCallback, which only the LoansAccountDetailsCallback
                // constructor sets.
                detailsCallback.onGetLoansAccountDetailsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLoansAccountDetails> call, Response<ResponseLoansAccountDetails> apiResp) {
                detailsCallback.onGetLoansAccountDetailsSuccess(apiResp);
            }
        };

        // Details are requested for a single account number, along with the extended properties.
        RequestLoansAccountDetails request = new RequestLoansAccountDetails(
                input.getExtendedProperties(),
                input.getAccountNumber());

        Call<ResponseLoansAccountDetails> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getLoanAccountDetails(request);
        executeTask(input.getComponentTag(), apiCall, detailsListener, ResponseLoansAccountDetails.class);
    }


    /**
     * Each callback interface receives failures as a tag plus an error object, and successes as
     * the Retrofit Response without a tag.
     */
    public interface LoansAccountDetailsCallback {

        void onGetLoansAccountDetailsFailed(String tag, ErrorObj error);

        void onGetLoansAccountDetailsSuccess(Response<ResponseLoansAccountDetails> baseResponse);
    }

    public interface LoansAccountTransactionsCallback {

        void onLoansAccountTransactionsFailed(String tag, ErrorObj error);

        void onLoansAccountTransactionsSuccess(Response<ResponseGenericTransactions> baseResponse);
    }

    public interface LoansAccountsCallback {

        void onGetLoansAccountsSuccess(Response<ResponseGenericAccounts> baseResponse);

        void onGetLoansAccountsFailed(String tag, ErrorObj error);
    }


}
