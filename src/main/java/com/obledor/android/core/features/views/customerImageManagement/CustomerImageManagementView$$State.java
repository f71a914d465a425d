/*
 * Records each call made on the customer image view as a Moxy command and passes it on to every
 * attached view. Each public method builds a command, hands it to the shared viewCommands queue
 * through beforeApply, calls the same method on each element of views, then calls afterApply.
 * Every command uses OneExecutionStateStrategy. A call made while no view is attached therefore
 * stays queued and is replayed through the command's apply once a view attaches. A call that was
 * delivered is dropped from the queue, so it is never shown twice.
 */
package com.obledor.android.core.features.views.customerImageManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so callers can invoke view methods whether or not a real
 * view is attached at that moment.
 */
public class CustomerImageManagementView$$State extends MvpViewState<CustomerImageManagementView> implements CustomerImageManagementView {
    @Override
    public void hideLoading() {
        // The command is built on every call, even with no view, because the queue may need to
        // keep it for a later replay.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to run before the early return: under OneExecutionStateStrategy it adds
        // the command to the queue, and that is what saves it for a view that attaches later.
        viewCommands.beforeApply(hideLoadingCommand);
        // With no attached view the method stops here, which also skips afterApply, so the command
        // stays queued.
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.hideLoading();
        }
        // Reached only after every view got the call; under the one-execution strategy this
        // removes the command, so a view attaching later does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<CustomerImageManagementView> {
        /**
         * The string tag names the command in the queue, and the strategy class decides how the
         * queue keeps or drops it.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj errorObj) {
        // Both arguments are captured in the command, so a replay passes the same message and
        // ErrorObj as the original call.
        OnCustomerImageFailedCommand onCustomerImageFailedCommand = new OnCustomerImageFailedCommand(message,errorObj);
        viewCommands.beforeApply(onCustomerImageFailedCommand);
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.onCustomerImageFailed(message,errorObj);
        }
        viewCommands.afterApply(onCustomerImageFailedCommand);
    }


    public class OnCustomerImageFailedCommand extends ViewCommand<CustomerImageManagementView> {
        /**
         * Holds the message argument under a different name; apply passes it back as the first
         * parameter.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCustomerImageFailedCommand(String message, ErrorObj errorObj) {
            super("onCustomerImageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.onCustomerImageFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        // Follows the same queue-then-deliver order as hideLoading, and the command carries the
        // ResponseBase64 for a possible replay.
        OnCustomerImageSuccessCommand onCustomerImageSuccessCommand = new OnCustomerImageSuccessCommand(response);
        viewCommands.beforeApply(onCustomerImageSuccessCommand);
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.onCustomerImageSuccess(response);
        }
        viewCommands.afterApply(onCustomerImageSuccessCommand);
    }


    public class OnCustomerImageSuccessCommand extends ViewCommand<CustomerImageManagementView> {
        public final ResponseBase64 response;

        OnCustomerImageSuccessCommand(ResponseBase64 response) {
            super("onCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.onCustomerImageSuccess(response);
        }
    }

    @Override
    public void onUpdateCustomerImageFailed(String message, ErrorObj errorObj) {
        // Failure of the update call has its own command class and tag, separate from
        // onCustomerImageFailed above.
        OnUpdateCustomerImageFailedCommand onUpdateCustomerImageFailedCommand = new OnUpdateCustomerImageFailedCommand(message,errorObj);
        viewCommands.beforeApply(onUpdateCustomerImageFailedCommand);
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.onUpdateCustomerImageFailed(message,errorObj);
        }
        viewCommands.afterApply(onUpdateCustomerImageFailedCommand);
    }


    public class OnUpdateCustomerImageFailedCommand extends ViewCommand<CustomerImageManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUpdateCustomerImageFailedCommand(String message, ErrorObj errorObj) {
            super("onUpdateCustomerImageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.onUpdateCustomerImageFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onUpdateCustomerImageSuccess(ResponseGeneric response) {
        // Carries the ResponseGeneric of the update call and is queued and delivered like the
        // other commands.
        OnUpdateCustomerImageSuccessCommand onUpdateCustomerImageSuccessCommand = new OnUpdateCustomerImageSuccessCommand(response);
        viewCommands.beforeApply(onUpdateCustomerImageSuccessCommand);
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.onUpdateCustomerImageSuccess(response);
        }
        viewCommands.afterApply(onUpdateCustomerImageSuccessCommand);
    }


    public class OnUpdateCustomerImageSuccessCommand extends ViewCommand<CustomerImageManagementView> {
        public final ResponseGeneric response;

        OnUpdateCustomerImageSuccessCommand(ResponseGeneric response) {
            super("onUpdateCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.onUpdateCustomerImageSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        // Queued like hideLoading; if both were called while detached, the replay runs them in the
        // order they were queued.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (CustomerImageManagementView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<CustomerImageManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.showLoading();
        }
    }
}
