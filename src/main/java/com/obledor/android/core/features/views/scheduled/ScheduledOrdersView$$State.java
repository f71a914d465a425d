/*
 * Forwards every ScheduledOrdersView callback from a presenter to the attached views through
 * Moxy's command queue. Each method builds a ViewCommand holding its arguments and hands it to
 * viewCommands.beforeApply. It then calls the same method on each view in views and finishes with
 * afterApply. Under OneExecutionStateStrategy, beforeApply queues the command and afterApply
 * removes it. A call made while no view is attached therefore stays queued and is replayed once,
 * through the command's apply, when a view attaches. A call made while a view is attached is
 * delivered and dropped. The nested command classes exist only to carry arguments for that replay.
 */
package com.obledor.android.core.features.views.scheduled;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers use this object in place of the real view, so loading, list, detail and cancel results
 * issued while the screen is detached still reach it later.
 */
public class ScheduledOrdersView$$State extends MvpViewState<ScheduledOrdersView> implements ScheduledOrdersView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing must come before the hasNotView check. If it came after, a call made while
        // detached would be lost instead of waiting for the next view.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, return with the command still queued, so the next view to attach
        // gets it once through apply.
        if (hasNotView()) {
            return;
        }

        // Live views get the call directly rather than through the command's apply, so the stored
        // copy is not used on this path.
        for (ScheduledOrdersView view : views) {
            view.hideLoading();
        }

        // Dequeue after delivery. Skipping this would leave the command queued and repeat the hide
        // on the next attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
        // The message and error object are stored in the command as given, with no null check, so
        // a replay passes exactly these values to the view.
        OnCancelScheduledOrdersFailedCommand onCancelScheduledOrdersFailedCommand = new OnCancelScheduledOrdersFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onCancelScheduledOrdersFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            // Each attached view receives the same message and ErrorObj references, and nothing is
            // copied per view.
            view.onCancelScheduledOrdersFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCancelScheduledOrdersFailedCommand);
    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders responseCancelScheduledOrders) {
        // Follows the same queue, deliver and dequeue sequence as hideLoading. The cancel response
        // is held by reference until replay or afterApply.
        OnCancelScheduledOrdersSuccessCommand onCancelScheduledOrdersSuccessCommand = new OnCancelScheduledOrdersSuccessCommand(responseCancelScheduledOrders);
        viewCommands.beforeApply(onCancelScheduledOrdersSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.onCancelScheduledOrdersSuccess(responseCancelScheduledOrders);
        }

        viewCommands.afterApply(onCancelScheduledOrdersSuccessCommand);
    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj) {
        // Detail failures get their own command class and tag, so their queue entry is separate
        // from list and cancel failures.
        OnGetScheduledOrdersDetailFailedCommand onGetScheduledOrdersDetailFailedCommand = new OnGetScheduledOrdersDetailFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetScheduledOrdersDetailFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.onGetScheduledOrdersDetailFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetScheduledOrdersDetailFailedCommand);
    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput) {
        // Success for the detail request carries a ScheduledOrdersDetailOutput, not a network
        // response like the list and cancel callbacks.
        OnGetScheduledOrdersDetailSuccessCommand onGetScheduledOrdersDetailSuccessCommand = new OnGetScheduledOrdersDetailSuccessCommand(scheduledOrdersDetailOutput);
        viewCommands.beforeApply(onGetScheduledOrdersDetailSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.onGetScheduledOrdersDetailSuccess(scheduledOrdersDetailOutput);
        }

        viewCommands.afterApply(onGetScheduledOrdersDetailSuccessCommand);
    }

    @Override
    public void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
        // List failures follow the same order: queue, return early when detached, deliver, then
        // dequeue.
        OnGetScheduledOrdersFailedCommand onGetScheduledOrdersFailedCommand = new OnGetScheduledOrdersFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetScheduledOrdersFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.onGetScheduledOrdersFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetScheduledOrdersFailedCommand);
    }

    @Override
    public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseScheduledTransactions) {
        OnGetScheduledOrdersSuccessCommand onGetScheduledOrdersSuccessCommand = new OnGetScheduledOrdersSuccessCommand(responseScheduledTransactions);
        viewCommands.beforeApply(onGetScheduledOrdersSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.onGetScheduledOrdersSuccess(responseScheduledTransactions);
        }

        viewCommands.afterApply(onGetScheduledOrdersSuccessCommand);
    }

    @Override
    public void showLoading() {
        // showLoading queues a separate command from hideLoading. If both are called while
        // detached, both are replayed in the order they were queued.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ScheduledOrdersView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay unit for hideLoading with no payload. The tag given to super names the command in the
     * queue, and OneExecutionStateStrategy makes it run at most once per queueing.
     */
    public class HideLoadingCommand extends ViewCommand<ScheduledOrdersView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.hideLoading();
        }
    }

    public class OnCancelScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
        /**
         * Public final fields keep the failed cancel's arguments fixed from construction until
         * apply passes them to the view.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCancelScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCancelScheduledOrdersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onCancelScheduledOrdersFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnCancelScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        /**
         * Holds the cancel response by reference for replay.
         */
        public final ResponseCancelScheduledOrders responseCancelScheduledOrders;

        OnCancelScheduledOrdersSuccessCommand(ResponseCancelScheduledOrders responseCancelScheduledOrders) {
            super("onCancelScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            this.responseCancelScheduledOrders = responseCancelScheduledOrders;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onCancelScheduledOrdersSuccess(this.responseCancelScheduledOrders);
        }
    }

    public class OnGetScheduledOrdersDetailFailedCommand extends ViewCommand<ScheduledOrdersView> {
        /**
         * Arguments of a failed detail load, kept unchanged for replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetScheduledOrdersDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetScheduledOrdersDetailFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onGetScheduledOrdersDetailFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetScheduledOrdersDetailSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        public final ScheduledOrdersDetailOutput scheduledOrdersDetailOutput;

        OnGetScheduledOrdersDetailSuccessCommand(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput) {
            super("onGetScheduledOrdersDetailSuccess", OneExecutionStateStrategy.class);
            this.scheduledOrdersDetailOutput = scheduledOrdersDetailOutput;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onGetScheduledOrdersDetailSuccess(this.scheduledOrdersDetailOutput);
        }
    }

    public class OnGetScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
        /**
         * Arguments of a failed list load, kept unchanged for replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetScheduledOrdersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onGetScheduledOrdersFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        /**
         * Holds the scheduled transactions response until apply delivers it.
         */
        public final ResponseScheduledTransactions responseScheduledTransactions;

        OnGetScheduledOrdersSuccessCommand(ResponseScheduledTransactions responseScheduledTransactions) {
            super("onGetScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            this.responseScheduledTransactions = responseScheduledTransactions;
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.onGetScheduledOrdersSuccess(this.responseScheduledTransactions);
        }
    }

    /**
     * Counterpart of HideLoadingCommand. Its apply only calls showLoading, and nothing is stored.
     */
    public class ShowLoadingCommand extends ViewCommand<ScheduledOrdersView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScheduledOrdersView view) {
            view.showLoading();
        }
    }
}
