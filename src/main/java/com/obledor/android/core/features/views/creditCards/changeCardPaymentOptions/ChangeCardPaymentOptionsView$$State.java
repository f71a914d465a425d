/*
 * Relays each view callback of the card payment options screen to the attached views, and keeps
 * any call that could not be delivered. Every overridden method wraps its arguments in a matching
 * ViewCommand and hands it to the inherited viewCommands queue through beforeApply. It then calls
 * the same method on each view in the inherited views collection and finishes with afterApply.
 * Every command uses OneExecutionStateStrategy. A call made while no view is attached therefore
 * stays queued and is replayed by apply when a view attaches, while a call already delivered is
 * dropped and not shown again.
 */
package com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits views and viewCommands from MvpViewState; the attached views and the command queue are
 * the only state, and each method below touches both in the same order.
 */
public class ChangeCardPaymentOptionsView$$State extends MvpViewState<ChangeCardPaymentOptionsView> implements ChangeCardPaymentOptionsView {

    @Override
    public void onGetCreditCardsDetailsSuccess(CreditCardDetailsOutput creditCardDetailsOutput) {
        // The command snapshots the argument reference with no null check, so the same object
        // reaches both live views and any later replay.
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand
                = new OnGetCreditCardsDetailsSuccessCommand(creditCardDetailsOutput);
        // beforeApply must run before the view check: with no view attached the strategy keeps
        // this command queued, and moving it below the return would lose calls made while the
        // screen is detached.
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        // hasNotView is true when no view is attached; the call then ends here and the command
        // waits in the queue until a view attaches.
        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            // Each attached view gets the live call directly, not through apply.
            v.onGetCreditCardsDetailsSuccess(creditCardDetailsOutput);
        }

        // afterApply lets the one-execution strategy remove the command, so a view that attaches
        // later does not receive these details a second time.
        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);
    }

    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final CreditCardDetailsOutput creditCardDetailsOutput;

        OnGetCreditCardsDetailsSuccessCommand(CreditCardDetailsOutput creditCardDetailsOutput) {
            // The method name serves as the command tag and OneExecutionStateStrategy decides how
            // it is queued; changing the strategy class changes replay for this callback only.
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.creditCardDetailsOutput = creditCardDetailsOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            // Used when a queued command is replayed to a view that attached after the call.
            mvpView.onGetCreditCardsDetailsSuccess(creditCardDetailsOutput);
        }
    }

    @Override
    public void onGetCreditCardsDetailsFailed(String message, ErrorObj errorObj) {
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand
                = new OnGetCreditCardsDetailsFailedCommand(message, errorObj);
        // Example: if this failure arrives while the screen is detached, the command is queued
        // here and skipped by the return below, and on attach apply shows the message once.
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsDetailsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);
    }

    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        /**
         * Holds the message argument; the field name differs from the parameter name but the value
         * is the same.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCreditCardsDetailsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetCreditCardsDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCardPaymentOptionsSuccess(CardPaymentOptionOutput cardPaymentOptionOutput) {
        OnGetCardPaymentOptionsSuccessCommand onGetCardPaymentOptionsSuccessCommand
                = new OnGetCardPaymentOptionsSuccessCommand(cardPaymentOptionOutput);
        // Queued before the view check for the same reason as the other callbacks, so options
        // loaded while detached are not lost.
        viewCommands.beforeApply(onGetCardPaymentOptionsSuccessCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCardPaymentOptionsSuccess(cardPaymentOptionOutput);
        }

        // Removing the delivered command keeps a reattached view from receiving these payment
        // options again.
        viewCommands.afterApply(onGetCardPaymentOptionsSuccessCommand);
    }

    public class OnGetCardPaymentOptionsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final CardPaymentOptionOutput cardPaymentOptionOutput;

        OnGetCardPaymentOptionsSuccessCommand(CardPaymentOptionOutput cardPaymentOptionOutput) {
            super("onGetCardPaymentOptionsSuccess", OneExecutionStateStrategy.class);
            this.cardPaymentOptionOutput = cardPaymentOptionOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCardPaymentOptionsSuccess(cardPaymentOptionOutput);
        }
    }

    @Override
    public void onGetCardPaymentOptionsFailed(String message, ErrorObj errorObj) {
        OnGetCardPaymentOptionsFailedCommand onGetCardPaymentOptionsFailedCommand
                = new OnGetCardPaymentOptionsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetCardPaymentOptionsFailedCommand);

        // A detached screen leaves this failure in the queue; it is shown once when a view
        // attaches.
        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCardPaymentOptionsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetCardPaymentOptionsFailedCommand);
    }

    public class OnGetCardPaymentOptionsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCardPaymentOptionsFailedCommand(String message, ErrorObj errorObj) {
            // The error object is passed through unchanged alongside the message, for the view to
            // read.
            super("onGetCardPaymentOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCardPaymentOptionsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput) {
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand
                = new OnGetCreditCardsSuccessCommand(listCreditCardsOutput);
        // Example: with two attached views, both receive the card list in the loop below, and
        // afterApply then drops the single queued command.
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsSuccess(listCreditCardsOutput);
        }

        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final ListCreditCardsOutput listCreditCardsOutput;

        OnGetCreditCardsSuccessCommand(ListCreditCardsOutput listCreditCardsOutput) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.listCreditCardsOutput = listCreditCardsOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsSuccess(listCreditCardsOutput);
        }
    }

    @Override
    public void onGetCreditCardsFailed(String message, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand
                = new OnGetCreditCardsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCreditCardsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onChangeCardPaymentOptionsSuccess(ChangeCardPaymentOptionsOutput response) {
        OnChangeCardPaymentOptionsSuccessCommand onChangeCardPaymentOptionsSuccessCommand
                = new OnChangeCardPaymentOptionsSuccessCommand(response);
        // The change result is queued like the others; if it arrives while the screen is detached
        // it is shown once on the next attach.
        viewCommands.beforeApply(onChangeCardPaymentOptionsSuccessCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.onChangeCardPaymentOptionsSuccess(response);
        }

        viewCommands.afterApply(onChangeCardPaymentOptionsSuccessCommand);
    }

    public class OnChangeCardPaymentOptionsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final ChangeCardPaymentOptionsOutput response;

        OnChangeCardPaymentOptionsSuccessCommand(ChangeCardPaymentOptionsOutput response) {
            super("onChangeCardPaymentOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            // Passes the stored response to a view that attached after the change finished.
            mvpView.onChangeCardPaymentOptionsSuccess(response);
        }
    }

    @Override
    public void onChangeCardPaymentOptionsFailed(String message, ErrorObj errorObj) {
        OnChangeCardPaymentOptionsFailedCommand onChangeCardPaymentOptionsFailedCommand
                = new OnChangeCardPaymentOptionsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onChangeCardPaymentOptionsFailedCommand);

        if (hasNotView()) return;

        // Each attached view receives the change failure with both the message and the error
        // object.
        for (ChangeCardPaymentOptionsView v : views) {
            v.onChangeCardPaymentOptionsFailed(message, errorObj);
        }

        viewCommands.afterApply(onChangeCardPaymentOptionsFailedCommand);
    }

    public class OnChangeCardPaymentOptionsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeCardPaymentOptionsFailedCommand(String message, ErrorObj errorObj) {
            super("onChangeCardPaymentOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onChangeCardPaymentOptionsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        // Loading toggles carry no arguments, so the commands hold no fields.
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Example: showLoading then hideLoading while detached queues both commands; on attach
        // they are replayed in that order, ending with the loader hidden.
        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Order of queuing matters: replay follows the order of the beforeApply calls, so a hide
        // queued after a show is applied last.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (ChangeCardPaymentOptionsView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        HideLoadingCommand() {
            // Uses the same one-execution strategy as showLoading, so neither toggle is replayed
            // once delivered.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
