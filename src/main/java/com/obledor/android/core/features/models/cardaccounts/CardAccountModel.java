/*
 * Fetches card-account transactions and card-account details over the network and hands each
 * outcome to a callback supplied by the caller. Each public method builds a request body from its
 * input object, creates a service with the merged headers and the encryption flag, and passes the
 * resulting call to executeTask together with a one-off handler. That handler relays onTaskSuccess
 * and onTaskFailed to the matching callback interface, so results reach the caller only through
 * those interfaces. The two callbacks are held in fields set at construction.
 */
package com.obledor.android.core.features.models.cardaccounts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cardAccount.CardAccountTransactionsInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithAccountNumber;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 */

public class CardAccountModel extends BaseModel {


    /**
     * Set only by the two-argument constructor; the transactions handler calls it without a null
     * check, so getCardAccountTransactions relies on the model having been built with that
     * constructor.
     */
    private CardAccountTransactionsCallback transactionsCallback;
    private CardAccountDetailsCallback detailsCallback;


    /**
     * Leaves transactionsCallback null, which suits callers that only request details.
     */
    public CardAccountModel(CardAccountDetailsCallback detailsCallback) {
        this.detailsCallback = detailsCallback;
    }

    public CardAccountModel(CardAccountDetailsCallback detailsCallback, CardAccountTransactionsCallback transactionsCallback) {

        this.detailsCallback = detailsCallback;
        this.transactionsCallback = transactionsCallback;
    }

    public void getCardAccountTransactions(boolean requestEncryption, HashMap<String, String> extraHeaders, CardAccountTransactionsInput input) {


        BaseModelInterface<ResponseGenericTransactions> transactionsResponseHandler = new BaseModelInterface<ResponseGenericTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> result) {
                transactionsCallback.onGetCardAccountTransactionsSuccess(result);
            }

            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                transactionsCallback.onGetCardAccountTransactionsFailed(errorMsg, errorObj);
            }

        };

        // The second argument is passed as null; the card number, the date range, the page index
        // and the page size all come from the input.
        RequestGenericTransactions request = new RequestGenericTransactions(input.getExtendedProperties(), null, input.getCardNumber(), input.getDateFrom(), input.getDateTo(), input.getPageIndex(), input.getPageSize());
        // Headers from the caller and headers carried by the input are combined by mergeHeaders
        // before the service is created.
        Call<ResponseGenericTransactions> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).getCardAccountTransactions(request);
        // The handler built above is what executeTask reports back to; the component tag and the
        // response class travel with it.
        executeTask(input.getComponentTag(), call, transactionsResponseHandler, ResponseGenericTransactions.class);
    }

    public void getCardAccountDetails(boolean requestEncryption, HashMap<String, String> extraHeaders, CardAccountsDetailsInput input) {

        BaseModelInterface<ResponseCardAccountDetail> detailsResponseHandler = new BaseModelInterface<ResponseCardAccountDetail>() {

            @Override
            public void onTaskSuccess(Call<ResponseCardAccountDetail> call, Response<ResponseCardAccountDetail> result) {
                detailsCallback.onGetCardAccountDetailsSuccess(result);
            }

            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                detailsCallback.onGetCardAccountDetailsFailed(errorMsg, errorObj);
            }
        };

        RequestWithAccountNumber request = new RequestWithAccountNumber(input.getExtendedProperties(), input.getCardAccountNumber());
        Call<ResponseCardAccountDetail> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).getCardAccountDetail(request);
        executeTask(input.getComponentTag(), call, detailsResponseHandler, ResponseCardAccountDetail.class);
    }


    /**
     * Implemented by the caller; success receives the full Retrofit Response, and failure receives
     * an error message and an error object.
     */
    public interface CardAccountTransactionsCallback {
        void onGetCardAccountTransactionsSuccess(Response<ResponseGenericTransactions> result);

        void onGetCardAccountTransactionsFailed(String errorMsg, ErrorObj errorObj);
    }

    public interface CardAccountDetailsCallback {
        void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> result);

        void onGetCardAccountDetailsFailed(String errorMsg, ErrorObj errorObj);
    }

}
