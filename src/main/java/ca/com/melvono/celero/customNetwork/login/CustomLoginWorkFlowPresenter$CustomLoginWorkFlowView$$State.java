/*
 * Moxy view state that sits between the presenter and its views: each view method wraps its
 * arguments in a command, records it in viewCommands, and forwards the call to every attached
 * view. If no view is attached, the method returns before afterApply, so the command stays queued
 * and is replayed when a view attaches. All four commands use OneExecutionStateStrategy, so a
 * command is applied once and then dropped.
 */
package ca.com.melvono.celero.customNetwork.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomLoginWorkFlowPresenter$CustomLoginWorkFlowView$$State extends MvpViewState<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> implements CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recording comes first so the command is kept even when the early return below skips
        // delivery.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView view : this.views) {
            view.showLoading();
        }
        // Runs only after every current view has received the call; under the one-execution
        // strategy this removes the command, so a later attach does not repeat it.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput result) {
        OnExecuteSuccessCommand onExecuteSuccessCommand = new OnExecuteSuccessCommand(result);
        // For example, if the presenter reports success while the screen is detached, this command
        // holds the result object and passes it to the view when it next attaches.
        this.viewCommands.beforeApply(onExecuteSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView view : this.views) {
            view.onExecuteSuccess(result);
        }
        this.viewCommands.afterApply(onExecuteSuccessCommand);
    }

    @Override
    public void onExecuteFailed(String errorMsg, ErrorObj errorObj) {
        OnExecuteFailedCommand onExecuteFailedCommand = new OnExecuteFailedCommand(errorMsg, errorObj);
        // The command captures the error message and ErrorObj, so a failure reported while
        // detached is still shown once on reattach.
        this.viewCommands.beforeApply(onExecuteFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView view : this.views) {
            view.onExecuteFailed(errorMsg, errorObj);
        }
        this.viewCommands.afterApply(onExecuteFailedCommand);
    }

    /**
     * Holds the arguments in final fields, so a replay passes exactly the values recorded at call
     * time.
     */
    public class OnExecuteFailedCommand extends ViewCommand<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> {
        public final String errorMsg;
        public final ErrorObj errorObj;

        OnExecuteFailedCommand(String errorMsg, ErrorObj errorObj) {
            // The string tag names the view method, and the strategy class decides how the queue
            // keeps or drops this command.
            super("onExecuteFailed", OneExecutionStateStrategy.class);
            this.errorMsg = errorMsg;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView mvpView) {
            mvpView.onExecuteFailed(this.errorMsg, this.errorObj);
        }
    }

    public class OnExecuteSuccessCommand extends ViewCommand<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> {
        public final LoginWorkflowOutput result;

        OnExecuteSuccessCommand(LoginWorkflowOutput result) {
            super("onExecuteSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView mvpView) {
            mvpView.onExecuteSuccess(this.result);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView mvpView) {
            mvpView.hideLoading();
        }
    }
}
