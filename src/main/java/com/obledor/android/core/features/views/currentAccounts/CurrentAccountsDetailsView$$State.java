/*
 * Records and forwards the account-details screen's calls (show/hide loading, details loaded,
 * details failed), so a presenter can make them whether or not a screen is attached. Each
 * interface method wraps its arguments in a ViewCommand, queues it in the inherited viewCommands,
 * calls the same method on every attached view, and then reports it as applied. Under
 * OneExecutionStateStrategy a command stays queued from beforeApply until afterApply. A call made
 * with no view attached is therefore kept and played once, through the command's apply, to the
 * next view that attaches.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsDetailsView$$State extends MvpViewState<CurrentAccountsDetailsView> implements CurrentAccountsDetailsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This is queued before the view check so the call still survives when no screen is
        // attached. Moving it below the early return would lose such calls.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method returns before afterApply, which leaves the command
        // pending for replay.
        if (hasNotView()) return;

        for (CurrentAccountsDetailsView view : views) {
            view.hideLoading();
        }

        // Marks the command as run. The one-execution strategy then drops it from the queue, so
        // views attaching later do not see it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCurrentAccountDetailsFailed(String message, ErrorObj err) {
        // The message and ErrorObj are both captured, so a replay passes the view exactly what
        // this call received.
        OnGetCurrentAccountDetailsFailedCommand onGetCurrentAccountDetailsFailedCommand = new OnGetCurrentAccountDetailsFailedCommand(message, err);
        viewCommands.beforeApply(onGetCurrentAccountDetailsFailedCommand);

        if (hasNotView()) return;

        for (CurrentAccountsDetailsView view : views) {
            view.onGetCurrentAccountDetailsFailed(message, err);
        }

        viewCommands.afterApply(onGetCurrentAccountDetailsFailedCommand);
    }

    @Override
    public void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails responseAccountDetails) {
        OnGetCurrentAccountDetailsSuccessCommand onGetCurrentAccountDetailsSuccessCommand = new OnGetCurrentAccountDetailsSuccessCommand(responseAccountDetails);
        viewCommands.beforeApply(onGetCurrentAccountDetailsSuccessCommand);

        if (hasNotView()) return;

        for (CurrentAccountsDetailsView view : views) {
            view.onGetCurrentAccountDetailsSuccess(responseAccountDetails);
        }

        viewCommands.afterApply(onGetCurrentAccountDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CurrentAccountsDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {
        HideLoadingCommand() {
            // The string is the tag the queue knows this command by. The strategy class decides
            // when the command is added and removed.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetCurrentAccountDetailsSuccessCommand extends ViewCommand<CurrentAccountsDetailsView> {
        /**
         * Holds the reference passed in, not a copy. Changes made to that object before a replay
         * show up in what the view receives.
         */
        public final ResponseCurrentAccountDetails response;

        OnGetCurrentAccountDetailsSuccessCommand(ResponseCurrentAccountDetails responseAccountDetails) {
            super("onGetCurrentAccountDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = responseAccountDetails;
        }

        @Override
        public void apply(CurrentAccountsDetailsView mvpView) {
            // Replay path: the queue calls this with a newly attached view, instead of going
            // through the loop in onGetCurrentAccountDetailsSuccess.
            mvpView.onGetCurrentAccountDetailsSuccess(response);
        }
    }

    public class OnGetCurrentAccountDetailsFailedCommand extends ViewCommand<CurrentAccountsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCurrentAccountDetailsFailedCommand(String message, ErrorObj err) {
            super("onGetCurrentAccountDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = err;
        }

        @Override
        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.onGetCurrentAccountDetailsFailed(errorMessage, errorObj);
        }
    }
}
