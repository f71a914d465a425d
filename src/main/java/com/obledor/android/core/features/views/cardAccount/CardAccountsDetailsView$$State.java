/*
 * Forwards every CardAccountsDetailsView call from the presenter to the attached views and keeps a
 * copy of each call for views that attach later. Each method wraps its call and arguments in a
 * ViewCommand, registers it with viewCommands, calls every view in views, and then reports
 * completion through afterApply. All four commands use OneExecutionStateStrategy, so a call made
 * while no view is attached waits in the queue, is delivered once to the next view, and is then
 * dropped. Loading toggles and the success or failure result of the card account details request
 * all follow this path.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardAccountsDetailsView$$State extends MvpViewState<CardAccountsDetailsView> implements CardAccountsDetailsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to run before the attach check, so the command is queued under
        // OneExecutionStateStrategy whether or not a view exists.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, returning here skips afterApply, so the command stays queued and
        // its apply method runs when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CardAccountsDetailsView view : views)
        {
            view.hideLoading();
        }

        // Runs only after every attached view has been called; under OneExecutionStateStrategy
        // this removes the command, so a later attach does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj error)
    {
        // Both arguments are stored in the command so that a view attached later gets the same
        // message and ErrorObj; neither is checked for null here.
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand = new OnGetCreditCardsDetailsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsDetailsView view : views)
        {
            view.onGetCreditCardsDetailsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);
    }

    @Override
    public void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response)
    {
        // The command holds the same response reference the presenter passed in, so a late view
        // receives that object.
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand = new OnGetCreditCardsDetailsSuccessCommand(response);
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsDetailsView view : views)
        {
            view.onGetCreditCardsDetailsSuccess(response);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        // Same queue, check and forward order as hideLoading, so a view attached later still gets
        // showLoading once.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CardAccountsDetailsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on a view that attaches while the call is still queued; it has no
     * arguments to store.
     */
    public class HideLoadingCommand extends ViewCommand<CardAccountsDetailsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The public final fields keep the failure data that apply hands back to the view unchanged.
     */
    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<CardAccountsDetailsView>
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
        public void apply(CardAccountsDetailsView mvpView)
        {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<CardAccountsDetailsView>
    {
        public final ResponseCardAccountDetail response;

        OnGetCreditCardsDetailsSuccessCommand(ResponseCardAccountDetail response)
        {
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView)
        {
            mvpView.onGetCreditCardsDetailsSuccess(response);
        }
    }

    /**
     * Replays showLoading for a late view; the tag passed to super is the interface method name.
     */
    public class ShowLoadingCommand extends ViewCommand<CardAccountsDetailsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardAccountsDetailsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
