/*
 * Serves three scheduled-order operations: a filtered, paged list, the detail of one order, and
 * cancelling one order. The class does not implement the task callback itself. Each public method
 * builds a fresh anonymous BaseModelInterface that forwards to the matching listener and stores it
 * in a field. It then builds the request and an ApiService from the merged headers and the
 * foreground flag, and hands the Call and that callback to executeTask. The three listeners come
 * from the constructor, and each is used only by its own operation.
 */
package com.obledor.android.core.features.models.scheduled;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersDetailInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.scheduled.RequestCancelScheduledOrders;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledOrdersDetail;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledTransactions;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ScheduledOrdersModel extends BaseModel {

    /**
     * Each callback field is overwritten on every call of its method; executeTask was given the
     * instance created in that call, so replacing the field later does not change which object an
     * earlier task holds.
     */
    private BaseModelInterface<ResponseScheduledTransactions> scheduledOrdersCallback;
    private BaseModelInterface<ResponseCancelScheduledOrders> cancelOrdersCallback;
    private BaseModelInterface<ResponseScheduledOrdersDetail> detailCallback;

    private ScheduledOrdersCallback ordersListener;
    private CancelScheduledOrdersCallback cancelListener;
    private ScheduledOrdersDetailCallback detailListener;

    /**
     * A listener is dereferenced only inside its own operation's callback, so a null one breaks
     * only that operation, and only when its result arrives.
     */
    public ScheduledOrdersModel(ScheduledOrdersCallback ordersListener, CancelScheduledOrdersCallback cancelListener, ScheduledOrdersDetailCallback detailListener) {
        this.ordersListener = ordersListener;
        this.cancelListener = cancelListener;
        this.detailListener = detailListener;
    }

    public void cancelScheduledOrders(boolean enableForegroundTask, HashMap<String, String> auxHeaders, CancelScheduledOrdersInput cancelScheduledOrdersInput) {
        // Failure is routed to onCancelScheduledTransferFailed, the exact name the cancel listener
        // interface declares.
        cancelOrdersCallback = new BaseModelInterface<ResponseCancelScheduledOrders>() {
            @Override
            public void onTaskFailed(String reason, ErrorObj errorObj) {
                cancelListener.onCancelScheduledTransferFailed(reason, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCancelScheduledOrders> call, Response<ResponseCancelScheduledOrders> response) {
                cancelListener.onCancelScheduledOrdersSuccess(response);
            }
        };

        // Cancellation identifies the order only by its scheduled id, sent together with the
        // extended properties.
        RequestCancelScheduledOrders requestCancelScheduledOrders = new RequestCancelScheduledOrders(cancelScheduledOrdersInput.getExtendedProperties(), cancelScheduledOrdersInput.getScheduledId());
        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, cancelScheduledOrdersInput.getCustomExtraHeaders()), enableForegroundTask);
        Call<ResponseCancelScheduledOrders> cancelScheduledOrders = networkService.cancelScheduledOrders(requestCancelScheduledOrders);
        executeTask(cancelScheduledOrdersInput.getComponentTag(), cancelScheduledOrders, cancelOrdersCallback, ResponseCancelScheduledOrders.class);
    }

    public void getScheduledOrdersDetail(boolean enableForegroundTask, HashMap<String, String> auxHeaders, ScheduledOrdersDetailInput scheduledOrdersDetailInput) {
        detailCallback = new BaseModelInterface<ResponseScheduledOrdersDetail>() {
            @Override
            public void onTaskFailed(String reason, ErrorObj errorObj) {
                detailListener.onGetScheduledOrdersDetailFailed(reason, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseScheduledOrdersDetail> call, Response<ResponseScheduledOrdersDetail> response) {
                detailListener.onGetScheduledOrdersDetailSuccess(response);
            }
        };

        // The detail lookup sends the same two fields as cancellation: extended properties and
        // scheduled id.
        RequestScheduledOrdersDetail scheduledTransactionsDetail = new RequestScheduledOrdersDetail(scheduledOrdersDetailInput.getExtendedProperties(), scheduledOrdersDetailInput.getScheduledId());
        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, scheduledOrdersDetailInput.getCustomExtraHeaders()), enableForegroundTask);
        Call<ResponseScheduledOrdersDetail> scheduledOrders = networkService.getScheduledOrdersDetail(scheduledTransactionsDetail);
        executeTask(scheduledOrdersDetailInput.getComponentTag(), scheduledOrders, detailCallback, ResponseScheduledOrdersDetail.class);
    }

    public void getScheduledOrders(boolean enableForegroundTask, HashMap<String, String> auxHeaders, ScheduledOrdersInput scheduledOrdersInput) {
        scheduledOrdersCallback = new BaseModelInterface<ResponseScheduledTransactions>() {
            @Override
            public void onTaskFailed(String reason, ErrorObj errorObj) {
                ordersListener.onGetScheduledOrdersFailed(reason, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseScheduledTransactions> call, Response<ResponseScheduledTransactions> response) {
                ordersListener.onGetScheduledOrdersSuccess(response);
            }
        };

        // Argument order must follow the RequestScheduledTransactions constructor. Account number
        // sits between page size and page index, followed by schedule type, status, recurrence,
        // transfer type, the date range and the pagination date.
        RequestScheduledTransactions requestScheduledTransactions = new RequestScheduledTransactions(scheduledOrdersInput.getExtendedProperties(), scheduledOrdersInput.getPageSize(),  scheduledOrdersInput.getAccountNumber(), scheduledOrdersInput.getPageIndex(), scheduledOrdersInput.getScheduleType(),
                scheduledOrdersInput.getScheduleStatus(), scheduledOrdersInput.getRecurrenceType(), scheduledOrdersInput.getTransferType(), scheduledOrdersInput.getDateFrom(),
                scheduledOrdersInput.getDateTo(), scheduledOrdersInput.getPaginationDate());


        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, scheduledOrdersInput.getCustomExtraHeaders()), enableForegroundTask);
        Call<ResponseScheduledTransactions> scheduledOrders = networkService.getScheduledTransactions(requestScheduledTransactions);
        // Passes the freshly built callback rather than this, because the class does not implement
        // BaseModelInterface.
        executeTask(scheduledOrdersInput.getComponentTag(), scheduledOrders, scheduledOrdersCallback, ResponseScheduledTransactions.class);
    }

    public interface ScheduledOrdersCallback {
        void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response);

        void onGetScheduledOrdersFailed(String reason, ErrorObj errorObj);
    }

    /**
     * The success and failure method names differ (Orders versus Transfer), and implementers must
     * use them exactly as declared.
     */
    public interface CancelScheduledOrdersCallback {
        void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response);

        void onCancelScheduledTransferFailed(String reason, ErrorObj errorObj);
    }

    public interface ScheduledOrdersDetailCallback {
        void onGetScheduledOrdersDetailSuccess(Response<ResponseScheduledOrdersDetail> response);

        void onGetScheduledOrdersDetailFailed(String reason, ErrorObj errorObj);
    }

}
