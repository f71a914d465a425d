/*
 * Buffers calls to the current-accounts list screen (loading on/off, accounts loaded, accounts
 * failed) so they reach the screen even if it attaches after they are made. Every method builds a
 * command holding its arguments, queues it, sends the call to each attached view, and then
 * confirms it. Confirming a command lets the one-execution strategy discard it. Commands left
 * unconfirmed because no view was attached are delivered once, by their apply method, to the next
 * view that attaches.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsListView$$State extends MvpViewState<CurrentAccountsListView> implements CurrentAccountsListView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing comes first because the early return below would otherwise skip recording the
        // call.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returns while the command is still queued, so an unattached screen gets it later instead
        // of never.
        if (hasNotView()) return;

        for (CurrentAccountsListView view : views) {
            view.hideLoading();
        }

        // Reached only after every attached view has handled the call. That is when the command
        // can be removed without losing it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCurrentAccountsFailed(String message, ErrorObj err) {
        OnGetCurrentAccountsFailedCommand onGetCurrentAccountsFailedCommand = new OnGetCurrentAccountsFailedCommand(message, err);
        viewCommands.beforeApply(onGetCurrentAccountsFailedCommand);

        if (hasNotView()) return;

        for (CurrentAccountsListView view : views) {
            view.onGetCurrentAccountsFailed(message, err);
        }

        viewCommands.afterApply(onGetCurrentAccountsFailedCommand);
    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts responseAccounts) {
        // The command carries the same ResponseGenericAccounts reference, so a replay gives the
        // view the object this call got.
        OnGetCurrentAccountsSuccessCommand onGetCurrentAccountsSuccessCommand = new OnGetCurrentAccountsSuccessCommand(responseAccounts);
        viewCommands.beforeApply(onGetCurrentAccountsSuccessCommand);

        if (hasNotView()) return;

        for (CurrentAccountsListView view : views) {
            view.onGetCurrentAccountsSuccess(responseAccounts);
        }

        viewCommands.afterApply(onGetCurrentAccountsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CurrentAccountsListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CurrentAccountsListView> {
        HideLoadingCommand() {
            // The tag identifies the command inside the queue. OneExecutionStateStrategy gives it
            // single-delivery handling.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetCurrentAccountsSuccessCommand extends ViewCommand<CurrentAccountsListView> {
        /**
         * Final and set once in the constructor, so a queued command always replays the response
         * it was built with.
         */
        public final ResponseGenericAccounts response;

        OnGetCurrentAccountsSuccessCommand(ResponseGenericAccounts responseAccounts) {
            super("onGetCurrentAccountsSuccess", OneExecutionStateStrategy.class);
            this.response = responseAccounts;
        }

        @Override
        public void apply(CurrentAccountsListView mvpView) {
            mvpView.onGetCurrentAccountsSuccess(response);
        }
    }

    public class OnGetCurrentAccountsFailedCommand extends ViewCommand<CurrentAccountsListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCurrentAccountsFailedCommand(String message, ErrorObj err) {
            super("onGetCurrentAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = err;
        }

        @Override
        public void apply(CurrentAccountsListView mvpView) {
            // Used on replay. It forwards the stored message and error to the view that is
            // attaching.
            mvpView.onGetCurrentAccountsFailed(errorMessage, errorObj);
        }
    }

}
