/*
 * Requests a page of card transactions for one card and reports the outcome through a single
 * callback supplied at construction. getCardTransactions wraps the callback in a handler and
 * builds the request from the input's card number, date range and paging values. It then creates
 * the service with merged headers and the encryption flag and hands the call to executeTask.
 */
package com.obledor.android.core.features.models.cardtransactions;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cardTransactions.CardTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cardTransactions.RequestCardTransactions;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 */

public class CardTransactionsModel extends BaseModel {


    /**
     * Used by both branches of the handler; it is fixed at construction and has no setter.
     */
    private CardTransactionsCallback callback;

    public CardTransactionsModel(CardTransactionsCallback callback) {
        this.callback = callback;
    }

    public void getCardTransactions(boolean requestEncryption, HashMap<String, String> extraHeaders, CardTransactionsInput input) {

        BaseModelInterface<ResponseCardTransactions> genericResponseHandler = new BaseModelInterface<ResponseCardTransactions>() {

            @Override
            public void onTaskSuccess(Call<ResponseCardTransactions> call, Response<ResponseCardTransactions> result) {
                callback.onGetCardTransactionsSuccess(result);
            }

            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                callback.onGetCardTransactionsFailed(errorMsg, errorObj);
            }

        };

        // No null placeholder is passed here; the input values map one-to-one onto the constructor
        // in this order.
        RequestCardTransactions request = new RequestCardTransactions(input.getExtendedProperties(), input.getCardNumber(), input.getDateFrom(), input.getDateTo(), input.getPageIndex(), input.getPageSize());
        Call<ResponseCardTransactions> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).getCardTransactions(request);
        executeTask(input.getComponentTag(), call, genericResponseHandler, ResponseCardTransactions.class);
    }


    /**
     * The success path gets the whole Retrofit Response, so the caller can inspect the status and
     * the body itself.
     */
    public interface CardTransactionsCallback {
        void onGetCardTransactionsSuccess(Response<ResponseCardTransactions> result);

        void onGetCardTransactionsFailed(String errorMsg, ErrorObj errorObj);
    }
}
