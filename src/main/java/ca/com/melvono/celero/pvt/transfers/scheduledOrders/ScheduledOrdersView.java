/*
 * Callback contract for a scheduled-orders screen. Each of three requests (the order list, one
 * order's detail, and a cancel) reports back through a pair of callbacks: a success callback
 * carrying the parsed result, or a failure callback.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;

/**
 * Results of loading and cancelling the scheduled/recurring transfers and bill payments.
 */
public interface ScheduledOrdersView extends BaseView {

    /**
     * Every failure callback has the same shape: a message to show and the ErrorObj taken from the
     * response.
     */
    void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    void onCancelScheduledOrdersSuccess(ResponseObjectResultDefault response);

    void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj);

    void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput);

    void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseScheduledTransactions);
}
