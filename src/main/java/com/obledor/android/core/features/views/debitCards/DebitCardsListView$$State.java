/*
 * Relays debit card list events to every attached view through Moxy's viewCommands queue: loading
 * on and off, fetch success with a ResponseGenericCards, and fetch failure with a message and an
 * ErrorObj. Each method queues a command with beforeApply and stops if no view is attached.
 * Otherwise it calls the view method on each view and then afterApply, which drops the delivered
 * command under OneExecutionStateStrategy. Commands left in the queue are replayed through their
 * apply methods when a view attaches.
 */
package com.obledor.android.core.features.views.debitCards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DebitCardsListView$$State extends MvpViewState<DebitCardsListView> implements DebitCardsListView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Must come before the hasNotView check, or a call made while detached would be lost.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DebitCardsListView view : views) {
            view.hideLoading();
        }
        // Removes the now delivered command from the queue.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<DebitCardsListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetDebitCardsFailed(String message, ErrorObj errorObj) {
        // Both arguments go into the command, so a replay reproduces the failure with the same
        // message and ErrorObj.
        OnGetDebitCardsFailedCommand onGetDebitCardsFailedCommand = new OnGetDebitCardsFailedCommand(message,errorObj);
        viewCommands.beforeApply(onGetDebitCardsFailedCommand);
        if (hasNotView()) return;
        for (DebitCardsListView view : views) {
            view.onGetDebitCardsFailed(message,errorObj);
        }
        viewCommands.afterApply(onGetDebitCardsFailedCommand);
    }


    public class OnGetDebitCardsFailedCommand extends ViewCommand<DebitCardsListView> {
        /**
         * Holds the message argument; apply passes it as the first parameter.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetDebitCardsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetDebitCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }
        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.onGetDebitCardsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetDebitCardsSuccess(ResponseGenericCards response) {
        OnGetDebitCardsSuccessCommand onGetDebitCardsSuccessCommand = new OnGetDebitCardsSuccessCommand(response);
        viewCommands.beforeApply(onGetDebitCardsSuccessCommand);
        // On this early return afterApply is skipped, so an undelivered success stays queued until
        // a view attaches.
        if (hasNotView()) return;
        for (DebitCardsListView view : views) {
            view.onGetDebitCardsSuccess(response);
        }
        viewCommands.afterApply(onGetDebitCardsSuccessCommand);
    }


    public class OnGetDebitCardsSuccessCommand extends ViewCommand<DebitCardsListView> {
        public final ResponseGenericCards response;

        OnGetDebitCardsSuccessCommand(ResponseGenericCards response) {
            // The tag differs from the failure command's tag, so the two are separate entries in
            // the queue.
            super("onGetDebitCardsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.onGetDebitCardsSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DebitCardsListView view : views) {
            view.showLoading();
        }
        // Runs only after the loop, dropping the command once every attached view has shown
        // loading.
        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<DebitCardsListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.showLoading();
        }
    }
}
