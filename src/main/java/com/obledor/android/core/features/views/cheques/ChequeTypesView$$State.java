/*
 * Relays ChequeTypesView calls from a presenter to the attached screens through Moxy's command
 * queue. Each call is wrapped in a command and offered to its strategy through beforeApply. The
 * command is then run on every attached view, and afterApply releases it. If no view is attached,
 * the early return skips afterApply, so the command waits in the queue and replays when a view
 * attaches. Every command here uses OneExecutionStateStrategy, so each call reaches views once,
 * now or on the next attach, and is not kept for later re-attachments.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChequeTypesView$$State extends MvpViewState<ChequeTypesView> implements ChequeTypesView {
    @Override
    public void hideLoading() {
        // The command is built before the view check because, when nothing is attached, the queued
        // command is the only record that the call happened.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Example: showLoading and then onGetChequeTypesSuccess are called while detached; both
        // stay queued and are applied in that order when the screen attaches.
        if (this.hasNotView()) {
            return;
        }

        for (ChequeTypesView view : views) {
            view.hideLoading();
        }

        // Only reached after a live delivery; the one-execution strategy then drops the command,
        // so a view attached later does not show the call again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ChequeTypesView> {
        HideLoadingCommand() {
            // Moxy's queue uses the tag string and strategy class to decide when this command is
            // kept or removed.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChequeTypesView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj error) {
        OnGetChequeTypesFailedCommand onGetChequeTypesFailedCommand = new OnGetChequeTypesFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetChequeTypesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChequeTypesView view : views) {
            view.onGetChequeTypesFailed(message, error);
        }

        this.viewCommands.afterApply(onGetChequeTypesFailedCommand);
    }

    public class OnGetChequeTypesFailedCommand extends ViewCommand<ChequeTypesView> {
        /**
         * Message and error are stored on the command so that a delayed replay passes the same
         * pair the presenter sent.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetChequeTypesFailedCommand(String message, ErrorObj error) {
            super("onGetChequeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(ChequeTypesView mvpView) {
            mvpView.onGetChequeTypesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetChequeTypesSuccess(ResponseChequeTypes response) {
        // Holds the response until delivery, which may come after this method has returned with no
        // view attached.
        OnGetChequeTypesSuccessCommand onGetChequeTypesSuccessCommand = new ChequeTypesView$$State.OnGetChequeTypesSuccessCommand(response);
        this.viewCommands.beforeApply(onGetChequeTypesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChequeTypesView view : views) {
            view.onGetChequeTypesSuccess(response);
        }

        this.viewCommands.afterApply(onGetChequeTypesSuccessCommand);
    }

    public class OnGetChequeTypesSuccessCommand extends ViewCommand<ChequeTypesView> {
        public final ResponseChequeTypes response;

        OnGetChequeTypesSuccessCommand(ResponseChequeTypes response) {
            super("onGetChequeTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ChequeTypesView mvpView) {
            mvpView.onGetChequeTypesSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        // Queued first, like the other calls, so a screen attaching mid-request still learns that
        // loading began.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChequeTypesView view : views) {
            view.showLoading();
        }

        // Once every attached view has run showLoading, the command is removed, and a later attach
        // will not replay the spinner.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ChequeTypesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChequeTypesView mvpView) {
            mvpView.showLoading();
        }
    }
}
