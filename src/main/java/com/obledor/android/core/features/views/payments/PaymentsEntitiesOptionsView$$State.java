/*
 * Relays loading state and payment-entity-options results from a presenter to every attached
 * PaymentsEntitiesOptionsView, and records each call as a command in the inherited viewCommands
 * queue. Each interface method wraps its arguments in a nested ViewCommand, passes it to
 * beforeApply, delivers the call to the attached views, then calls afterApply. All four commands
 * use OneExecutionStateStrategy. A command issued while no view is attached is therefore held and
 * replayed once to the next view that attaches, then dropped.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesOptionsView$$State extends MvpViewState<PaymentsEntitiesOptionsView> implements PaymentsEntitiesOptionsView {
    @Override
    public void hideLoading() {
        // Recording comes before the view check. With OneExecutionStateStrategy, beforeApply
        // queues the command, so if no view is attached the early return still leaves it queued
        // for the next view that attaches.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the call ends here, touching no view and leaving the command in
        // the queue.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments rather than through the
        // command's apply.
        for (PaymentsEntitiesOptionsView mView : views) {
            mView.hideLoading();
        }

        // Runs only after delivery. Under OneExecutionStateStrategy it drops the command from the
        // queue, so a later attach does not show it a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        // The message and error object are captured in the command, so a replay to a later view
        // passes exactly these values.
        OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand = new OnGetPaymentEntitiesOptionsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesOptionsView mView : views) {
            mView.onGetPaymentEntitiesOptionsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        // The command holds the response reference until it is delivered, so a view that attaches
        // later still receives it once.
        OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand = new OnGetPaymentEntitiesOptionsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesOptionsView mView : views) {
            mView.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesOptionsView mView : views) {
            mView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        HideLoadingCommand() {
            // The string is the command's tag. The strategy class tells viewCommands how to queue
            // the command and when to drop it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mView) {
            mView.hideLoading();
        }
    }

    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mView) {
            // Replay path: viewCommands calls this for a queued command when a view attaches,
            // whereas live calls go through the loop in the outer method.
            mView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public final ResponsePaymentEntitiesOptions response;

        OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mView) {
            mView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mView) {
            mView.showLoading();
        }
    }
}
