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

import j.t;

import moxy.InjectViewState;

/**
 * Handles listing, detail and cancellation of scheduled orders. All three share one componentTag
 * field and one loader. The loader is shown when nothing is pending for the tag and hidden when
 * nothing remains pending.
 */
@InjectViewState
public class ScheduledOrdersPresenter extends BasePresenter<ScheduledOrdersView> implements ScheduledOrdersModel.ScheduledOrdersCallback, ScheduledOrdersModel.CancelScheduledOrdersCallback, ScheduledOrdersModel.ScheduledOrdersDetailCallback {

    private static final String TAG = ScheduledOrdersPresenter.class.getSimpleName();
    /**
     * Each of the three requests overwrites this tag. Every callback checks pending tasks against
     * whichever tag was stored last.
     */
    private Integer componentTag;
    /**
     * Replaced on every request. The presenter is passed as all three callbacks, so any model
     * instance reports back here.
     */
    private ScheduledOrdersModel scheduledOrdersModel;

    public void cancelScheduledOrders(CancelScheduledOrdersInput cancelScheduledOrdersInput) {
        // A null input fails straight to the view, with the same localized message as both the
        // text and the error object. The loading state is not touched.
        if (cancelScheduledOrdersInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCancelScheduledOrdersFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = cancelScheduledOrdersInput.getComponentTag();
            scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
            // This is checked before the call starts, so a request that joins pending work for the
            // same tag does not show the loader again.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            scheduledOrdersModel.cancelScheduledOrders(false, null, cancelScheduledOrdersInput);
        }
    }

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

    /**
     * The loader is hidden before the view sees the outcome. When nothing else is pending, the
     * view's handler runs with loading already cleared.
     */
    @Override
    public void onCancelScheduledOrdersSuccess(t<ResponseCancelScheduledOrders> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onCancelScheduledOrdersSuccess(response.a());
        } else {
            getViewState().onCancelScheduledOrdersSuccess(null);
        }
    }

    /**
     * The model names this callback for transfers, but it ends a cancel-orders request and is
     * routed to the view's cancel failure.
     */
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
    public void onGetScheduledOrdersDetailSuccess(t<ResponseScheduledOrdersDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a null output. Otherwise the output keeps the whole body
        // and also each field of its result, in this constructor's argument order.
        if (response != null) {
            ScheduledOrdersDetailOutput scheduledOrdersDetailOutput = new ScheduledOrdersDetailOutput(
                    response.a(),
                    response.a().getResult().getScheduleId(),
                    response.a().getResult().getOperationReference(),
                    response.a().getResult().getBeginDate(),
                    response.a().getResult().getEndDate(),
                    response.a().getResult().getTotalRecurrences(),
                    response.a().getResult().getPeriodicity(),
                    response.a().getResult().getUserId(),
                    response.a().getResult().getCreated(),
                    response.a().getResult().getChanged(),
                    response.a().getResult().getApplication(),
                    response.a().getResult().getLanguage(),
                    response.a().getResult().getAccountNumber(),
                    response.a().getResult().getCustomerNumber(),
                    response.a().getResult().getCustomerName(),
                    response.a().getResult().getSegment(),
                    response.a().getResult().getContractNumber(),
                    response.a().getResult().getOperationType(),
                    response.a().getResult().getAmount(),
                    response.a().getResult().getCurrency(),
                    response.a().getResult().getAliasValue(),
                    response.a().getResult().getStatus()
            );
            getViewState().onGetScheduledOrdersDetailSuccess(scheduledOrdersDetailOutput);
        } else {
            getViewState().onGetScheduledOrdersDetailSuccess(null);
        }
    }

    @Override
    public void onGetScheduledOrdersFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetScheduledOrdersFailed(error, errorObj);
    }

    @Override
    public void onGetScheduledOrdersSuccess(t<ResponseScheduledTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As in the other success callbacks, a null response reaches the view as null.
        if (response != null) {
            getViewState().onGetScheduledOrdersSuccess(response.a());
        } else {
            getViewState().onGetScheduledOrdersSuccess(null);
        }
    }
}
