/*
 * Keeps the account personalization screen's loading and result calls as Moxy view commands and
 * delivers them to whichever AccountPersonalizationView instances are attached. Each method wraps
 * its call in a command, queues it through viewCommands.beforeApply, stops early if hasNotView()
 * reports no view, otherwise invokes the call on every view, and finally calls afterApply. Because
 * every command uses OneExecutionStateStrategy, a call made while detached waits in the queue,
 * reaches the next attached view once, and is then discarded.
 */
package com.obledor.android.core.features.views.accountPersonalization;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * A presenter talks to this object instead of the screen, so calls made between detach and
 * reattach are not lost.
 */
public class AccountPersonalizationView$$State extends MvpViewState<AccountPersonalizationView> implements AccountPersonalizationView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queuing happens before the attached-view check on purpose; reversing the order would
        // drop any hideLoading issued while no view is attached.
        viewCommands.beforeApply(command);

        // Returning here leaves the command in the queue. For example, if a failure arrives while
        // the screen is detached, onAccountPersonalizationFailed is queued and shown once the
        // screen attaches again.
        if (hasNotView()) {
            return;
        }

        for (AccountPersonalizationView view : views) {
            view.hideLoading();
        }

        // Dequeues the command after delivery, which is what limits it to a single execution.
        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountPersonalizationFailed(String msgError, ErrorObj error) {
        // The command captures the message and error so a later replay delivers them exactly as
        // received, including null values.
        OnAccountPersonalizationFailedCommand command = new OnAccountPersonalizationFailedCommand(msgError, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountPersonalizationView view : views) {
            view.onAccountPersonalizationFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountPersonalizationSuccess(ResponseAccountPersonalization response) {
        // The response is held by reference inside the command until it is applied or removed from
        // the queue.
        OnAccountPersonalizationSuccessCommand command = new OnAccountPersonalizationSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountPersonalizationView view : views) {
            view.onAccountPersonalizationSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountPersonalizationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading when the queue is restored onto an attached view.
     */
    public class HideLoadingCommand extends ViewCommand<AccountPersonalizationView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries both failure arguments as public final fields so they stay fixed between queuing and
     * replay.
     */
    public class OnAccountPersonalizationFailedCommand extends ViewCommand<AccountPersonalizationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAccountPersonalizationFailedCommand(String msgError, ErrorObj error) {
            super("onAccountPersonalizationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.onAccountPersonalizationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the success response that apply passes back to the view during replay.
     */
    public class OnAccountPersonalizationSuccessCommand extends ViewCommand<AccountPersonalizationView> {
        public final ResponseAccountPersonalization response;

        OnAccountPersonalizationSuccessCommand(ResponseAccountPersonalization response) {
            super("onAccountPersonalizationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.onAccountPersonalizationSuccess(response);
        }
    }

    /**
     * Replays showLoading; if it is replayed without a matching hideLoading, the view stays in its
     * loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<AccountPersonalizationView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.showLoading();
        }
    }
}
