/*
 * Keeps the delete-consent screen's loading and result calls until a view can receive them. Each
 * method builds a command, queues it through beforeApply, and returns early when no view is
 * attached. Otherwise it calls every attached view and lets afterApply remove the command under
 * OneExecutionStateStrategy. A call made while detached is therefore replayed once on attach.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeleteConsentView$$State extends MvpViewState<DeleteConsentView> implements DeleteConsentView {

    @Override
    public void hideLoading() {
        HideLoadingCommand c = new HideLoadingCommand();
        // Queued before the view check so the call survives when nothing is attached.
        viewCommands.beforeApply(c);

        // Returning here skips afterApply and leaves the command waiting for the next attach.
        if (hasNotView()) {
            return;
        }

        for (DeleteConsentView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onDeleteConsentFailed(String message, ErrorObj error) {
        // The failure message and error object are captured in the command, so a replay shows the
        // same error.
        OnDeleteConsentFailedCommand c = new OnDeleteConsentFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (DeleteConsentView v : views) {
            v.onDeleteConsentFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onDeleteConsentSuccess(GenericOutput response) {
        // Success and failure are separate commands, so both can sit in the queue at once and
        // replay in call order.
        OnDeleteConsentSuccessCommand c = new OnDeleteConsentSuccessCommand(response);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (DeleteConsentView v : views) {
            v.onDeleteConsentSuccess(response);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand c = new ShowLoadingCommand();
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (DeleteConsentView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(c);
    }

    /**
     * Replays hideLoading on a view attached after the call; it holds no data.
     */
    public class HideLoadingCommand extends ViewCommand<DeleteConsentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteConsentView v) {
            v.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DeleteConsentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteConsentView v) {
            v.showLoading();
        }
    }

    public class OnDeleteConsentFailedCommand extends ViewCommand<DeleteConsentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteConsentFailedCommand(String message, ErrorObj error) {
            super("onDeleteConsentFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(DeleteConsentView v) {
            v.onDeleteConsentFailed(errorMessage, errorObj);
        }
    }

    public class OnDeleteConsentSuccessCommand extends ViewCommand<DeleteConsentView> {
        public final GenericOutput genericOutput;

        OnDeleteConsentSuccessCommand(GenericOutput response) {
            super("onDeleteConsentSuccess", OneExecutionStateStrategy.class);
            // The constructor's response parameter is stored in the field genericOutput, which
            // apply passes to onDeleteConsentSuccess.
            genericOutput = response;
        }

        @Override
        public void apply(DeleteConsentView v) {
            v.onDeleteConsentSuccess(genericOutput);
        }
    }
}
