/*
 * Relays four request outcomes (last operations, operation details, operation status-in and
 * operations filter), each as a success or failure pair, plus loading toggles, from a presenter to
 * every attached OperationHistoricView. Each public method builds a command holding its arguments
 * and enqueues it in the shared viewCommands through beforeApply. It then calls the same method on
 * each view in views and finishes with afterApply. All ten commands use OneExecutionStateStrategy.
 * A command delivered to live views is dropped at afterApply, while one issued with no view
 * attached stays queued and is replayed once, in call order, when a view attaches.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OperationHistoricView$$State extends MvpViewState<OperationHistoricView> implements OperationHistoricView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing happens before the attached check, so hideLoading is not lost just because no
        // view was attached at the time.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // When no view is attached, returning here skips afterApply, and that is what keeps the
        // command pending.
        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.hideLoading();
        }

        // This runs only after every attached view has received the call; with
        // OneExecutionStateStrategy it removes the command, so reattaching does not repeat it.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetLastOperationsFailed(String errorMessage, ErrorObj errorObj) {
        // Example: if this fails while detached and onGetLastOperationsSuccess follows, both
        // commands sit in the queue, and a view attaching afterwards gets the failure first, then
        // the success.
        OnGetLastOperationsFailedCommand onGetLastOperationsFailedCommand = new OnGetLastOperationsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetLastOperationsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetLastOperationsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetLastOperationsFailedCommand);
    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {
        // The response is only stored by reference in the command; nothing here copies or inspects
        // it.
        OnGetLastOperationsSuccessCommand onGetLastOperationsSuccessCommand = new OnGetLastOperationsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetLastOperationsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetLastOperationsSuccess(response);
        }

        this.viewCommands.afterApply(onGetLastOperationsSuccessCommand);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // Detail results share one queue with the list results, so a detail failure issued while
        // detached is replayed alongside any pending list commands in the order the calls were
        // made.
        OnGetOperationDetailsFailedCommand onGetOperationDetailsFailedCommand = new OnGetOperationDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetOperationDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationDetailsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetOperationDetailsFailedCommand);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // Uses the same enqueue, deliver, dequeue order as the other methods; the view receives
        // the ResponseOperationDetail passed here unchanged.
        OnGetOperationDetailsSuccessCommand onGetOperationDetailsSuccessCommand = new OnGetOperationDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetOperationDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationDetailsSuccess(response);
        }

        this.viewCommands.afterApply(onGetOperationDetailsSuccessCommand);
    }

    @Override
    public void onGetOperationStatusInFailed(String errorMessage, ErrorObj errorObj) {
        // Status-in failures carry the same errorMessage and errorObj pair as the other failure
        // callbacks and are replayed with identical values.
        OnGetOperationStatusInFailedCommand onGetOperationStatusInFailedCommand = new OnGetOperationStatusInFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetOperationStatusInFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationStatusInFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetOperationStatusInFailedCommand);
    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
        // Example: two status-in successes issued while detached are both queued rather than
        // merged, so an attaching view receives onGetOperationStatusInSuccess twice.
        OnGetOperationStatusInSuccessCommand onGetOperationStatusInSuccessCommand = new OnGetOperationStatusInSuccessCommand(response);
        this.viewCommands.beforeApply(onGetOperationStatusInSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationStatusInSuccess(response);
        }

        this.viewCommands.afterApply(onGetOperationStatusInSuccessCommand);
    }

    @Override
    public void onGetOperationsFilterFailed(String errorMessage, ErrorObj errorObj) {
        // Filter failures go through the same command flow; only the tag and the target method
        // differ from the other failure paths.
        OnGetOperationsFilterFailedCommand onGetOperationsFilterFailedCommand = new OnGetOperationsFilterFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetOperationsFilterFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationsFilterFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetOperationsFilterFailedCommand);
    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
        // The filtered list response is passed to each attached view, or kept in the command until
        // a view attaches.
        OnGetOperationsFilterSuccessCommand onGetOperationsFilterSuccessCommand = new OnGetOperationsFilterSuccessCommand(response);
        this.viewCommands.beforeApply(onGetOperationsFilterSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.onGetOperationsFilterSuccess(response);
        }

        this.viewCommands.afterApply(onGetOperationsFilterSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // showLoading is queued like the result callbacks, so a view restored after a detach sees
        // the loading and result calls in the order they happened.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationHistoricView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Each command class pairs a tag equal to its method name with OneExecutionStateStrategy;
     * apply forwards the stored arguments to the view it is given.
     */
    public class HideLoadingCommand extends ViewCommand<OperationHistoricView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the failure pair in public final fields, fixed when the command is built.
     */
    public class OnGetLastOperationsFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetLastOperationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLastOperationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetLastOperationsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetLastOperationsSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseLastOperations response;

        /**
         * The constructor is package-private, so only code in this package can create these
         * commands.
         */
        OnGetLastOperationsSuccessCommand(ResponseLastOperations response) {
            super("onGetLastOperationsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetLastOperationsSuccess(response);
        }
    }

    /**
     * Replays onGetOperationDetailsFailed with the values captured at the time of the original
     * call.
     */
    public class OnGetOperationDetailsFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetOperationDetailsSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationDetail response;

        /**
         * Stores the detail response so a reattaching view receives the same object the presenter
         * passed.
         */
        OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationDetailsSuccess(response);
        }
    }

    public class OnGetOperationStatusInFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationStatusInFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationStatusInFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationStatusInFailed(errorMessage, errorObj);
        }
    }

    /**
     * Wraps a ResponseOperationStatusIn; each queued instance keeps its own response, which is why
     * repeated calls replay separately.
     */
    public class OnGetOperationStatusInSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationStatusIn response;

        OnGetOperationStatusInSuccessCommand(ResponseOperationStatusIn response) {
            super("onGetOperationStatusInSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationStatusInSuccess(response);
        }
    }

    /**
     * Like the other failure commands, apply passes errorMessage and errorObj through without
     * checking either for null.
     */
    public class OnGetOperationsFilterFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationsFilterFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationsFilterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationsFilterFailed(errorMessage, errorObj);
        }
    }

    /**
     * Wraps the filtered ResponseOperationsList for replay to a view that attaches later.
     */
    public class OnGetOperationsFilterSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationsList response;

        OnGetOperationsFilterSuccessCommand(ResponseOperationsList response) {
            super("onGetOperationsFilterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.onGetOperationsFilterSuccess(response);
        }
    }

    /**
     * Forwards showLoading; with no arguments every instance is equivalent, yet each call is still
     * queued on its own.
     */
    public class ShowLoadingCommand extends ViewCommand<OperationHistoricView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationHistoricView mvpView) {
            mvpView.showLoading();
        }
    }
}
