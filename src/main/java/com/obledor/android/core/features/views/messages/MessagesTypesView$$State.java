/*
 * Records the calls that a presenter makes on MessagesTypesView so a screen attached late still
 * receives their outcome. Each method packages its arguments in a command and queues it through
 * viewCommands.beforeApply. If at least one view is attached, it calls the same method on all of
 * them and then lets afterApply remove the command. Because every command uses
 * OneExecutionStateStrategy, a call made while detached is held and delivered once on the next
 * attach, after any commands queued before it.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesTypesView$$State extends MvpViewState<MessagesTypesView> implements MessagesTypesView {

    @Override
    public void onGetMessagesTypesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetMessagesTypesFailedCommand onGetMessagesTypesFailedCommand = new OnGetMessagesTypesFailedCommand(errorMessage, errorObj);
        // Queuing must happen before the attachment check; otherwise a failure while the screen is
        // away would be dropped rather than replayed.
        viewCommands.beforeApply(onGetMessagesTypesFailedCommand);

        // The early return leaves the command in the queue, since afterApply never runs for it.
        if (hasNotView()) return;

        // All attached views receive the failure in this loop; the queued copy serves only views
        // that attach later.
        for (MessagesTypesView view : views) {
            view.onGetMessagesTypesFailed(errorMessage, errorObj);
        }

        // After delivery the one-execution strategy removes the command, so it is never replayed
        // to a later view.
        viewCommands.afterApply(onGetMessagesTypesFailedCommand);
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput response) {
        OnGetMessagesTypesSuccessCommand onGetMessagesTypesSuccessCommand = new OnGetMessagesTypesSuccessCommand(response);
        // Queuing the types response first keeps it available to a view that attaches after the
        // request completes.
        viewCommands.beforeApply(onGetMessagesTypesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.onGetMessagesTypesSuccess(response);
        }

        viewCommands.afterApply(onGetMessagesTypesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // A loading call made while detached is queued like the results and replayed in call order
        // when a view attaches.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnGetMessagesTypesFailedCommand extends ViewCommand<MessagesTypesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetMessagesTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Tag and strategy class used by viewCommands to decide how this command is added to
            // and removed from the queue.
            super("onGetMessagesTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesTypesView mvpView) {
            // Called when the queue is replayed to a newly attached view, with the stored message
            // and error object.
            mvpView.onGetMessagesTypesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetMessagesTypesSuccessCommand extends ViewCommand<MessagesTypesView> {
        public final MessagesTypesOutput response;

        OnGetMessagesTypesSuccessCommand(MessagesTypesOutput response) {
            super("onGetMessagesTypesSuccess", OneExecutionStateStrategy.class);
            // Keeps the response passed to onGetMessagesTypesSuccess for delivery during a later
            // replay.
            this.response = response;
        }

        @Override
        public void apply(MessagesTypesView mvpView) {
            mvpView.onGetMessagesTypesSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessagesTypesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessagesTypesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
