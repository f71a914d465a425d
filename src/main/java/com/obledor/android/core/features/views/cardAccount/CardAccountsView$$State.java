/*
 * Forwards each CardAccountsView call to the attached views and queues it so that a view attaching
 * later still receives it. Each of the six methods builds a ViewCommand holding its arguments,
 * registers it through viewCommands.beforeApply, returns early when hasNotView reports no view,
 * otherwise calls every view, and then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so a queued call is delivered to one attach and then discarded. Two
 * request flows share the loading toggles: the card account transactions result and the credit
 * card details result, each with its own success and failure command.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsView$$State extends MvpViewState<CardAccountsView> implements CardAccountsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply comes before the attach check, so the command is kept even when views is
        // empty.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here leaves the command queued, because afterApply is never reached; the next
        // view that attaches gets hideLoading through HideLoadingCommand.apply.
        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.hideLoading();
        }

        // Called only after every attached view has been called, so the strategy drops the command
        // only when delivery has actually happened.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCardAccountTransactionsFailed(String errorMessage, ErrorObj error)
    {
        // The message and ErrorObj are stored in the command before any view is checked, so a
        // failure reported while detached is not lost.
        OnGetCardAccountTransactionsFailedCommand onGetCardAccountTransactionsFailedCommand = new OnGetCardAccountTransactionsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCardAccountTransactionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.onGetCardAccountTransactionsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCardAccountTransactionsFailedCommand);
    }

    @Override
    public void onGetCardAccountTransactionsSuccess(ResponseGenericTransactions response)
    {
        // The transactions response is queued as the same reference and forwarded unchanged to
        // each view.
        OnGetCardAccountTransactionsSuccessCommand onGetCardAccountTransactionsSuccessCommand = new OnGetCardAccountTransactionsSuccessCommand(response);
        viewCommands.beforeApply(onGetCardAccountTransactionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.onGetCardAccountTransactionsSuccess(response);
        }

        viewCommands.afterApply(onGetCardAccountTransactionsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj error)
    {
        // Separate from the transactions failure: it has its own command and tag, so the two
        // failures are queued and replayed independently.
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand = new OnGetCreditCardsDetailsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.onGetCreditCardsDetailsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);
    }

    @Override
    public void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response)
    {
        // Stores the card account detail response for replay if no view is attached yet.
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand = new OnGetCreditCardsDetailsSuccessCommand(response);
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.onGetCreditCardsDetailsSuccess(response);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        // Same order as the other methods: queue first, then forward, then afterApply only when a
        // view received it.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on a view that attaches after the call was made while detached.
     */
    public class HideLoadingCommand extends ViewCommand<CardAccountsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The public final fields hold the transactions failure data that apply passes back to the
     * view.
     */
    public class OnGetCardAccountTransactionsFailedCommand extends ViewCommand<CardAccountsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCardAccountTransactionsFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onGetCardAccountTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = error;
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.onGetCardAccountTransactionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the transactions response for delivery to a view attached later.
     */
    public class OnGetCardAccountTransactionsSuccessCommand extends ViewCommand<CardAccountsView>
    {
        public final ResponseGenericTransactions response;

        OnGetCardAccountTransactionsSuccessCommand(ResponseGenericTransactions response)
        {
            super("onGetCardAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.onGetCardAccountTransactionsSuccess(response);
        }
    }

    /**
     * The tag onGetCreditCardsDetailsFailed names the interface method it replays; the strategy
     * class decides how long the command stays queued.
     */
    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<CardAccountsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCreditCardsDetailsFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onGetCreditCardsDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = error;
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * apply passes the stored detail response to whichever view it is replayed on.
     */
    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<CardAccountsView>
    {
        public final ResponseCardAccountDetail response;

        OnGetCreditCardsDetailsSuccessCommand(ResponseCardAccountDetail response)
        {
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.onGetCreditCardsDetailsSuccess(response);
        }
    }

    /**
     * Replays showLoading once on the next view to attach.
     */
    public class ShowLoadingCommand extends ViewCommand<CardAccountsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
