/*
 * Contract a scheduled-orders screen implements to receive the results of three requests, each as
 * a failure and success pair: the list of scheduled transactions, one order's detail, and a
 * cancellation. These sit on top of BaseView's members.
 */
package com.obledor.android.core.features.views.scheduled;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;

public interface ScheduledOrdersView extends BaseView {

    /**
     * Failure callbacks receive a display message and an ErrorObj, while success callbacks receive
     * the parsed result.
     */
    void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders responseCancelScheduledOrders);

    void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj);

    void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput);

    void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseScheduledTransactions);

}
