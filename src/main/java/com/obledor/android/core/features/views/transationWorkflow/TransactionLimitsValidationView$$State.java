/*
 * Lets a presenter report limit-validation progress and results to its view whether or not one is
 * attached. Each of the four view methods builds a command holding its arguments and adds it to
 * the shared viewCommands queue. If views are attached, it calls the same method on each of them
 * and then marks the command as applied. Every command uses OneExecutionStateStrategy, so a call
 * made while detached waits in the queue, is delivered once when a view attaches, and is then
 * removed.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransactionLimitsValidationView$$State extends MvpViewState<TransactionLimitsValidationView> implements TransactionLimitsValidationView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes first, so the command is already kept if the check below finds no view.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Skipping afterApply here is what keeps the command pending, so it can be delivered when
        // a view attaches.
        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            TransactionLimitsValidationView view = (TransactionLimitsValidationView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onValidateLimitsFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the error object travel in the command, so a delayed delivery gives
        // the view the same failure details.
        OnValidateLimitsFailedCommand onValidateLimitsFailedCommand = new OnValidateLimitsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onValidateLimitsFailedCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            TransactionLimitsValidationView view = (TransactionLimitsValidationView)iterator.next();
            view.onValidateLimitsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onValidateLimitsFailedCommand);
    }

    @Override
    public void onValidateLimitsSuccess(UserTransactionLimitsOutput userTransactionLimitsOutput) {
        // The limits result is captured here, before any view exists to receive it, so a
        // validation that finishes during detachment is not lost.
        OnValidateLimitsSuccessCommand onValidateLimitsSuccessCommand = new OnValidateLimitsSuccessCommand(userTransactionLimitsOutput);
        this.viewCommands.beforeApply(onValidateLimitsSuccessCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            TransactionLimitsValidationView view = (TransactionLimitsValidationView)iterator.next();
            view.onValidateLimitsSuccess(userTransactionLimitsOutput);
        }

        // Called only after every attached view has handled the success; this takes the command
        // out of the queue, so it is not applied a second time.
        this.viewCommands.afterApply(onValidateLimitsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            TransactionLimitsValidationView view = (TransactionLimitsValidationView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on one view; the tag matches the method name and is how the queue tells
     * this command apart from others.
     */
    public class HideLoadingCommand extends ViewCommand<TransactionLimitsValidationView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionLimitsValidationView mvpView) {

            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TransactionLimitsValidationView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionLimitsValidationView mvpView) {

            mvpView.showLoading();
        }
    }

    /**
     * Immutable holder for a validation failure, so it can wait in the queue and be delivered
     * unchanged.
     */
    public class OnValidateLimitsFailedCommand extends ViewCommand<TransactionLimitsValidationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateLimitsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateLimitsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionLimitsValidationView mvpView) {

            mvpView.onValidateLimitsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the validated limits output so apply can pass it on to whichever view is attached at
     * delivery time.
     */
    public class OnValidateLimitsSuccessCommand extends ViewCommand<TransactionLimitsValidationView> {
        public final UserTransactionLimitsOutput userTransactionLimitsOutput;

        OnValidateLimitsSuccessCommand(UserTransactionLimitsOutput userTransactionLimitsOutput) {
            super("onValidateLimitsSuccess", OneExecutionStateStrategy.class);
            this.userTransactionLimitsOutput = userTransactionLimitsOutput;
        }

        @Override
        public void apply(TransactionLimitsValidationView mvpView) {

            // Runs when the queue delivers this command, forwarding the stored limits output
            // unchanged.
            mvpView.onValidateLimitsSuccess(userTransactionLimitsOutput);
        }
    }
}
