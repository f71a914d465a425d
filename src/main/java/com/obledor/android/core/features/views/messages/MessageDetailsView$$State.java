/*
 * Buffers the calls that a presenter makes on MessageDetailsView so that a screen attaching late
 * still receives them. Each of the four methods builds a command holding its arguments and hands
 * it to viewCommands before dispatch. It then calls the method directly on each attached view and
 * finally lets the strategy react after the call. All commands share OneExecutionStateStrategy:
 * while a view is attached a command is queued and removed at once, and while none is attached it
 * waits in the queue until the next attach replays it.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageDetailsView$$State extends MvpViewState<MessageDetailsView> implements MessageDetailsView {

    @Override
    public void onMessageDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnMessageDetailsFailedCommand onMessageDetailsFailedCommand = new OnMessageDetailsFailedCommand(errorMessage, errorObj);
        // Queuing happens before the attachment check, which is what keeps a details error around
        // when the screen is absent at that moment.
        viewCommands.beforeApply(onMessageDetailsFailedCommand);

        // hasNotView is true when no view is attached; the early return leaves the command queued
        // instead of losing it.
        if (hasNotView()) return;

        // Every attached screen gets the call directly here; the queued copy is only for views
        // that attach afterwards.
        for (MessageDetailsView view : views) {
            view.onMessageDetailsFailed(errorMessage, errorObj);
        }

        // Removes the just-delivered command from the queue so it is not replayed to a view
        // attached later.
        viewCommands.afterApply(onMessageDetailsFailedCommand);
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput response) {
        OnMessageDetailsSuccessCommand onMessageDetailsSuccessCommand = new OnMessageDetailsSuccessCommand(response);
        viewCommands.beforeApply(onMessageDetailsSuccessCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.onMessageDetailsSuccess(response);
        }

        viewCommands.afterApply(onMessageDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessageDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnMessageDetailsFailedCommand extends ViewCommand<MessageDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnMessageDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The command's tag and strategy class, which governs how viewCommands adds and drops
            // this command.
            super("onMessageDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessageDetailsView mvpView) {
            mvpView.onMessageDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnMessageDetailsSuccessCommand extends ViewCommand<MessageDetailsView> {
        /**
         * Keeps the reference to the details response that was passed in, so a replay after
         * reattachment hands the view the same object.
         */
        public final MessageDetailsOutput response;

        OnMessageDetailsSuccessCommand(MessageDetailsOutput response) {
            super("onMessageDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessageDetailsView mvpView) {
            // Invoked by the replay of the queue on attach; after it runs, the one-execution
            // strategy discards the command.
            mvpView.onMessageDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
