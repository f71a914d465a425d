/*
 * Wraps two open banking requests, one for a consent account's list of transactions and one for
 * the details of a single transaction, and routes each outcome to a listener supplied by the
 * caller. Each public method builds a BaseModelInterface callback and turns the input into a
 * request object. It then gets a Call from the service returned by NetworkService.create, given
 * the merged headers and the cache flag. Finally it hands the component tag, call, callback and
 * response class to executeTask. Which method can be used depends on the constructor chosen,
 * because each constructor fills only one listener field.
 */
package com.obledor.android.core.features.models.openbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionDetailsInput;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactions;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AccountTransactionsModel extends BaseModel {

    /**
     * Set only by the TransactionDetailsListener constructor. It stays null when the instance was
     * built with a TransactionsListener, and the details callbacks would then throw
     * NullPointerException.
     */
    private TransactionDetailsListener transactionDetailsListener;
    /**
     * Set only by the TransactionsListener constructor, and null otherwise. Only
     * getConsentAccountTransactions reads it.
     */
    private TransactionsListener transactionsListener;

    public interface TransactionDetailsListener {
        void onGetConsentAccountTransactionDetailsSuccess(Response<ResponseGetConsentAccountTransactionDetail> response);

        void onGetConsentAccountTransactionDetailsFailed(String error, ErrorObj errorObj);
    }

    public interface TransactionsListener {
        void onGetConsentAccountTransactionsSuccess(Response<ResponseGetConsentAccountTransactions> response);

        void onGetConsentAccountTransactionsFailed(String error, ErrorObj errorObj);
    }

    public AccountTransactionsModel(TransactionDetailsListener getConsentAccountTransactionDetailsListener) {
        this.transactionDetailsListener = getConsentAccountTransactionDetailsListener;
    }

    public AccountTransactionsModel(TransactionsListener getConsentAccountTransactionsListener) {
        this.transactionsListener = getConsentAccountTransactionsListener;
    }


    /**
     * The callback reads transactionDetailsListener when the task reports back, not when the
     * request starts. This method never inspects isCache or customHeaders; both only reach
     * NetworkService.create.
     */
    public void getConsentAccountTransactionDetails(boolean isCache, HashMap<String, String> customHeaders, GetConsentAccountTransactionDetailsInput input) {
        BaseModelInterface<ResponseGetConsentAccountTransactionDetail> callback = new BaseModelInterface<ResponseGetConsentAccountTransactionDetail>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetConsentAccountTransactionDetail> call, final Response<ResponseGetConsentAccountTransactionDetail> response) {
                transactionDetailsListener.onGetConsentAccountTransactionDetailsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                transactionDetailsListener.onGetConsentAccountTransactionDetailsFailed(message, errorObj);
            }
        };

        // Besides the token, account, consent and bank identifiers, this request also carries
        // transactionId and requestId, so input must hold all of them.
        RequestGetConsentAccountTransactionDetail requestGetConsentAccountTransactionDetail = new RequestGetConsentAccountTransactionDetail(input.getExtendedProperties(), input.getToken(), input.getAccount(), input.getTransactionId(), input.getRequestId(), input.getConsentId(), input.getBankId(), input.getBankName());
        // NetworkService.create is called again on every request with this call's merged headers
        // and isCache, so the model keeps no service between requests.
        Call<ResponseGetConsentAccountTransactionDetail> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getConsentAccountTransactionDetail(requestGetConsentAccountTransactionDetail);
        // The Call is not run here; executeTask receives it together with the expected response
        // class, and the result arrives later through the callback.
        executeTask(input.getComponentTag(), call, callback, ResponseGetConsentAccountTransactionDetail.class);
    }

    /**
     * Follows the same flow as the details request, but the result goes to transactionsListener.
     * The request carries accountTransactionParameters in place of the transaction and request
     * ids.
     */
    public void getConsentAccountTransactions(boolean isCache, HashMap<String, String> customHeaders, GetConsentAccountTransactionsInput input) {
        BaseModelInterface<ResponseGetConsentAccountTransactions> callback = new BaseModelInterface<ResponseGetConsentAccountTransactions>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetConsentAccountTransactions> call, final Response<ResponseGetConsentAccountTransactions> response) {
                transactionsListener.onGetConsentAccountTransactionsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                transactionsListener.onGetConsentAccountTransactionsFailed(message, errorObj);
            }
        };

        RequestGetConsentAccountTransactions requestGetConsentAccountTransactions = new RequestGetConsentAccountTransactions(input.getExtendedProperties(), input.getToken(), input.getAccount(), input.getConsentId(), input.getAccountTransactionParameters(), input.getBankId(), input.getBankName());
        Call<ResponseGetConsentAccountTransactions> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getConsentAccountTransactions(requestGetConsentAccountTransactions);
        executeTask(input.getComponentTag(), call, callback, ResponseGetConsentAccountTransactions.class);
    }

}
