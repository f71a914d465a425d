/*
 * Forwards CardTransactionsView calls to the attached views and queues each one so a view
 * attaching later still receives it. Every method first wraps its call and arguments in a
 * ViewCommand and passes it to viewCommands.beforeApply, then returns if hasNotView is true,
 * otherwise calls each view in views and then afterApply. All four commands use
 * OneExecutionStateStrategy, so a call made while detached is delivered to the next view once and
 * then discarded. The loading toggles surround the card transactions request, whose result arrives
 * as either the success or the failure call.
 */
package com.obledor.android.core.features.views.cardTransactions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardTransactionsView$$State extends MvpViewState<CardTransactionsView> implements CardTransactionsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes before the attach check so the command survives when no view is present.
        viewCommands.beforeApply(hideLoadingCommand);

        // Skipping afterApply on this path keeps the command queued until a view attaches and
        // HideLoadingCommand.apply runs it.
        if (hasNotView()) {
            return;
        }

        for (CardTransactionsView view : views)
        {
            view.hideLoading();
        }

        // Reached only after every attached view has been called, so the command leaves the queue
        // only once it has been delivered.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCardTransactionsFailed(String errorMessage, ErrorObj error)
    {
        // The message and ErrorObj are kept in the command so a view attached later sees the same
        // failure; null values are stored as given.
        OnGetCardTransactionsFailedCommand onGetCardTransactionsFailedCommand = new OnGetCardTransactionsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCardTransactionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardTransactionsView view : views)
        {
            view.onGetCardTransactionsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCardTransactionsFailedCommand);
    }

    @Override
    public void onGetCardTransactionsSuccess(ResponseCardTransactions response)
    {
        // The response reference is queued and forwarded as received.
        OnGetCardTransactionsSuccessCommand onGetCardTransactionsSuccessCommand = new OnGetCardTransactionsSuccessCommand(response);
        viewCommands.beforeApply(onGetCardTransactionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardTransactionsView view : views)
        {
            view.onGetCardTransactionsSuccess(response);
        }

        viewCommands.afterApply(onGetCardTransactionsSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        // Same queue, check and forward order as hideLoading.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CardTransactionsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on the next view to attach; it takes no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<CardTransactionsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardTransactionsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The public final fields keep the failure data that apply passes back to the view.
     */
    public class OnGetCardTransactionsFailedCommand extends ViewCommand<CardTransactionsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCardTransactionsFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onGetCardTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = error;
        }

        @Override
        public void apply(CardTransactionsView mvpView)
        {
            mvpView.onGetCardTransactionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the card transactions response until apply delivers it.
     */
    public class OnGetCardTransactionsSuccessCommand extends ViewCommand<CardTransactionsView>
    {
        public final ResponseCardTransactions response;

        OnGetCardTransactionsSuccessCommand(ResponseCardTransactions response)
        {
            super("onGetCardTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardTransactionsView mvpView)
        {
            mvpView.onGetCardTransactionsSuccess(response);
        }
    }

    /**
     * Replays showLoading once for a view attached after the call was made.
     */
    public class ShowLoadingCommand extends ViewCommand<CardTransactionsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardTransactionsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
