/*
 * Moxy view state for SavingsAccountsListView, holding calls for the views attached to it. Every
 * method builds a command with its arguments, records it through viewCommands.beforeApply, calls
 * each attached view, and then reports completion through afterApply. Because every command uses
 * OneExecutionStateStrategy, a result that arrives while nothing is attached is kept and delivered
 * once when a view attaches. A result that was delivered is discarded.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view from the presenter's side; the loading methods come from BaseView and the two
 * account callbacks from SavingsAccountsListView.
 */
public class SavingsAccountsListView$$State extends MvpViewState<SavingsAccountsListView> implements SavingsAccountsListView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording first matters: if this came after the hasNotView check, a hide issued while
        // detached would be lost, and a restored view could keep showing its spinner.
        viewCommands.beforeApply(hideLoadingCommand);

        // The early return skips afterApply on purpose, keeping the command pending for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        // The loop runs over each view currently attached, so two attached views both receive the
        // call.
        for (SavingsAccountsListView view : views) {
            view.hideLoading();
        }

        // Marks the command as executed, and the one-execution strategy then drops it from the
        // queue.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetSavingsAccountsFailedCommand onGetSavingsAccountsFailedCommand = new OnGetSavingsAccountsFailedCommand(errorMessage, errorObj);
        // The failure is queued with its message and ErrorObj before any delivery is attempted.
        viewCommands.beforeApply(onGetSavingsAccountsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountsListView view : views) {
            view.onGetSavingsAccountsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSavingsAccountsFailedCommand);
    }

    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts responseGenericAccounts) {
        OnGetSavingsAccountsSuccessCommand onGetSavingsAccountsSuccessCommand = new OnGetSavingsAccountsSuccessCommand(responseGenericAccounts);
        // The accounts response is kept by reference in the command until it has been delivered.
        viewCommands.beforeApply(onGetSavingsAccountsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountsListView view : views) {
            view.onGetSavingsAccountsSuccess(responseGenericAccounts);
        }

        viewCommands.afterApply(onGetSavingsAccountsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingsAccountsListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Command form of hideLoading used when the queue replays it.
     */
    public class HideLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        HideLoadingCommand() {
            // The strategy class passed here controls whether the command is kept after execution.
            // With the one-execution strategy it is run at most once after being queued.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView view) {
            view.hideLoading();
        }
    }

    public class OnGetSavingsAccountsFailedCommand extends ViewCommand<SavingsAccountsListView> {
        /**
         * These fields hold the failure arguments so the replay in apply repeats the original
         * call.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSavingsAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSavingsAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingsAccountsListView view) {
            view.onGetSavingsAccountsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetSavingsAccountsSuccessCommand extends ViewCommand<SavingsAccountsListView> {
        /**
         * Holds the response to hand to a view during replay.
         */
        public final ResponseGenericAccounts responseGenericAccounts;

        OnGetSavingsAccountsSuccessCommand(ResponseGenericAccounts responseGenericAccounts) {
            super("onGetSavingsAccountsSuccess", OneExecutionStateStrategy.class);
            this.responseGenericAccounts = responseGenericAccounts;
        }

        @Override
        public void apply(SavingsAccountsListView view) {
            view.onGetSavingsAccountsSuccess(this.responseGenericAccounts);
        }
    }

    /**
     * Command form of showLoading. If it is still pending when a view attaches, that view shows
     * its loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView view) {
            view.showLoading();
        }
    }
}
