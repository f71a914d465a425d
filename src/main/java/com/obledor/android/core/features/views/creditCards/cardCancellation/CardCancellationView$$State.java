/*
 * Queues and forwards the calls of the card cancellation screen to each attached
 * CardCancellationView, covering a loading indicator and three request outcomes: fetching the
 * cards, fetching cancellation reasons and submitting the cancellation. Each method wraps its
 * arguments in a command, adds it to the inherited viewCommands queue with beforeApply, calls the
 * method on every view in the inherited views collection, then calls afterApply. With
 * OneExecutionStateStrategy, a command is removed once views have received it, so only calls made
 * while no view is attached are replayed, once each and in call order. The class imposes no order
 * among the requests; any ordering comes from the presenter's calls.
 */
package com.obledor.android.core.features.views.creditCards.cardCancellation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself so a presenter can call it directly whether or not a real
 * view is attached.
 */
public class CardCancellationView$$State extends MvpViewState<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView> implements com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView
{
    @Override
    public void showLoading()
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.ShowLoadingCommand showLoadingCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.ShowLoadingCommand();
        // Must run before the hasNotView check; otherwise a loading call made while detached would
        // be lost instead of replayed.
        viewCommands.beforeApply(showLoadingCommand);
        // With no view attached, the method stops here and leaves the command queued; afterApply
        // is not reached.
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.showLoading();
        }
        // Dequeues the command after the views handled it, so reattaching does not show the loader
        // again.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        ShowLoadingCommand()
        {
            // The tag is the method name; the one-execution strategy ignores it for merging, so
            // repeated calls while detached each replay.
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.HideLoadingCommand hideLoadingCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.HideLoadingCommand();
        // Queued as a separate command, so a showLoading then hideLoading pair made while detached
        // replays in that order and ends hidden.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.hideLoading();
        }
        // Runs only when views were called, removing the command from replay.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.hideLoading();
        }
    }

    @Override
    public void onGetCreditCardsFailed(String errorMsg, ErrorObj error)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCreditCardsFailedCommand(errorMsg, error);
        // Queued before the view check, so a card fetch failure while detached reaches the view
        // once it attaches.
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.onGetCreditCardsFailed(errorMsg, error);
        }
        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnGetCreditCardsFailedCommand(String errorMsg, ErrorObj error)
        {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            // errorMsg is stored as errorMessage and error as errorObj; apply passes them back
            // under those names.
            this.errorMessage = errorMsg;
            this.errorObj = error;

        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCreditCardsSuccessCommand(listCreditCardsOutput);
        // The argument here is a ListCreditCardsOutput wrapper, unlike the plain card list used by
        // the card list screen's command of the same name.
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.onGetCreditCardsSuccess(listCreditCardsOutput);
        }
        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        /**
         * Keeps the reference only; changes to the output object before replay show up in the
         * replayed call.
         */
        public final ListCreditCardsOutput listCreditCardsOutput;
        OnGetCreditCardsSuccessCommand(ListCreditCardsOutput listCreditCardsOutput)
        {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.listCreditCardsOutput = listCreditCardsOutput;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.onGetCreditCardsSuccess(listCreditCardsOutput);
        }
    }

    @Override
    public void onGetCardCancellationReasonsFailed(String errorMsg, ErrorObj error)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCardCancellationReasonsFailedCommand onGetCardCancellationReasonsFailedCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCardCancellationReasonsFailedCommand(errorMsg, error);
        // Failure to load cancellation reasons has its own command, so it replays independently of
        // any card fetch failure.
        viewCommands.beforeApply(onGetCardCancellationReasonsFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.onGetCardCancellationReasonsFailed(errorMsg, error);
        }
        viewCommands.afterApply(onGetCardCancellationReasonsFailedCommand);
    }

    public class OnGetCardCancellationReasonsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnGetCardCancellationReasonsFailedCommand(String errorMsg, ErrorObj error)
        {
            super("onGetCardCancellationReasonsFailed", OneExecutionStateStrategy.class);
            // Stored as errorMessage and errorObj for apply to pass back unchanged.
            this.errorMessage = errorMsg;
            this.errorObj = error;

        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.onGetCardCancellationReasonsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCardCancellationReasonsSuccess(CardCancellationReasonsOutput cardCancellationReasonsOutput)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCardCancellationReasonsSuccessCommand onGetCardCancellationReasonsSuccessCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnGetCardCancellationReasonsSuccessCommand(cardCancellationReasonsOutput);
        // Example: while detached, showLoading, this success and hideLoading queue three commands;
        // on attach they apply in that order and each is removed afterwards.
        viewCommands.beforeApply(onGetCardCancellationReasonsSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.onGetCardCancellationReasonsSuccess(cardCancellationReasonsOutput);
        }
        // Skipped when no view was attached, which keeps the reasons result waiting for the next
        // attach.
        viewCommands.afterApply(onGetCardCancellationReasonsSuccessCommand);
    }

    public class OnGetCardCancellationReasonsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        public final CardCancellationReasonsOutput cardCancellationReasonsOutput;
        OnGetCardCancellationReasonsSuccessCommand(CardCancellationReasonsOutput cardCancellationReasonsOutput)
        {
            super("onGetCardCancellationReasonsSuccess", OneExecutionStateStrategy.class);
            this.cardCancellationReasonsOutput = cardCancellationReasonsOutput;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            // Hands the stored reasons output to the view that attached after the result arrived.
            view.onGetCardCancellationReasonsSuccess(cardCancellationReasonsOutput);
        }
    }

    @Override
    public void onCardCancellationFailed(String errorMsg, ErrorObj error)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnCardCancellationFailedCommand onCardCancellationFailedCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnCardCancellationFailedCommand(errorMsg, error);
        // A failed cancellation is queued before the view check, so the error is not lost if the
        // screen is detached when the response comes back.
        viewCommands.beforeApply(onCardCancellationFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            view.onCardCancellationFailed(errorMsg, error);
        }
        // Removes the failure command after the views were called, so it is not shown a second
        // time on reattach.
        viewCommands.afterApply(onCardCancellationFailedCommand);
    }

    public class OnCardCancellationFailedCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnCardCancellationFailedCommand(String errorMsg, ErrorObj error)
        {
            super("onCardCancellationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMsg;
            // The message goes to errorMessage and the ErrorObj to errorObj, the pair apply
            // forwards to the view.
            this.errorObj = error;

        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            view.onCardCancellationFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onCardCancellationSuccess(CardCancellationOutput cancellationOutput)
    {
        com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnCardCancellationSuccessCommand onCardCancellationSuccessCommand = new com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView$$State.OnCardCancellationSuccessCommand(cancellationOutput);
        // A cancellation success is queued the same way, so a view attached after the response
        // still receives the result once.
        viewCommands.beforeApply(onCardCancellationSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view: views)
        {
            // Each attached view gets the same CardCancellationOutput instance.
            view.onCardCancellationSuccess(cancellationOutput);
        }
        // Dequeues the success command once views have handled it.
        viewCommands.afterApply(onCardCancellationSuccessCommand);
    }

    public class OnCardCancellationSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView>
    {
        /**
         * The field name differs from the cancellationOutput parameter of the outer method, but
         * both hold the same object.
         */
        public final CardCancellationOutput cardCancellationOutput;
        OnCardCancellationSuccessCommand(CardCancellationOutput cardCancellationOutput)
        {
            super("onCardCancellationSuccess", OneExecutionStateStrategy.class);
            this.cardCancellationOutput = cardCancellationOutput;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView view)
        {
            // Runs only for a command still in the queue, meaning no view was attached when the
            // result arrived.
            view.onCardCancellationSuccess(cardCancellationOutput);
        }
    }
}
