/*
 * Sits between a presenter and the attached SavingsAccountTransactionsView instances. Each
 * interface call is wrapped in a command holding its arguments, registered in the inherited
 * viewCommands, forwarded to every attached view, and then marked as applied. All four commands
 * use Moxy's OneExecutionStateStrategy. A call made while no view is attached therefore stays
 * queued and is replayed once a view attaches, while a call that reached the views is dropped
 * after delivery.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can hold this object in place of a real
 * view; the interface methods here include hideLoading and showLoading, which come from BaseView.
 */
public class SavingsAccountTransactionsView$$State extends MvpViewState<SavingsAccountTransactionsView> implements SavingsAccountTransactionsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is registered before the attached-view check, so a call made while detached
        // is still recorded and can be replayed later.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view, the method returns before afterApply, which leaves the command
        // queued as pending.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same call directly; the command object is used only for
        // bookkeeping here.
        for (SavingsAccountTransactionsView view : views) {
            view.hideLoading();
        }

        // Reached only after delivery, so under the one-execution strategy the command is removed
        // and not replayed on the next attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // The message and ErrorObj are captured in the command, so a later replay shows the same
        // error.
        OnGetSavingsAccountTransactionsFailedCommand onGetSavingsAccountTransactionsFailedCommand = new OnGetSavingsAccountTransactionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetSavingsAccountTransactionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountTransactionsView view : views) {
            view.onGetSavingsAccountTransactionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSavingsAccountTransactionsFailedCommand);
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions responseGenericTransactions) {
        // The command stores a reference to the transactions response, and a replay hands that
        // same object to the view.
        OnGetSavingsAccountTransactionsSuccessCommand onGetSavingsAccountTransactionsSuccessCommand = new OnGetSavingsAccountTransactionsSuccessCommand(responseGenericTransactions);
        viewCommands.beforeApply(onGetSavingsAccountTransactionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountTransactionsView view : views) {
            view.onGetSavingsAccountTransactionsSuccess(responseGenericTransactions);
        }

        viewCommands.afterApply(onGetSavingsAccountTransactionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountTransactionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replayable form of hideLoading; it carries no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        HideLoadingCommand() {
            // The tag names the interface method, and the strategy class decides how long the
            // command stays in the queue.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView view) {
            view.hideLoading();
        }
    }

    public class OnGetSavingsAccountTransactionsFailedCommand extends ViewCommand<SavingsAccountTransactionsView> {
        /**
         * Public final fields keep the original arguments for replay; apply passes them back
         * unchanged.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSavingsAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSavingsAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingsAccountTransactionsView view) {
            view.onGetSavingsAccountTransactionsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetSavingsAccountTransactionsSuccessCommand extends ViewCommand<SavingsAccountTransactionsView> {
        public final ResponseGenericTransactions responseGenericTransactions;

        OnGetSavingsAccountTransactionsSuccessCommand(ResponseGenericTransactions responseGenericTransactions) {
            super("onGetSavingsAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.responseGenericTransactions = responseGenericTransactions;
        }

        @Override
        public void apply(SavingsAccountTransactionsView view) {
            view.onGetSavingsAccountTransactionsSuccess(this.responseGenericTransactions);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SavingsAccountTransactionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountTransactionsView view) {
            view.showLoading();
        }
    }
}
