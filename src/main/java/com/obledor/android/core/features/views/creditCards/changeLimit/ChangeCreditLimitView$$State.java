/*
 * Relays the credit limit screen callbacks to the attached views: the limit change result, the
 * card list load and the loading toggles. Each method builds a ViewCommand from its arguments and
 * queues it in the inherited viewCommands through beforeApply. It then calls the matching method
 * on every view in views and finishes with afterApply. All commands use OneExecutionStateStrategy,
 * so a callback fired while no view is attached is kept and replayed once on attach, and a
 * delivered callback is removed from the queue.
 */
package com.obledor.android.core.features.views.creditCards.changeLimit;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeCreditLimitView$$State extends MvpViewState<ChangeCreditLimitView> implements ChangeCreditLimitView {

    @Override
    public void onChangeCreditLimitFailed(String message, ErrorObj errorObj) {
        OnChangeCreditLimitFailedCommand onChangeCreditLimitFailedCommand
                = new OnChangeCreditLimitFailedCommand(message, errorObj);
        // Queued before the view check so that a limit change failure arriving while the screen is
        // detached is not lost.
        viewCommands.beforeApply(onChangeCreditLimitFailedCommand);

        // With no attached view the method returns with the command still queued; afterApply below
        // runs only after a live delivery.
        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.onChangeCreditLimitFailed(message, errorObj);
        }

        // Removes the delivered failure so a view that attaches later does not show it again.
        viewCommands.afterApply(onChangeCreditLimitFailedCommand);
    }

    public class OnChangeCreditLimitFailedCommand extends ViewCommand<ChangeCreditLimitView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeCreditLimitFailedCommand(String message, ErrorObj errorObj) {
            super("onChangeCreditLimitFailed", OneExecutionStateStrategy.class);
            // errorMessage holds the message argument under a different name.
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onChangeCreditLimitFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onChangeCreditLimitSuccess(ChangeCreditLimitOutput transactionOutput) {
        OnChangeCreditLimitSuccessCommand onChangeCreditLimitSuccessCommand
                = new OnChangeCreditLimitSuccessCommand(transactionOutput);
        // Example: a success arriving while the screen is detached is queued here, and apply later
        // passes the same output object to the new view.
        viewCommands.beforeApply(onChangeCreditLimitSuccessCommand);

        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.onChangeCreditLimitSuccess(transactionOutput);
        }

        viewCommands.afterApply(onChangeCreditLimitSuccessCommand);
    }

    public class OnChangeCreditLimitSuccessCommand extends ViewCommand<ChangeCreditLimitView> {
        /**
         * Holds the change result as given; no copy or null check is made.
         */
        public final ChangeCreditLimitOutput transactionOutput;

        OnChangeCreditLimitSuccessCommand(ChangeCreditLimitOutput transactionOutput) {
            super("onChangeCreditLimitSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onChangeCreditLimitSuccess(transactionOutput);
        }
    }

    @Override
    public void onGetCreditCardsFailed(String message, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand
                = new OnGetCreditCardsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.onGetCreditCardsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<ChangeCreditLimitView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCreditCardsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            // Replays the stored message and error object to a view that attached after the
            // failure.
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput responseCreditCards) {
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand
                = new OnGetCreditCardsSuccessCommand(responseCreditCards);
        // Card list results follow the same order as the limit callbacks: queue, deliver, then
        // remove.
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.onGetCreditCardsSuccess(responseCreditCards);
        }

        // Once every attached view has the list, the command leaves the queue.
        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<ChangeCreditLimitView> {
        public final ListCreditCardsOutput responseCreditCards;

        OnGetCreditCardsSuccessCommand(ListCreditCardsOutput responseCreditCards) {
            // The tag is the method name; the strategy class is what decides that this command is
            // not replayed after delivery.
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.onGetCreditCardsSuccess(responseCreditCards);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        // Example: showLoading then hideLoading while detached queues both commands; the attached
        // view replays them in that order and ends with the loader hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ChangeCreditLimitView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queued like showLoading; because commands are appended, a later hide is replayed after
        // an earlier show.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (ChangeCreditLimitView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ChangeCreditLimitView> {
        HideLoadingCommand() {
            // The command takes no arguments, so it carries only its tag and strategy.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCreditLimitView mvpView) {
            mvpView.hideLoading();
        }
    }
}
