/*
 * Relays alias-availability results and loading toggles from a presenter to the attached views.
 * Each method follows the same sequence: build a command holding the arguments, queue it, call
 * every attached view, then let the strategy drop it from the queue. If nothing is attached, the
 * sequence stops after queuing, and the inherited view state later replays the pending command
 * through its apply method. The four nested command classes exist so that a call can be stored and
 * then replayed onto a view.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AliasAvailableView$$State extends MvpViewState<AliasAvailableView> implements AliasAvailableView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (AliasAvailableView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onAliasAvailableFailed(String desc, ErrorObj error) {
        OnAliasAvailableFailedCommand onAliasAvailableFailedCommand = new OnAliasAvailableFailedCommand(desc, error);
        // The command is queued first so that the failure survives a moment when no view is
        // attached.
        viewCommands.beforeApply(onAliasAvailableFailedCommand);

        // An early return here leaves the command queued, because afterApply is never reached.
        if (hasNotView()) return;

        // If several views are attached, each one receives the same desc and error.
        for (AliasAvailableView view : views) {
            view.onAliasAvailableFailed(desc, error);
        }

        // afterApply only runs after every attached view has been called; one-execution then takes
        // the command out of the queue.
        viewCommands.afterApply(onAliasAvailableFailedCommand);
    }

    @Override
    public void onAliasAvailableSuccess(GenericOutput response) {
        // The response object itself is stored, so a replay passes the same instance that the
        // presenter supplied.
        OnAliasAvailableSuccessCommand onAliasAvailableSuccessCommand = new OnAliasAvailableSuccessCommand(response);
        viewCommands.beforeApply(onAliasAvailableSuccessCommand);

        if (hasNotView()) return;

        for (AliasAvailableView view : views) {
            view.onAliasAvailableSuccess(response);
        }

        viewCommands.afterApply(onAliasAvailableSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AliasAvailableView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AliasAvailableView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableView view) {
            view.hideLoading();
        }
    }

    public class OnAliasAvailableFailedCommand extends ViewCommand<AliasAvailableView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAliasAvailableFailedCommand(String desc, ErrorObj error) {
            super("onAliasAvailableFailed", OneExecutionStateStrategy.class);
            this.errorMessage = desc;
            this.errorObj = error;
        }

        @Override
        public void apply(AliasAvailableView view) {
            // This is the replay path used for a view that attaches while the command is still
            // queued; it forwards the stored fields in their original order.
            view.onAliasAvailableFailed(errorMessage, errorObj);
        }
    }

    public class OnAliasAvailableSuccessCommand extends ViewCommand<AliasAvailableView> {
        /**
         * This field keeps the success payload until the command is applied or removed.
         */
        public final GenericOutput response;

        OnAliasAvailableSuccessCommand(GenericOutput response) {
            super("onAliasAvailableSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AliasAvailableView view) {
            view.onAliasAvailableSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AliasAvailableView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableView view) {
            view.showLoading();
        }
    }
}
