/*
 * Fetches either a page of the user's cart transactions or the detail of a single transaction,
 * each with its own listener type. Each constructor fills one listener field and leaves the other
 * null, so an instance serves only the method that matches its listener. Both methods follow the
 * same path. Each wraps its listener in an anonymous BaseModelInterface, builds a request object
 * from the input, creates the service from the merged headers and isWSO2Call, and passes the call
 * to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.cart;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cart.CartTransactionDetailsInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cart.RequestCartTransactionDetail;
import com.obledor.android.core.model.network.request.cart.RequestUserCart;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to getting the cart transactions made.
 *
 * @see TransactionsListener callback
 * @see ResponseCartTransactions
 */
public class CartTransactionsModel extends BaseModel {

    /**
     * Set only by the TransactionsListener constructor and read only by the getCartTransactions
     * callbacks.
     */
    private TransactionsListener transactionsListener;
    /**
     * Set only by the TransactionDetailsListener constructor and read only by the
     * getCartTransactionDetails callbacks.
     */
    private TransactionDetailsListener detailsListener;

    public CartTransactionsModel(TransactionsListener listener) {
        this.transactionsListener = listener;
    }
    public CartTransactionsModel(TransactionDetailsListener listener) {
        this.detailsListener = listener;
    }

    /**
     * Call this only on an instance built with a TransactionDetailsListener, since the callbacks
     * dereference detailsListener without a check.
     */
    public void getCartTransactionDetails(boolean isWSO2Call, HashMap<String, String> extraHeaders, CartTransactionDetailsInput data) {
        BaseModelInterface<ResponseCartTransactionDetail> modelInterface = new BaseModelInterface<ResponseCartTransactionDetail>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                detailsListener.onGetCartTransactionDetailsFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCartTransactionDetail> call, Response<ResponseCartTransactionDetail> response) {
                detailsListener.onGetCartTransactionDetailsSuccess(response);
            }
        };

        // Unlike the other requests in this class, this body carries only the transaction id and
        // no extended properties.
        RequestCartTransactionDetail requestCartsTransactionDetail = new RequestCartTransactionDetail(data.getCartTransactionId());
        // The id is passed twice, once inside the body and once as a separate argument read back
        // from that same body, so both come from one input value.
        Call<ResponseCartTransactionDetail> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).getCartTransactionDetail(requestCartsTransactionDetail, requestCartsTransactionDetail.getCartTransactionId());
        executeTask(data.getComponentTag(), call, modelInterface, ResponseCartTransactionDetail.class);
    }

    /**
     * Requires an instance built with a TransactionsListener, because transactionsListener is
     * otherwise null when the callbacks run.
     */
    public void getCartTransactions(boolean isWSO2Call, HashMap<String, String> extraHeaders, CartTransactionsPresenterGetCartInput data) {

        BaseModelInterface<ResponseCartTransactions> modelInterface = new BaseModelInterface<ResponseCartTransactions>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                transactionsListener.onGetCartTransactionsFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCartTransactions> call, Response<ResponseCartTransactions> response) {
                transactionsListener.onGetCartTransactionsSuccess(response);
            }
        };

        // Date range, type, channel, account, paging and ordering values are passed positionally,
        // so this order must match the RequestUserCart constructor's parameter order.
        RequestUserCart requestUserCart = new RequestUserCart(data.getExtendedProperties(), data.getFrom(), data.getUntil(),
                data.getTransactionType(), data.getChannel(), data.getAccount(), data.getPageSize(), data.getPageNumber(),
                data.getOrderBy(), data.getOrderDescending());
        Call<ResponseCartTransactions> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).getCartDetail(requestUserCart);
        executeTask(data.getComponentTag(), call, modelInterface, ResponseCartTransactions.class);
    }

    public interface TransactionsListener {
        void onGetCartTransactionsSuccess(Response<ResponseCartTransactions> response);

        void onGetCartTransactionsFailed(String errorMessage, ErrorObj errorObj);
    }

    public interface TransactionDetailsListener {
        void onGetCartTransactionDetailsSuccess(Response<ResponseCartTransactionDetail> response);

        void onGetCartTransactionDetailsFailed(String errorMessage, ErrorObj errorObj);
    }
}
