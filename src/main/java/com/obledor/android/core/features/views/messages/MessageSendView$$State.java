/*
 * Keeps a presenter's calls on MessageSendView from being lost while no screen is attached. Each
 * method turns its call into a command carrying the arguments and passes it to
 * viewCommands.beforeApply. If views are attached, the method invokes the same call on each one
 * and then calls afterApply. Under the OneExecutionStateStrategy used by every command, this order
 * means a call is queued, delivered and dropped. A call made while detached is instead kept and
 * delivered exactly once to the next view that attaches.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessageSendView$$State extends MvpViewState<MessageSendView> implements MessageSendView {

    @Override
    public void onSendMessageFailed(String errorMessage, ErrorObj errorObj) {
        OnSendMessageFailedCommand onSendMessageFailedCommand = new OnSendMessageFailedCommand(errorMessage, errorObj);
        // Adding the command to the queue must come before the attachment check; otherwise a send
        // result produced while the screen is away would vanish.
        viewCommands.beforeApply(onSendMessageFailedCommand);

        // No view attached: stop without afterApply so the send failure stays pending for the next
        // attach.
        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.onSendMessageFailed(errorMessage, errorObj);
        }

        // With the call delivered, the strategy removes the command so it does not repeat on a
        // later attach.
        viewCommands.afterApply(onSendMessageFailedCommand);
    }

    @Override
    public void onSendMessageSuccess(MessageActionOutput response) {
        OnSendMessageSuccessCommand onSendMessageSuccessCommand = new OnSendMessageSuccessCommand(response);
        // Same ordering as the failure path: queue first, then check for views, so a successful
        // send is also kept while detached.
        viewCommands.beforeApply(onSendMessageSuccessCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.onSendMessageSuccess(response);
        }

        viewCommands.afterApply(onSendMessageSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // When detached, a queued hideLoading waits behind any earlier queued commands and is
        // replayed after them in the order they were added.
        if (hasNotView()) return;

        for (MessageSendView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnSendMessageFailedCommand extends ViewCommand<MessageSendView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendMessageFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Name tag plus strategy class; the strategy is looked up by viewCommands to decide
            // queue insertion and removal for this command.
            super("onSendMessageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessageSendView mvpView) {
            // Replays the stored failure to a view that attached after the original call.
            mvpView.onSendMessageFailed(errorMessage, errorObj);
        }
    }

    public class OnSendMessageSuccessCommand extends ViewCommand<MessageSendView> {
        public final MessageActionOutput response;

        OnSendMessageSuccessCommand(MessageActionOutput response) {
            super("onSendMessageSuccess", OneExecutionStateStrategy.class);
            // The stored response is the object passed to onSendMessageSuccess, held until the
            // command is applied.
            this.response = response;
        }

        @Override
        public void apply(MessageSendView mvpView) {
            mvpView.onSendMessageSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessageSendView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessageSendView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessageSendView mvpView) {
            mvpView.hideLoading();
        }
    }
}
