/*
 * Relays CreditCardPaymentView calls from a presenter to every attached view, and records each
 * call as a command object through Moxy. Each interface method wraps its arguments in a matching
 * ViewCommand and hands it to viewCommands before touching any view. It then forwards the call to
 * the views set and reports the command as applied. Every command uses OneExecutionStateStrategy,
 * so a call made while no view is attached stays queued and is replayed once, through the
 * command's apply, to the next view that attaches.
 */
package com.obledor.android.core.features.views.creditCards.payments;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreditCardPaymentView$$State extends MvpViewState<CreditCardPaymentView> implements CreditCardPaymentView {
    @Override
    public void onCreditCardPaymentSuccess(CreditCardPaymentOutput response) {
        OnCreditCardPaymentSuccessCommand command = new OnCreditCardPaymentSuccessCommand(response);
        // Registering the command before the view check lets a call made with no view attached
        // survive, because the strategy queues it here.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here, so afterApply never runs and the queued
        // command is kept for the next view.
        if (hasNotView()) return;

        // Every attached view gets the same response object, so with two views attached both see
        // one success callback.
        for (CreditCardPaymentView v : views) {
            v.onCreditCardPaymentSuccess(response);
        }

        // Runs only after all views have handled the callback; for this strategy it drops the
        // command from the queue so it is not replayed on reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand command = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CreditCardPaymentView v : views) {
            v.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCreditCardPaymentFailed(String errorMessage, ErrorObj errorObj) {
        OnCreditCardPaymentFailedCommand command = new OnCreditCardPaymentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CreditCardPaymentView v : views) {
            v.onCreditCardPaymentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCreditCardsSuccess(List<Card> responseCreditCards) {
        // The command keeps the caller's list reference rather than a copy, so a change to that
        // list before replay is seen by the view that later receives it.
        OnGetCreditCardsSuccessCommand command = new OnGetCreditCardsSuccessCommand(responseCreditCards);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CreditCardPaymentView v : views) {
            v.onGetCreditCardsSuccess(responseCreditCards);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CreditCardPaymentView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CreditCardPaymentView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the payment result so the call can be replayed to a view that attaches after
     * onCreditCardPaymentSuccess was invoked.
     */
    public class OnCreditCardPaymentSuccessCommand extends ViewCommand<CreditCardPaymentView> {

        public final CreditCardPaymentOutput response;

        OnCreditCardPaymentSuccessCommand(CreditCardPaymentOutput response) {
            // The view state uses the tag string and the strategy class to decide how this command
            // is stored and when it is removed.
            super("onCreditCardPaymentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            // Runs on replay; live calls reach the views through the loop in the outer method
            // instead.
            mvpView.onCreditCardPaymentSuccess(response);
        }
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<CreditCardPaymentView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    public class OnCreditCardPaymentFailedCommand extends ViewCommand<CreditCardPaymentView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCreditCardPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCreditCardPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            mvpView.onCreditCardPaymentFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<CreditCardPaymentView> {

        public final List<Card> responseCreditCards;

        OnGetCreditCardsSuccessCommand(List<Card> responseCreditCards) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            mvpView.onGetCreditCardsSuccess(responseCreditCards);
        }
    }

    /**
     * Loading commands carry no data; if showLoading and then hideLoading arrive with no view
     * attached, both stay queued and a new view receives them in that order, ending hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<CreditCardPaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CreditCardPaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }
}
