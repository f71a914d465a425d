/*
 * Carries the account-details screen's calls to its attached views and keeps them if none is
 * attached. There are two request paths, a transaction list (GetConsentAccountTransactionsOutput)
 * and one transaction's details (GetConsentAccountTransactionDetailsOutput), each with success and
 * failure, plus loading on and off. Every method wraps its arguments in a command and queues it
 * with beforeApply. If no view is attached it returns; otherwise it calls each attached view and
 * then afterApply. Under OneExecutionStateStrategy, afterApply removes the command, so only calls
 * made while detached are replayed once on attach, in the order they were made.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenBankingAccountDetailsView$$State extends MvpViewState<OpenBankingAccountDetailsView> implements OpenBankingAccountDetailsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand c = new HideLoadingCommand();
        // Queuing comes first so that a call made while no view is attached is kept rather than
        // dropped.
        viewCommands.beforeApply(c);

        // Leaving here without afterApply is what keeps the command in the queue for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call; with none attached this loop is never reached.
        for (OpenBankingAccountDetailsView v : views) {
            v.hideLoading();
        }

        // Removes the one-shot command after delivery, so reattaching does not show the loading
        // change again.
        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsFailed(String message, ErrorObj error) {
        // Failures for one transaction's details are reported separately from failures loading the
        // transaction list.
        OnGetConsentAccountTransactionDetailsFailedCommand c = new OnGetConsentAccountTransactionDetailsFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingAccountDetailsView v : views) {
            v.onGetConsentAccountTransactionDetailsFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsSuccess(GetConsentAccountTransactionDetailsOutput responses) {
        // The parameter is named responses but holds one details output, which the command keeps
        // for delivery or replay.
        OnGetConsentAccountTransactionDetailsSuccessCommand c = new OnGetConsentAccountTransactionDetailsSuccessCommand(responses);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingAccountDetailsView v : views) {
            v.onGetConsentAccountTransactionDetailsSuccess(responses);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentAccountTransactionsFailed(String message, ErrorObj error) {
        // The list request's failure keeps the message and error as given, so a replay shows the
        // same error text.
        OnGetConsentAccountTransactionsFailedCommand c = new OnGetConsentAccountTransactionsFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingAccountDetailsView v : views) {
            v.onGetConsentAccountTransactionsFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentAccountTransactionsSuccess(GetConsentAccountTransactionsOutput responses) {
        // A list result queued while detached replays in call order with any queued details
        // result, so the last one queued is applied last.
        OnGetConsentAccountTransactionsSuccessCommand c = new OnGetConsentAccountTransactionsSuccessCommand(responses);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingAccountDetailsView v : views) {
            v.onGetConsentAccountTransactionsSuccess(responses);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void showLoading() {
        // Queued like the result calls; if loading was switched on and off while detached, both
        // replay in that order.
        ShowLoadingCommand c = new ShowLoadingCommand();
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingAccountDetailsView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(c);
    }

    /**
     * Sends hideLoading to a view that attaches after the call; it holds no data.
     */
    public class HideLoadingCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.showLoading();
        }
    }

    public class OnGetConsentAccountTransactionDetailsFailedCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        /**
         * Set only in the constructor, so a replayed command delivers exactly the values from the
         * original call.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetConsentAccountTransactionDetailsFailedCommand(String message, ErrorObj error) {
            super("onGetConsentAccountTransactionDetailsFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.onGetConsentAccountTransactionDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetConsentAccountTransactionDetailsSuccessCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        public final GetConsentAccountTransactionDetailsOutput response;

        /**
         * Stores the parameter responses in the field response, which apply passes to the view.
         */
        OnGetConsentAccountTransactionDetailsSuccessCommand(GetConsentAccountTransactionDetailsOutput responses) {
            super("onGetConsentAccountTransactionDetailsSuccess", OneExecutionStateStrategy.class);
            response = responses;
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.onGetConsentAccountTransactionDetailsSuccess(response);
        }
    }

    public class OnGetConsentAccountTransactionsFailedCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetConsentAccountTransactionsFailedCommand(String message, ErrorObj error) {
            super("onGetConsentAccountTransactionsFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.onGetConsentAccountTransactionsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetConsentAccountTransactionsSuccessCommand extends ViewCommand<OpenBankingAccountDetailsView> {
        /**
         * Holds the transaction-list output until apply delivers it on replay.
         */
        public final GetConsentAccountTransactionsOutput response;

        OnGetConsentAccountTransactionsSuccessCommand(GetConsentAccountTransactionsOutput responses) {
            super("onGetConsentAccountTransactionsSuccess", OneExecutionStateStrategy.class);
            response = responses;
        }

        @Override
        public void apply(OpenBankingAccountDetailsView v) {
            v.onGetConsentAccountTransactionsSuccess(response);
        }
    }
}
