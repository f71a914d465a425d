/*
 * Runs loads and cancellations of scheduled orders for a ScheduledOrdersView. The isPayBills flag
 * chooses the bill-payment variant or the transfer variant; it is false (transfers) until
 * setPayBills changes it. Each request creates a new model with this presenter as both of its
 * listeners, and it shows loading unless a task is already pending under componentTag. Every
 * callback hides loading before passing its result to the view state.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CustomScheduledOrdersPresenter extends BasePresenter<ScheduledOrdersView>
        implements CustomScheduledOrdersModel.ICancelScheduledOrders, CustomScheduledOrdersModel.IGetScheduledOrders {

    /**
     * Set only by getScheduledOrders, so a cancel checks for pending tasks under the tag of the
     * last load, or under 0 if no load has run.
     */
    private int componentTag;
    private boolean isPayBills;
    private CustomScheduledOrdersModel customScheduledOrdersModel;

    /**
     * Takes both kinds of request but sends only one: dataBills when isPayBills is true, otherwise
     * data; the other argument is never read.
     */
    void cancelScheduledRecurringOrders(CustomCancelScheduledRecurringRequest data,
                                        CustomCancelScheduledRecurringPayBillsRequest dataBills) {
        customScheduledOrdersModel = new CustomScheduledOrdersModel(this);
        if (!CustomScheduledOrdersModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        if (isPayBills) {
            customScheduledOrdersModel.cancelScheduledRecurringPayBillsOrders(dataBills);
        } else {
            customScheduledOrdersModel.cancelScheduledRecurringOrders(data);
        }
    }

    void getScheduledOrders(CustomScheduledRecurringOrdersInput data) {
        this.componentTag = data.getComponentTag();
        customScheduledOrdersModel = new CustomScheduledOrdersModel(this);
        if (!CustomScheduledOrdersModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        if (isPayBills) {
            customScheduledOrdersModel.getPayBillsScheduledRecurringOrders(data);
        } else {
            customScheduledOrdersModel.getScheduledRecurringOrders(data);
        }
    }

    public boolean isPayBills() {
        return isPayBills;
    }

    @Override
    public void onCancelScheduledOrdersSuccess(Response<ResponseObjectResultDefault> response) {
        // Loading is hidden before the null check, so it is also cleared when the response or its
        // body is null.
        getViewState().hideLoading();
        // A null response or a null response.body() is still reported as success, with null as the
        // argument.
        if(response != null && response.body() != null) {
            getViewState().onCancelScheduledOrdersSuccess(response.body());
        } else {
            getViewState().onCancelScheduledOrdersSuccess(null);
        }
    }

    @Override
    public void onCancelScheduledTransferFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onCancelScheduledOrdersFailed(message, errorObj);
    }

    @Override
    public void onGetScheduledOrdersFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetScheduledOrdersFailed(message, errorObj);
    }

    @Override
    public void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response) {
        getViewState().hideLoading();
        getViewState().onGetScheduledOrdersSuccess(response.body());
    }

    /**
     * The callbacks never read isPayBills; the flag only matters when a request is sent, so
     * changing it while a request is in flight does not affect how that request's result is
     * handled.
     */
    void setPayBills(boolean payBills) {
        isPayBills = payBills;
    }
}
