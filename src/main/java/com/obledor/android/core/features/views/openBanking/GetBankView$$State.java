/*
 * Buffers the bank screen's calls between the presenter and whatever view is attached. It has
 * separate result paths for a single bank (GetBankOutput) and for a list (GetBanksOutput), plus
 * loading on and off. Every method creates a command, hands it to beforeApply, and stops if no
 * view is attached. Otherwise it forwards the call to each attached view and then calls
 * afterApply. Under OneExecutionStateStrategy a call made while detached is replayed once on
 * attach, and a call already delivered is not repeated.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetBankView$$State extends MvpViewState<GetBankView> implements GetBankView {

    @Override
    public void hideLoading() {
        HideLoadingCommand c = new HideLoadingCommand();
        // Must precede the view check; otherwise a call made with no view attached would be lost
        // instead of queued.
        viewCommands.beforeApply(c);

        // The early return skips afterApply on purpose so the queued command remains for replay.
        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.hideLoading();
        }

        // Tells the strategy that delivery finished, so the one-shot command is removed.
        viewCommands.afterApply(c);
    }

    @Override
    public void onGetBankFailed(String message, ErrorObj error) {
        // Failures for the single-bank request are kept apart from failures for the bank list, so
        // the view can tell which request failed.
        OnGetBankFailedCommand c = new OnGetBankFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.onGetBankFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetBankSuccess(GetBankOutput output) {
        // The single-bank output is kept in the command until it is delivered or replayed.
        OnGetBankSuccessCommand c = new OnGetBankSuccessCommand(output);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.onGetBankSuccess(output);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetBanksFailed(String message, ErrorObj error) {
        // Same sequence as onGetBankFailed but for the list request. Each call queues its own
        // command, so repeated failures replay one by one.
        OnGetBanksFailedCommand c = new OnGetBanksFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.onGetBanksFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetBanksSuccess(GetBanksOutput output) {
        // A list result queued while detached replays after any earlier queued commands, in call
        // order.
        OnGetBanksSuccessCommand c = new OnGetBanksSuccessCommand(output);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.onGetBanksSuccess(output);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void showLoading() {
        // A showLoading queued after a hideLoading replays last, so the view reattaches with
        // loading shown.
        ShowLoadingCommand c = new ShowLoadingCommand();
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (GetBankView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(c);
    }

    /**
     * Replays hideLoading to a late-attaching view; it carries no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<GetBankView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetBankView v) {
            v.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GetBankView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetBankView v) {
            v.showLoading();
        }
    }

    public class OnGetBanksFailedCommand extends ViewCommand<GetBankView> {
        /**
         * Captured at call time and set only here, so apply gives the view exactly what the
         * presenter sent.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetBanksFailedCommand(String message, ErrorObj error) {
            super("onGetBanksFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(GetBankView v) {
            v.onGetBanksFailed(errorMessage, errorObj);
        }
    }

    public class OnGetBanksSuccessCommand extends ViewCommand<GetBankView> {
        /**
         * The parameter output is stored as getBanksOutput, which apply hands to
         * onGetBanksSuccess.
         */
        public final GetBanksOutput getBanksOutput;

        OnGetBanksSuccessCommand(GetBanksOutput output) {
            super("onGetBanksSuccess", OneExecutionStateStrategy.class);
            getBanksOutput = output;
        }

        @Override
        public void apply(GetBankView v) {
            v.onGetBanksSuccess(getBanksOutput);
        }
    }

    public class OnGetBankFailedCommand extends ViewCommand<GetBankView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetBankFailedCommand(String message, ErrorObj error) {
            super("onGetBankFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(GetBankView v) {
            v.onGetBankFailed(errorMessage, errorObj);
        }
    }

    public class OnGetBankSuccessCommand extends ViewCommand<GetBankView> {
        /**
         * Holds the single-bank result for apply, which is used when the command replays on
         * attach.
         */
        public final GetBankOutput getBankOutput;

        OnGetBankSuccessCommand(GetBankOutput output) {
            super("onGetBankSuccess", OneExecutionStateStrategy.class);
            getBankOutput = output;
        }

        @Override
        public void apply(GetBankView v) {
            v.onGetBankSuccess(getBankOutput);
        }
    }
}
