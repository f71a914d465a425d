/*
 * Queues calls to CreditCardsListView on the card list screen and forwards them to each attached
 * view, using the inherited viewCommands queue and views collection. Each method wraps its
 * arguments in a command, queues it with beforeApply, calls every attached view and only then
 * calls afterApply. With OneExecutionStateStrategy, a command issued while no view is attached
 * stays queued and runs once on the next attach.
 */
package com.obledor.android.core.features.views.creditCards;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreditCardsListView$$State extends MvpViewState<com.obledor.android.core.features.views.creditCards.CreditCardsListView> implements com.obledor.android.core.features.views.creditCards.CreditCardsListView
{
    @Override
    public void showLoading()
    {
        com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.ShowLoadingCommand showLoadingCommand = new com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.ShowLoadingCommand();
        // Queueing comes first, so the hasNotView early return below still leaves the command for
        // replay.
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.CreditCardsListView view: views)
        {
            view.showLoading();
        }
        // Reached only when views were called; this removes the command so it does not run again
        // when a view reattaches.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.CreditCardsListView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.CreditCardsListView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.HideLoadingCommand hideLoadingCommand = new com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.HideLoadingCommand();
        // hideLoading uses its own command rather than cancelling the queued showLoading, so both
        // replay in order if issued while detached.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.CreditCardsListView view: views)
        {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.CreditCardsListView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.CreditCardsListView view)
        {
            view.hideLoading();
        }
    }

    /**
     * The first parameter is named error but holds the message text; the command stores it as
     * errorMessage.
     */
    @Override
    public void onGetCreditCardsFailed(String error, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.OnGetCreditCardsFailedCommand(error, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.CreditCardsListView view: views)
        {
            view.onGetCreditCardsFailed(error, errorObj);
        }
        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.CreditCardsListView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnGetCreditCardsFailedCommand(String error, ErrorObj errorObj)
        {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            // The message string goes to errorMessage and the ErrorObj to errorObj; apply passes
            // them to the view in that order.
            this.errorMessage = error;
            this.errorObj = errorObj;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.CreditCardsListView view)
        {
            view.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(List<Card> responseCreditCards)
    {
        // The same List instance is passed to every view and stored in the command; an empty list
        // follows the same path as a full one.
        com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State.OnGetCreditCardsSuccessCommand(responseCreditCards);
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.CreditCardsListView view: views)
        {
            view.onGetCreditCardsSuccess(responseCreditCards);
        }
        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.CreditCardsListView>
    {
        /**
         * Keeps the list reference, not a copy, so cards added or removed by the caller before a
         * view attaches appear in the replayed call.
         */
        public final List<Card> responseCreditCards;
        OnGetCreditCardsSuccessCommand(List<Card> responseCreditCards)
        {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.CreditCardsListView view)
        {
            // Called from the queue when a view attaches after the result arrived; the command is
            // then dropped under the one-execution strategy.
            view.onGetCreditCardsSuccess(responseCreditCards);
        }
    }
}
