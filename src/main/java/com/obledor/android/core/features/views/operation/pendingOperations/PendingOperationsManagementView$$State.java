/*
 * Records and forwards every callback of the pending-operations screen so that a presenter can
 * call it whether or not a view is attached. Each interface method wraps its arguments in a
 * matching command object, hands it to the inherited viewCommands queue, calls the same method on
 * each attached view, then tells the queue the command was applied. All commands use
 * OneExecutionStateStrategy, so a command stays queued only while no view has received it and is
 * replayed once to a view that attaches later. The views set and viewCommands queue are inherited
 * from MvpViewState and shared by all methods.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter holds this object in place of a real view;
 * every method follows the same beforeApply, view check, loop, afterApply order.
 */
public class PendingOperationsManagementView$$State extends MvpViewState<PendingOperationsManagementView> implements PendingOperationsManagementView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queueing comes before the view check so the command is kept even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view the method returns before afterApply, which leaves the command in
        // the queue for the next view that attaches.
        if (hasNotView()) return;

        // Every attached view gets the call directly; the queued command object is not used for
        // these live views.
        for (PendingOperationsManagementView view : views) {
            view.hideLoading();
        }

        // Under the one-execution strategy afterApply drops the command, so a view that detaches
        // and reattaches does not see this hideLoading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onApproveOperationsBulkFailed(String errorMessage, ErrorObj errorObj) {
        OnApproveOperationsBulkFailedCommand onApproveOperationsBulkFailedCommand
                = new OnApproveOperationsBulkFailedCommand(errorMessage, errorObj);
        // The error message and ErrorObj are captured in the command before the view check, so a
        // failure reported while the screen is detached still reaches it later.
        viewCommands.beforeApply(onApproveOperationsBulkFailedCommand);

        // Same early return as in hideLoading: the failure stays queued until a view attaches.
        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onApproveOperationsBulkFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onApproveOperationsBulkFailedCommand);
    }

    @Override
    public void onApproveOperationsBulkSuccess(GenericTransactionOutput operationDetail) {
        OnApproveOperationsBulkSuccessCommand onApproveOperationsBulkSuccessCommand
                = new OnApproveOperationsBulkSuccessCommand(operationDetail);
        // The transaction result is held by the queued command, so it is kept alive until the
        // command is applied or removed.
        viewCommands.beforeApply(onApproveOperationsBulkSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onApproveOperationsBulkSuccess(operationDetail);
        }

        // Removing the command here means a later reattach will not show the bulk-approve result a
        // second time.
        viewCommands.afterApply(onApproveOperationsBulkSuccessCommand);
    }

    @Override
    public void onCancelOperationFailed(String errorMessage, ErrorObj errorObj) {
        OnCancelOperationFailedCommand onCancelOperationFailedCommand
                = new OnCancelOperationFailedCommand(errorMessage, errorObj);
        // Single cancel failures get their own command type, separate from the bulk cancel failure
        // below, so each is queued and replayed on its own.
        viewCommands.beforeApply(onCancelOperationFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onCancelOperationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCancelOperationFailedCommand);
    }

    @Override
    public void onCancelOperationSuccess(ResponseGeneric responseGeneric) {
        OnCancelOperationSuccessCommand onCancelOperationSuccessCommand
                = new OnCancelOperationSuccessCommand(responseGeneric);
        // Queued before the view check like every other callback; the generic response is replayed
        // as passed if no view is attached yet.
        viewCommands.beforeApply(onCancelOperationSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onCancelOperationSuccess(responseGeneric);
        }

        viewCommands.afterApply(onCancelOperationSuccessCommand);
    }

    @Override
    public void onCancelOperationsBulkFailed(String errorMessage, ErrorObj errorObj) {
        OnCancelOperationsBulkFailedCommand onCancelOperationsBulkFailedCommand
                = new OnCancelOperationsBulkFailedCommand(errorMessage, errorObj);
        // Bulk cancel failure follows the same queue-then-forward order; only its tag and
        // arguments differ from the single-cancel case.
        viewCommands.beforeApply(onCancelOperationsBulkFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onCancelOperationsBulkFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCancelOperationsBulkFailedCommand);
    }

    @Override
    public void onCancelOperationsBulkSuccess(GenericTransactionOutput operationDetail) {
        OnCancelOperationsBulkSuccessCommand onCancelOperationsBulkSuccessCommand
                = new OnCancelOperationsBulkSuccessCommand(operationDetail);
        // If both bulk cancel success and failure are called while detached, both commands stay
        // queued and are replayed in call order.
        viewCommands.beforeApply(onCancelOperationsBulkSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onCancelOperationsBulkSuccess(operationDetail);
        }

        viewCommands.afterApply(onCancelOperationsBulkSuccessCommand);
    }

    @Override
    public void onExecuteAuthorizationFailed(String errorMessage, ErrorObj errorObj) {
        OnExecuteAuthorizationFailedCommand onExecuteAuthorizationFailedCommand
                = new OnExecuteAuthorizationFailedCommand(errorMessage, errorObj);
        // Authorization failure is queued with its message and ErrorObj so the result of an
        // authorization attempt is not lost during detachment.
        viewCommands.beforeApply(onExecuteAuthorizationFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onExecuteAuthorizationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onExecuteAuthorizationFailedCommand);
    }

    @Override
    public void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput executeAuthorizationOutput) {
        OnExecuteAuthorizationSuccessCommand onExecuteAuthorizationSuccessCommand
                = new OnExecuteAuthorizationSuccessCommand(executeAuthorizationOutput);
        // The authorization output is stored in the command before forwarding, which is what lets
        // a reattached view still receive it.
        viewCommands.beforeApply(onExecuteAuthorizationSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onExecuteAuthorizationSuccess(executeAuthorizationOutput);
        }

        viewCommands.afterApply(onExecuteAuthorizationSuccessCommand);
    }

    @Override
    public void onGetOperationAuthorizeDetailFailed(String errorMessage, ErrorObj errorObj) {
        OnGetOperationAuthorizeDetailFailedCommand onGetOperationAuthorizeDetailFailedCommand
                = new OnGetOperationAuthorizeDetailFailedCommand(errorMessage, errorObj);
        // Detail-fetch failure uses the same one-execution pattern: delivered once, either now or
        // on the next attach.
        viewCommands.beforeApply(onGetOperationAuthorizeDetailFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetOperationAuthorizeDetailFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetOperationAuthorizeDetailFailedCommand);
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput operationDetail) {
        OnGetOperationAuthorizeDetailSuccessCommand onGetOperationAuthorizeDetailSuccessCommand
                = new OnGetOperationAuthorizeDetailSuccessCommand(operationDetail);
        // The authorize-detail output travels through the command's output field when replayed,
        // and through the direct call here when a view is attached.
        viewCommands.beforeApply(onGetOperationAuthorizeDetailSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetOperationAuthorizeDetailSuccess(operationDetail);
        }

        viewCommands.afterApply(onGetOperationAuthorizeDetailSuccessCommand);
    }

    @Override
    public void onGetPendingOperationsCountFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPendingOperationsCountFailedCommand onGetPendingOperationsCountFailedCommand
                = new OnGetPendingOperationsCountFailedCommand(errorMessage, errorObj);
        // Count failure is queued so a badge or counter screen can still show the error after
        // reattaching.
        viewCommands.beforeApply(onGetPendingOperationsCountFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsCountFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPendingOperationsCountFailedCommand);
    }

    @Override
    public void onGetPendingOperationsCountSuccess(CountOutput pendingOperationsCountOutput) {
        OnGetPendingOperationsCountSuccessCommand onGetPendingOperationsCountSuccessCommand
                = new OnGetPendingOperationsCountSuccessCommand(pendingOperationsCountOutput);
        // If the count succeeds twice while detached, both commands are queued and both are
        // replayed, the later count arriving last.
        viewCommands.beforeApply(onGetPendingOperationsCountSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsCountSuccess(pendingOperationsCountOutput);
        }

        viewCommands.afterApply(onGetPendingOperationsCountSuccessCommand);
    }

    @Override
    public void onGetPendingOperationsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPendingOperationsFailedCommand onGetPendingOperationsFailedCommand
                = new OnGetPendingOperationsFailedCommand(errorMessage, errorObj);
        // List-fetch failure is queued like the others; a later success does not replace it in the
        // queue.
        viewCommands.beforeApply(onGetPendingOperationsFailedCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPendingOperationsFailedCommand);
    }

    @Override
    public void onGetPendingOperationsSuccess(GetPendingOperationsOutput pendingOperationsOutput) {
        OnGetPendingOperationsSuccessCommand onGetPendingOperationsSuccessCommand
                = new OnGetPendingOperationsSuccessCommand(pendingOperationsOutput);
        // The fetched list output is held by the command until some view receives it.
        viewCommands.beforeApply(onGetPendingOperationsSuccessCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsSuccess(pendingOperationsOutput);
        }

        viewCommands.afterApply(onGetPendingOperationsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        // Worked order: showLoading then hideLoading while detached queues [show, hide]; on attach
        // the view gets show then hide and ends with loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (PendingOperationsManagementView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Command replayed to a view that attached after hideLoading was called; it has no arguments
     * to store.
     */
    public class HideLoadingCommand extends ViewCommand<PendingOperationsManagementView> {
        HideLoadingCommand() {
            // The tag string names the view method, and the strategy class sets how the queue
            // keeps and removes this command.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnApproveOperationsBulkFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Public final fields hold the arguments exactly as passed so apply can replay the same
         * call later.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * Package-private constructor: only this state class creates these commands, each one
         * inside its matching interface method.
         */
        OnApproveOperationsBulkFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onApproveOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            // Called by the command queue for a view that was not attached when the failure was
            // first reported.
            mvpView.onApproveOperationsBulkFailed(errorMessage, errorObj);
        }
    }

    public class OnApproveOperationsBulkSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Named output here while the constructor and interface parameter are named
         * operationDetail; it is the same object.
         */
        public final GenericTransactionOutput output;

        OnApproveOperationsBulkSuccessCommand(GenericTransactionOutput operationDetail) {
            super("onApproveOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.output = operationDetail;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onApproveOperationsBulkSuccess(output);
        }
    }

    /**
     * Holds a single-cancel failure; differs from the bulk cancel failure command only in tag and
     * target method.
     */
    public class OnCancelOperationFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCancelOperationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCancelOperationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationFailed(errorMessage, errorObj);
        }
    }

    public class OnCancelOperationSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Stores the generic response object passed to onCancelOperationSuccess for later replay.
         */
        public final ResponseGeneric response;

        OnCancelOperationSuccessCommand(ResponseGeneric responseGeneric) {
            super("onCancelOperationSuccess", OneExecutionStateStrategy.class);
            this.response = responseGeneric;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationSuccess(response);
        }
    }

    public class OnCancelOperationsBulkFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCancelOperationsBulkFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Its tag differs from the single-cancel failure tag, so the two commands never stand
            // in for each other in the queue.
            super("onCancelOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationsBulkFailed(errorMessage, errorObj);
        }
    }

    public class OnCancelOperationsBulkSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Holds the bulk cancel result under the name output, taken from the operationDetail
         * argument.
         */
        public final GenericTransactionOutput output;

        OnCancelOperationsBulkSuccessCommand(GenericTransactionOutput operationDetail) {
            super("onCancelOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.output = operationDetail;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationsBulkSuccess(output);
        }
    }

    public class OnExecuteAuthorizationFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnExecuteAuthorizationFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Tag and strategy match the other failure commands, so this one is also replayed only
            // once.
            super("onExecuteAuthorizationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onExecuteAuthorizationFailed(errorMessage, errorObj);
        }
    }

    public class OnExecuteAuthorizationSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Keeps the authorization result until the queue applies it to a newly attached view.
         */
        public final ExecuteAuthorizationOutput output;

        OnExecuteAuthorizationSuccessCommand(ExecuteAuthorizationOutput executeAuthorizationOutput) {
            super("onExecuteAuthorizationSuccess", OneExecutionStateStrategy.class);
            this.output = executeAuthorizationOutput;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onExecuteAuthorizationSuccess(output);
        }
    }

    public class OnGetOperationAuthorizeDetailFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationAuthorizeDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Carries the detail-fetch error pair for replay.
            super("onGetOperationAuthorizeDetailFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetOperationAuthorizeDetailFailed(errorMessage, errorObj);
        }
    }

    public class OnGetOperationAuthorizeDetailSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Field named output; it is the OperationAuthorizeDetailOutput passed as operationDetail.
         */
        public final OperationAuthorizeDetailOutput output;

        OnGetOperationAuthorizeDetailSuccessCommand(OperationAuthorizeDetailOutput operationDetail) {
            super("onGetOperationAuthorizeDetailSuccess", OneExecutionStateStrategy.class);
            this.output = operationDetail;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetOperationAuthorizeDetailSuccess(output);
        }
    }

    public class OnGetPendingOperationsCountFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPendingOperationsCountFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Count failure command with the same one-execution handling as the other failures.
            super("onGetPendingOperationsCountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsCountFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPendingOperationsCountSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Keeps the field name of the interface parameter, unlike the commands that rename it to
         * output.
         */
        public final CountOutput pendingOperationsCountOutput;

        OnGetPendingOperationsCountSuccessCommand(CountOutput pendingOperationsCountOutput) {
            super("onGetPendingOperationsCountSuccess", OneExecutionStateStrategy.class);
            this.pendingOperationsCountOutput = pendingOperationsCountOutput;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsCountSuccess(pendingOperationsCountOutput);
        }
    }

    public class OnGetPendingOperationsFailedCommand extends ViewCommand<PendingOperationsManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPendingOperationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Replays the list-fetch failure to a view attached after the error arrived.
            super("onGetPendingOperationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPendingOperationsSuccessCommand extends ViewCommand<PendingOperationsManagementView> {
        /**
         * Holds the list output passed to onGetPendingOperationsSuccess.
         */
        public final GetPendingOperationsOutput pendingOperationsOutput;

        OnGetPendingOperationsSuccessCommand(GetPendingOperationsOutput pendingOperationsOutput) {
            super("onGetPendingOperationsSuccess", OneExecutionStateStrategy.class);
            this.pendingOperationsOutput = pendingOperationsOutput;
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsSuccess(pendingOperationsOutput);
        }
    }

    /**
     * Counterpart of HideLoadingCommand; if both are queued, their relative order decides the
     * final loading state on replay.
     */
    public class ShowLoadingCommand extends ViewCommand<PendingOperationsManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingOperationsManagementView mvpView) {
            mvpView.showLoading();
        }
    }
}
