/*
 * Sits between a presenter and its MessageDeleteView screens and records each call so that no
 * result is lost while no screen is attached. Each interface method wraps its arguments in a
 * matching command object, offers it to the shared viewCommands queue through beforeApply, and
 * forwards the call to every attached view. It then calls afterApply. Every command uses
 * OneExecutionStateStrategy. A call made while detached therefore stays queued and is delivered
 * once, when a view next attaches.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageDeleteView$$State extends MvpViewState<MessageDeleteView> implements MessageDeleteView {

    @Override
    public void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj) {
        OnDeleteMessageFailedCommand onDeleteMessageFailedCommand = new OnDeleteMessageFailedCommand(errorMessage, errorObj);
        // beforeApply runs the command's strategy first; under the one-execution strategy this
        // appends the command to the saved queue before any view is touched, so a delete failure
        // that arrives with no screen attached is not dropped.
        viewCommands.beforeApply(onDeleteMessageFailedCommand);

        // Returning here skips afterApply, so the command remains in the queue; when a view
        // attaches it is replayed to that view and only then removed.
        if (hasNotView()) return;

        // views holds every currently attached screen; with two attached, each receives the
        // failure once in this loop.
        for (MessageDeleteView view : views) {
            view.onDeleteMessageFailed(errorMessage, errorObj);
        }

        // afterApply takes the command back out under the one-execution strategy, so a screen that
        // attaches later does not see this result a second time.
        viewCommands.afterApply(onDeleteMessageFailedCommand);
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput response) {
        OnDeleteMessageSuccessCommand onDeleteMessageSuccessCommand = new OnDeleteMessageSuccessCommand(response);
        viewCommands.beforeApply(onDeleteMessageSuccessCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.onDeleteMessageSuccess(response);
        }

        viewCommands.afterApply(onDeleteMessageSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessageDeleteView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnDeleteMessageFailedCommand extends ViewCommand<MessageDeleteView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteMessageFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The string tags the command and the class picks the strategy that viewCommands
            // consults in beforeApply and afterApply; all four commands in this class use the same
            // strategy.
            super("onDeleteMessageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessageDeleteView mvpView) {
            // Runs when the queue is replayed to a newly attached view, passing on the stored
            // arguments exactly as the presenter supplied them.
            mvpView.onDeleteMessageFailed(errorMessage, errorObj);
        }
    }

    public class OnDeleteMessageSuccessCommand extends ViewCommand<MessageDeleteView> {
        public final MessageActionOutput response;

        OnDeleteMessageSuccessCommand(MessageActionOutput response) {
            super("onDeleteMessageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessageDeleteView mvpView) {
            mvpView.onDeleteMessageSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageDeleteView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageDeleteView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageDeleteView mvpView) {
            mvpView.hideLoading();
        }
    }
}
