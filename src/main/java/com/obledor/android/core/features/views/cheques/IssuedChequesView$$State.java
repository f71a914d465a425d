/*
 * Forwards IssuedChequesView calls from a presenter to whatever views are attached, using Moxy
 * commands so that nothing is lost while the screen is detached. Each method creates a command,
 * lets the queue record it, and delivers it directly to every attached view. It then tells the
 * queue the delivery is done. With the one-execution strategy used throughout, a delivered command
 * is removed. A command raised with no view present stays queued until a view attaches and
 * receives it once. The order of queued commands is the order in which the presenter made the
 * calls.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class IssuedChequesView$$State extends MvpViewState<IssuedChequesView> implements IssuedChequesView {
    @Override
    public void hideLoading() {
        // The command has to exist before the view check because the queue keeps this object, not
        // the method call, for later replay.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no IssuedChequesView attached, the command stays queued; the next view to attach
        // runs hideLoading as part of restoring state.
        if (this.hasNotView()) {
            return;
        }

        for (IssuedChequesView view : views) {
            view.hideLoading();
        }

        // Skipping this step would leave the command queued, so every later attach would hide
        // loading again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<IssuedChequesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssuedChequesView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetAccountChequeListFailed(String message, ErrorObj error) {
        // Failure calls take the same path: queued first, delivered to attached views, then
        // released.
        OnGetAccountChequeListFailedCommand onGetAccountChequeListFailedCommand = new OnGetAccountChequeListFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetAccountChequeListFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (IssuedChequesView view : views) {
            view.onGetAccountChequeListFailed(message, error);
        }

        this.viewCommands.afterApply(onGetAccountChequeListFailedCommand);
    }

    public class OnGetAccountChequeListFailedCommand extends ViewCommand<IssuedChequesView> {
        /**
         * Kept as final fields so a replay after re-attachment shows the message and error that
         * were passed in.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAccountChequeListFailedCommand(String message, ErrorObj error) {
            super("onGetAccountChequeListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(IssuedChequesView mvpView) {
            mvpView.onGetAccountChequeListFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetAccountChequeListSuccess(ResponseAccountCheques response) {
        // If the list arrives while the screen is detached, this command carries the response
        // until a view attaches.
        OnGetAccountChequeListSuccessCommand onGetAccountChequeListSuccessCommand = new IssuedChequesView$$State.OnGetAccountChequeListSuccessCommand(response);
        this.viewCommands.beforeApply(onGetAccountChequeListSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (IssuedChequesView view : views) {
            view.onGetAccountChequeListSuccess(response);
        }

        this.viewCommands.afterApply(onGetAccountChequeListSuccessCommand);
    }

    public class OnGetAccountChequeListSuccessCommand extends ViewCommand<IssuedChequesView> {
        /**
         * Held by the command until apply runs, which may be right away or on the next attach.
         */
        public final ResponseAccountCheques response;

        OnGetAccountChequeListSuccessCommand(ResponseAccountCheques response) {
            super("onGetAccountChequeListSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(IssuedChequesView mvpView) {
            mvpView.onGetAccountChequeListSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the call, and the command is then released once for all of
        // them. A view attaching later is not sent showLoading.
        for (IssuedChequesView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<IssuedChequesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssuedChequesView mvpView) {
            mvpView.showLoading();
        }
    }
}
