/*
 * Stands between a presenter and the transactions screen for current accounts, recording
 * show/hide-loading and transactions success/failure calls as commands. Each method first queues
 * its command in viewCommands, then, if any views are attached, forwards the call to all of them,
 * and finally calls afterApply. With OneExecutionStateStrategy, afterApply removes the command, so
 * only calls that found no attached view remain queued. Those remaining commands are played once,
 * via apply, when a view next attaches, and the order of queueing decides the order of replay.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsTransactionsView$$State extends MvpViewState<CurrentAccountsTransactionsView> implements CurrentAccountsTransactionsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The order of steps matters: queue first, check for views second. This way a call made
        // while detached still reaches a later view.
        viewCommands.beforeApply(hideLoadingCommand);

        // Nothing is attached, so delivery waits. The command remains in viewCommands because
        // afterApply is skipped.
        if (hasNotView()) return;

        for (CurrentAccountsTransactionsView view : views) {
            view.hideLoading();
        }

        // Removes the command now that the views have handled it. Without this step, each newly
        // attached view would receive the call again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCurrentAccountTransactionsFailed(String message, ErrorObj err) {
        // Keeps both failure arguments inside the command, so a replayed failure carries the same
        // message and ErrorObj.
        OnCurrentAccountTransactionsFailedCommand onCurrentAccountTransactionsFailedCommand = new OnCurrentAccountTransactionsFailedCommand(message, err);
        viewCommands.beforeApply(onCurrentAccountTransactionsFailedCommand);

        if (hasNotView()) return;

        for (CurrentAccountsTransactionsView view : views) {
            view.onCurrentAccountTransactionsFailed(message, err);
        }

        viewCommands.afterApply(onCurrentAccountTransactionsFailedCommand);
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions responseAccountTransactions) {
        OnCurrentAccountTransactionsSuccessCommand onCurrentAccountTransactionsSuccessCommand = new OnCurrentAccountTransactionsSuccessCommand(responseAccountTransactions);
        // A success that arrives while detached stays queued from this point, so it is shown when
        // the screen attaches.
        viewCommands.beforeApply(onCurrentAccountTransactionsSuccessCommand);

        if (hasNotView()) return;

        for (CurrentAccountsTransactionsView view : views) {
            view.onCurrentAccountTransactionsSuccess(responseAccountTransactions);
        }

        viewCommands.afterApply(onCurrentAccountTransactionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CurrentAccountsTransactionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        HideLoadingCommand() {
            // The tag names the command within the queue. The strategy class sets its
            // single-execution lifetime.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnCurrentAccountTransactionsSuccessCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        /**
         * The reference is stored unchanged. The view receives the same
         * ResponseGenericTransactions instance on replay.
         */
        public final ResponseGenericTransactions response;

        OnCurrentAccountTransactionsSuccessCommand(ResponseGenericTransactions responseAccountTransactions) {
            super("onCurrentAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = responseAccountTransactions;
        }

        @Override
        public void apply(CurrentAccountsTransactionsView mvpView) {
            mvpView.onCurrentAccountTransactionsSuccess(response);
        }
    }

    public class OnCurrentAccountTransactionsFailedCommand extends ViewCommand<CurrentAccountsTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCurrentAccountTransactionsFailedCommand(String message, ErrorObj err) {
            super("onCurrentAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = err;
        }

        @Override
        public void apply(CurrentAccountsTransactionsView mvpView) {
            // Replays a stored failure to a view that attached after the call was made.
            mvpView.onCurrentAccountTransactionsFailed(errorMessage, errorObj);
        }
    }
}
