/*
 * Forwards loading state and the payment-entities request outcome to any attached
 * PaymentsEntitiesView while keeping a replayable record of each call. The presenter calls the
 * interface methods on this object, not on a view. Each method queues a command through
 * beforeApply, calls the views directly if any exist, and clears the command with afterApply. With
 * OneExecutionStateStrategy on all four commands, calls made while detached wait in the queue and
 * are delivered once on the next attach.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesView$$State extends MvpViewState<PaymentsEntitiesView> implements PaymentsEntitiesView {
    @Override
    public void hideLoading() {
        // Queued before the attach check, so hiding the loading indicator is not lost if it is
        // requested while no view is present.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // No views: skip both the delivery and afterApply, leaving the command queued.
        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesView mView : views) {
            mView.hideLoading();
        }

        // Called only after every view has been updated; this is the point where the executed
        // command is removed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        // Keeps the failure message and error object together, so the view gets the same pair on a
        // live call or a replay.
        OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new OnGetPaymentEntitiesFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesView mView : views) {
            mView.onGetPaymentEntitiesFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        // The successful response is captured here; if no view is attached it is the command, not
        // the view, that keeps it until delivery.
        OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesView mView : views) {
            mView.onGetPaymentEntitiesSuccess(response);
        }

        // Once applied to the current views, the success command is not replayed to a view that
        // attaches afterwards.
        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesView mView : views) {
            mView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesView mView) {
            mView.hideLoading();
        }
    }

    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<PaymentsEntitiesView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag names the interface method this command stands for; the strategy decides
            // that the command executes only once.
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesView mView) {
            mView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<PaymentsEntitiesView> {
        public final ResponsePaymentEntities response;

        OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            // Stores the reference passed to the outer method, not a copy made here.
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesView mView) {
            mView.onGetPaymentEntitiesSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
        ShowLoadingCommand() {
            // Same strategy as the other commands here, so a queued showLoading is also shown only
            // once after a reattach.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesView mView) {
            mView.showLoading();
        }
    }
}
