/*
 * Issues three current-account requests: the account list, one account's transactions, and one
 * account's details. Each public method builds its own anonymous listener and a request object
 * from the input. It then creates a Call through NetworkService with merged headers and passes it
 * to BaseModel.executeTask under the input's component tag. Each constructor stores exactly one of
 * the three callback fields and leaves the other two null. An instance can therefore report
 * results only for the request type whose callback it was built with.
 */
package com.obledor.android.core.features.models.currentAccounts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CurrentAccountsModel extends BaseModel {

    /**
     * Exactly one of these three fields is non-null per instance, chosen by the constructor that
     * ran; none is reassigned afterwards.
     */
    private CurrentAccountsCallback accountsCallback;
    private CurrentAccountDetailsCallback detailsCallback;
    private CurrentAccountTransactionsCallback transactionsCallback;

    /**
     * Pairs with getCurrentAccounts; the listener there calls accountsCallback without a null
     * check, so an instance used for that method must be built with this constructor.
     */
    public CurrentAccountsModel(CurrentAccountsCallback accountsCallback) {
        super();
        this.accountsCallback = accountsCallback;
    }

    /**
     * Pairs with getCurrentAccountDetails, whose listener reads detailsCallback.
     */
    public CurrentAccountsModel(CurrentAccountDetailsCallback detailsCallback) {
        super();
        this.detailsCallback = detailsCallback;
    }

    /**
     * Pairs with getCurrentAccountTransactions, whose listener reads transactionsCallback.
     */
    public CurrentAccountsModel(CurrentAccountTransactionsCallback transactionsCallback) {
        super();
        this.transactionsCallback = transactionsCallback;
    }

    /**
     * Sends a request holding only the input's extended properties and reports the account list to
     * accountsCallback.
     */
    public void getCurrentAccounts(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, BaseInput input) {
        BaseModelInterface<ResponseGenericAccounts> accountsListener = new BaseModelInterface<ResponseGenericAccounts>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                accountsCallback.onGetCurrentAccountsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> response) {
                accountsCallback.onGetCurrentAccountsSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGenericAccounts> call =
                NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent)
                        .getCurrentAccounts(request);
        executeTask(input.getComponentTag(), call, accountsListener, ResponseGenericAccounts.class);
    }

    /**
     * Sends the account number, date range and paging values from the input; results go to
     * transactionsCallback, which is null unless the transactions constructor was used.
     */
    public void getCurrentAccountTransactions(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, CurrentAccountTransactionsInput input) {
        BaseModelInterface<ResponseGenericTransactions> transactionsListener = new BaseModelInterface<ResponseGenericTransactions>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                transactionsCallback.onCurrentAccountTransactionsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                transactionsCallback.onCurrentAccountTransactionsSuccess(response);
            }
        };
        // The second constructor argument is null. The others come from the input in this order:
        // extended properties, account number, dateFrom, dateTo, page index, page size.
        RequestGenericTransactions transactions = new RequestGenericTransactions(input.getExtendedProperties(),
                null, input.getAccountNumber(), input.getDateFrom(), input.getDateTo(), input.getPageIndex(),
                input.getPageSize());
        Call<ResponseGenericTransactions> call = NetworkService
                .create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent)
                .getAccountTransactions(transactions);
        executeTask(input.getComponentTag(), call, transactionsListener, ResponseGenericTransactions.class);
    }

    /**
     * Requests details for the input's account number and reports them to detailsCallback, which
     * is set only by the details constructor.
     */
    public void getCurrentAccountDetails(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, CurrentAccountsDetailsInput input) {
        BaseModelInterface<ResponseCurrentAccountDetails> detailsListener = new BaseModelInterface<ResponseCurrentAccountDetails>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                detailsCallback.onGetCurrentAccountDetailsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCurrentAccountDetails> call, Response<ResponseCurrentAccountDetails> response) {
                detailsCallback.onGetCurrentAccountDetailsSuccess(response);
            }
        };
        RequestCurrentAccountDetails details = new RequestCurrentAccountDetails(input.getExtendedProperties(),
                input.getAccountNumber());
        Call<ResponseCurrentAccountDetails> call = NetworkService
                .create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent)
                .getCurrentAccountDetails(details);
        executeTask(input.getComponentTag(), call, detailsListener, ResponseCurrentAccountDetails.class);
    }

    /**
     * Implemented by callers of getCurrentAccounts; failures carry the component tag of the
     * request that produced them.
     */
    public interface CurrentAccountsCallback {
        void onGetCurrentAccountsSuccess(Response<ResponseGenericAccounts> response);

        void onGetCurrentAccountsFailed(String componentTag, ErrorObj error);
    }

    public interface CurrentAccountDetailsCallback {
        void onGetCurrentAccountDetailsSuccess(Response<ResponseCurrentAccountDetails> response);

        void onGetCurrentAccountDetailsFailed(String componentTag, ErrorObj error);
    }

    /**
     * Implemented by callers of getCurrentAccountTransactions; success receives the raw Response,
     * so checking the status and the body is left to the implementer.
     */
    public interface CurrentAccountTransactionsCallback {
        void onCurrentAccountTransactionsSuccess(Response<ResponseGenericTransactions> response);

        void onCurrentAccountTransactionsFailed(String componentTag, ErrorObj error);
    }
}
