/*
 * Buffers one-time-password resend outcomes and loading state for the attached views. A call is
 * turned into a command, recorded in the inherited queue, pushed to all current views, and cleared
 * from the queue once delivered. Calls made while no view is attached remain queued, so for
 * example a success that arrives while the screen is detached is shown when it reattaches. Because
 * each command uses the one-execution strategy, a delivered outcome is not shown again to views
 * that attach later.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ResendOtpView$$State extends MvpViewState<ResendOtpView> implements ResendOtpView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording before the view check is what lets a hide request survive when no screen is
        // present.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when no view is attached; the command then waits in the queue.
        if (hasNotView()) return;

        for (ResendOtpView view : views) {
            view.hideLoading();
        }

        // This runs only after a successful delivery, so commands that were never shown are not
        // removed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onResendOtpFailed(String desc, ErrorObj error) {
        // The command copies references to desc and error for a possible later replay.
        OnResendOtpFailedCommand onResendOtpFailedCommand = new OnResendOtpFailedCommand(desc, error);
        viewCommands.beforeApply(onResendOtpFailedCommand);

        if (hasNotView()) return;

        for (ResendOtpView view : views) {
            view.onResendOtpFailed(desc, error);
        }

        viewCommands.afterApply(onResendOtpFailedCommand);
    }

    @Override
    public void onResendOtpSuccess(GenericOutput response) {
        // The response is held by the command so that apply can hand it to a view that attaches
        // later.
        OnResendOtpSuccessCommand onResendOtpSuccessCommand = new OnResendOtpSuccessCommand(response);
        viewCommands.beforeApply(onResendOtpSuccessCommand);

        if (hasNotView()) return;

        // Every attached view gets the same response object.
        for (ResendOtpView view : views) {
            view.onResendOtpSuccess(response);
        }

        viewCommands.afterApply(onResendOtpSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ResendOtpView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ResendOtpView> {
        HideLoadingCommand() {
            // The tag names the view method, and OneExecutionStateStrategy removes the command
            // from the queue after it is applied.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpView view) {
            view.hideLoading();
        }
    }

    public class OnResendOtpFailedCommand extends ViewCommand<ResendOtpView> {
        /**
         * errorMessage and errorObj mirror the two failure arguments, desc and error, in that
         * order.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnResendOtpFailedCommand(String desc, ErrorObj error) {
            super("onResendOtpFailed", OneExecutionStateStrategy.class);
            this.errorMessage = desc;
            this.errorObj = error;
        }

        @Override
        public void apply(ResendOtpView view) {
            view.onResendOtpFailed(errorMessage, errorObj);
        }
    }

    public class OnResendOtpSuccessCommand extends ViewCommand<ResendOtpView> {
        public final GenericOutput response;

        OnResendOtpSuccessCommand(GenericOutput response) {
            super("onResendOtpSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ResendOtpView view) {
            view.onResendOtpSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ResendOtpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpView view) {
            view.showLoading();
        }
    }
}
