/*
 * Drives three scheduled-order operations for one Moxy view: listing orders, fetching one order's
 * detail and cancelling orders. Each public method rejects null input with a direct failure
 * callback; otherwise it stores the input's component tag, builds a fresh ScheduledOrdersModel
 * that uses this presenter for all three callback interfaces, may show a loader and starts the
 * request. The model's answer comes back through the matching overridden callback, which hides the
 * loader under the same pending-task test and forwards the result. The componentTag and
 * scheduledOrdersModel fields are shared by all three operations, so a later call replaces the
 * values an earlier call's callback will read.
 */
package com.obledor.android.core.features.presenters.scheduled;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.scheduled.ScheduledOrdersModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersDetailInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ScheduledOrdersPresenter extends BasePresenter<ScheduledOrdersView> implements ScheduledOrdersModel.ScheduledOrdersCallback, ScheduledOrdersModel.CancelScheduledOrdersCallback, ScheduledOrdersModel.ScheduledOrdersDetailCallback {

    private static final String TAG = ScheduledOrdersPresenter.class.getSimpleName();
    /**
     * One field for all three operations; whichever request started last decides the tag that
     * every callback passes to BaseModel.existPendingTasks.
     */
    private Integer componentTag;
    /**
     * Replaced on every request, so it holds only the model of the latest call.
     */
    private ScheduledOrdersModel scheduledOrdersModel;

    public void cancelScheduledOrders(CancelScheduledOrdersInput cancelScheduledOrdersInput) {
        // A null input is rejected without touching componentTag or the model, so earlier state
        // stays in place.
        if (cancelScheduledOrdersInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCancelScheduledOrdersFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = cancelScheduledOrdersInput.getComponentTag();
            // The same presenter is passed three times because it implements the list, cancel and
            // detail callback interfaces.
            scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
            // Shows the loader only if BaseModel.existPendingTasks returns false for the new tag;
            // each callback tests the same tag before hiding it.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            scheduledOrdersModel.cancelScheduledOrders(false, null, cancelScheduledOrdersInput);
        }
    }

    /**
     * Same flow as cancelScheduledOrders, but ends in onGetScheduledOrdersSuccess or
     * onGetScheduledOrdersFailed.
     */
    public void getScheduledOrders(ScheduledOrdersInput scheduledOrdersInput) {
        if (scheduledOrdersInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetScheduledOrdersFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = scheduledOrdersInput.getComponentTag();
            scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            scheduledOrdersModel.getScheduledOrders(false, null, scheduledOrdersInput);
        }
    }

    /**
     * Same flow again; the detail response is flattened into ScheduledOrdersDetailOutput before it
     * reaches the view.
     */
    public void getScheduledOrdersDetail(ScheduledOrdersDetailInput scheduledOrdersDetailInput) {
        if (scheduledOrdersDetailInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetScheduledOrdersDetailFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = scheduledOrdersDetailInput.getComponentTag();
            scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            scheduledOrdersModel.getScheduledOrdersDetail(false, null, scheduledOrdersDetailInput);
        }
    }

    @Override
    public void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as a success with a null body, so the view must handle
        // null.
        if (response != null) {
            getViewState().onCancelScheduledOrdersSuccess(response.body());
        } else {
            getViewState().onCancelScheduledOrdersSuccess(null);
        }
    }

    @Override
    public void onCancelScheduledTransferFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelScheduledOrdersFailed(error, errorObj);
    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetScheduledOrdersDetailFailed(error, errorObj);
    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(Response<ResponseScheduledOrdersDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only a null response is checked; a non-null response needs both body() and getResult()
        // to be non-null, because every constructor argument after the first reads through them.
        if (response != null) {
            // Keeps the whole body as the first argument and copies each field of the result
            // object into its own argument, so the view receives one ready-made output instead of
            // the raw Retrofit response.
            ScheduledOrdersDetailOutput scheduledOrdersDetailOutput = new ScheduledOrdersDetailOutput(
                    response.body(),
                    response.body().getResult().getScheduleId(),
                    response.body().getResult().getOperationReference(),
                    response.body().getResult().getBeginDate(),
                    response.body().getResult().getEndDate(),
                    response.body().getResult().getTotalRecurrences(),
                    response.body().getResult().getPeriodicity(),
                    response.body().getResult().getUserId(),
                    response.body().getResult().getCreated(),
                    response.body().getResult().getChanged(),
                    response.body().getResult().getApplication(),
                    response.body().getResult().getLanguage(),
                    response.body().getResult().getAccountNumber(),
                    response.body().getResult().getCustomerNumber(),
                    response.body().getResult().getCustomerName(),
                    response.body().getResult().getSegment(),
                    response.body().getResult().getContractNumber(),
                    response.body().getResult().getOperationType(),
                    response.body().getResult().getAmount(),
                    response.body().getResult().getCurrency(),
                    response.body().getResult().getAliasValue(),
                    response.body().getResult().getStatus()
            );
            getViewState().onGetScheduledOrdersDetailSuccess(scheduledOrdersDetailOutput);
        } else {
            // With no response the view gets a null output, not a failure callback.
            getViewState().onGetScheduledOrdersDetailSuccess(null);
        }
    }

    @Override
    public void onGetScheduledOrdersFailed(String error, ErrorObj errorObj) {
        // Failures go to the view unchanged, after the loader check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetScheduledOrdersFailed(error, errorObj);
    }

    @Override
    public void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The list result is forwarded as the raw body, unlike the detail result, which is
        // converted to an output object first.
        if (response != null) {
            getViewState().onGetScheduledOrdersSuccess(response.body());
        } else {
            getViewState().onGetScheduledOrdersSuccess(null);
        }
    }
}
