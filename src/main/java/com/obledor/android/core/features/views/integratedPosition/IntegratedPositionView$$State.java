/*
 * Buffers integrated-position view calls so that a result reported while no view is attached still
 * reaches the next one. Each override builds a command holding its arguments and registers it with
 * viewCommands.beforeApply. If views are attached, it then invokes the method on each of them and
 * calls afterApply. All four commands use OneExecutionStateStrategy, which keeps a command queued
 * until it has been applied once and then removes it.
 */
package com.obledor.android.core.features.views.integratedPosition;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class IntegratedPositionView$$State extends MvpViewState<IntegratedPositionView> implements IntegratedPositionView {
    @Override
    public void onGetIntegratedPositionFailed(String errorMessage, ErrorObj errorObj) {
        IntegratedPositionView$$State.OnGetIntegratedPositionFailedCommand onGetIntegratedPositionFailedCommand = new IntegratedPositionView$$State.OnGetIntegratedPositionFailedCommand(errorMessage, errorObj);
        // Registering the command first is what makes later delivery possible. If the view check
        // came first, a failure raised while detached would simply vanish.
        viewCommands.beforeApply(onGetIntegratedPositionFailedCommand);

        // No attached view: leave the command queued and skip afterApply, so the next attaching
        // view receives it during replay.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly, with the original arguments rather than the
        // command's copy of them.
        for (IntegratedPositionView v : views) {
            v.onGetIntegratedPositionFailed(errorMessage, errorObj);
        }

        // Removes the delivered command from the queue under this strategy, so reattaching does
        // not show the same error again.
        viewCommands.afterApply(onGetIntegratedPositionFailedCommand);
    }

    @Override
    public void onGetIntegratedPositionSuccess(IntegratedPositionOutput output) {
        IntegratedPositionView$$State.OnGetIntegratedPositionSuccessCommand onGetIntegratedPositionSuccessCommand = new IntegratedPositionView$$State.OnGetIntegratedPositionSuccessCommand(output);
        // A success queued while detached is replayed in call order with any other pending
        // commands. For example, a failure followed by a success leaves the view on the success
        // state.
        viewCommands.beforeApply(onGetIntegratedPositionSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (IntegratedPositionView v : views) {
            v.onGetIntegratedPositionSuccess(output);
        }

        viewCommands.afterApply(onGetIntegratedPositionSuccessCommand);
    }

    @Override
    public void showLoading() {
        IntegratedPositionView$$State.ShowLoadingCommand showLoadingCommand = new IntegratedPositionView$$State.ShowLoadingCommand();
        // Loading state uses the same queue, so showLoading then hideLoading while detached
        // replays as show followed by hide, leaving the spinner hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IntegratedPositionView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        IntegratedPositionView$$State.HideLoadingCommand hideLoadingCommand = new IntegratedPositionView$$State.HideLoadingCommand();
        // As with every method here, afterApply below is reached only when at least one view
        // received the call.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IntegratedPositionView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnGetIntegratedPositionFailedCommand extends ViewCommand<IntegratedPositionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetIntegratedPositionFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag is the method name. The strategy class controls how long the command stays
            // queued, here until its first application.
            super("onGetIntegratedPositionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(IntegratedPositionView mvpView) {
            // Used when replaying to a newly attached view, with the message and error object
            // captured at construction.
            mvpView.onGetIntegratedPositionFailed(this.errorMessage, this.errorObj);
        }
    }


    public class OnGetIntegratedPositionSuccessCommand extends ViewCommand<IntegratedPositionView> {
        /**
         * Holds the output reference exactly as supplied, so changes made to that object before
         * replay are visible to the view.
         */
        public final IntegratedPositionOutput integratedPositionOutput;

        OnGetIntegratedPositionSuccessCommand(IntegratedPositionOutput integratedPositionOutput) {
            super("onGetIntegratedPositionSuccess", OneExecutionStateStrategy.class);
            this.integratedPositionOutput = integratedPositionOutput;
        }

        @Override
        public void apply(IntegratedPositionView mvpView) {
            mvpView.onGetIntegratedPositionSuccess(this.integratedPositionOutput);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<IntegratedPositionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView mvpView) {
            // Called only when replaying to a view that was absent when showLoading was invoked.
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<IntegratedPositionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView mvpView) {
            mvpView.hideLoading();
        }
    }


}
