/*
 * Loads and cancels recurring scheduled orders, for both transfers and bill payments, and routes
 * every outcome back to one presenter. The constructor stores that presenter in two listener
 * fields, one for each interface. Each public method builds a new service through getApiService,
 * creates the matching call and hands it to the inherited executeTask with a new adapter. Cancel
 * adapters report to ICancelScheduledOrders, and load adapters report to IGetScheduledOrders.
 * Cancels run under the tag ScheduledOrdersFragment.class.hashCode(), while loads use the tag
 * carried in their input.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import retrofit2.Call;
import retrofit2.Response;

public class CustomScheduledOrdersModel extends BaseModel {

    /**
     * Both fields refer to the presenter passed to the constructor; they are split by interface so
     * that each adapter reaches only its own callbacks.
     */
    private ICancelScheduledOrders cancelScheduledOrders;
    private IGetScheduledOrders getScheduledOrders;

    public CustomScheduledOrdersModel(CustomScheduledOrdersPresenter cancelScheduledOrders) {
        this.cancelScheduledOrders = cancelScheduledOrders;
        this.getScheduledOrders = cancelScheduledOrders;
    }

    public interface ICancelScheduledOrders {
        void onCancelScheduledTransferFailed(String message, ErrorObj errorObj);

        void onCancelScheduledOrdersSuccess(Response<ResponseObjectResultDefault> response);
    }

    public interface IGetScheduledOrders {
        void onGetScheduledOrdersFailed(String message, ErrorObj errorObj);

        void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response);
    }

    /**
     * Creates a new service on every call with no custom headers and the cache override off, the
     * same arguments ExchangePresenter passes for exchange rates.
     */
    private CeleroConstants.TransfersPaymentsInterface getApiService() {
        return NetworkService.createCustomService(null,
                false, CeleroConstants.TransfersPaymentsInterface.class, null);
    }

    private BaseModelInterface<ResponseObjectResultDefault> getCancelScheduleTransactionsInterface() {
        return new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                cancelScheduledOrders.onCancelScheduledTransferFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // The whole response object is forwarded, not response.body(). The presenter checks
                // both for null.
                cancelScheduledOrders.onCancelScheduledOrdersSuccess(response);
            }
        };
    }

    /**
     * Shared by both load methods; on success it forwards the whole Response and leaves reading
     * the body to the presenter.
     */
    private BaseModelInterface<ResponseScheduledTransactions> getScheduleTransactionsInterface() {
        return new BaseModelInterface<ResponseScheduledTransactions>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                getScheduledOrders.onGetScheduledOrdersFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseScheduledTransactions> call, Response<ResponseScheduledTransactions> response) {
                getScheduledOrders.onGetScheduledOrdersSuccess(response);
            }
        };
    }

    public void cancelScheduledRecurringOrders(CustomCancelScheduledRecurringRequest data) {
        Call<ResponseObjectResultDefault> scheduleRecurringTransferOrdersApiCall =
                getApiService().cancelScheduledRecurringTransfer(data);

        // Both cancel methods key their task on the fragment class's hash code rather than on a
        // tag from the caller.
        executeTask(ScheduledOrdersFragment.class.hashCode(), scheduleRecurringTransferOrdersApiCall,
                getCancelScheduleTransactionsInterface(), ResponseObjectResultDefault.class);
    }

    public void cancelScheduledRecurringPayBillsOrders(CustomCancelScheduledRecurringPayBillsRequest data) {
        Call<ResponseObjectResultDefault> cancelScheduledRecurringPayments =
                getApiService().cancelScheduledRecurringPayments(data);

        executeTask(ScheduledOrdersFragment.class.hashCode(), cancelScheduledRecurringPayments,
                getCancelScheduleTransactionsInterface(), ResponseObjectResultDefault.class);
    }

    public void getPayBillsScheduledRecurringOrders(CustomScheduledRecurringOrdersInput data) {
        Call<ResponseScheduledTransactions> scheduleRecurringPaymentsOrdersApiCall =
                getApiService().getScheduledRecurringPayments(new CustomScheduleOrdersRequest(data));

        // Load tasks are keyed by the tag from the input, which is the same value the presenter
        // stores in componentTag just before calling.
        executeTask(data.getComponentTag(), scheduleRecurringPaymentsOrdersApiCall,
                getScheduleTransactionsInterface(), ResponseScheduledTransactions.class);
    }

    public void getScheduledRecurringOrders(CustomScheduledRecurringOrdersInput data) {
        Call<ResponseScheduledTransactions> scheduleRecurringTransferOrdersApiCall =
                getApiService().getScheduledRecurringTransfers(new CustomScheduleOrdersRequest(data));

        executeTask(data.getComponentTag(), scheduleRecurringTransferOrdersApiCall,
                getScheduleTransactionsInterface(), ResponseScheduledTransactions.class);
    }
}
