/*
 * Carries a presenter's calls to MessagesListView screens across moments when none is attached.
 * The interface has separate failure and success callbacks for three lists, inbox, outbox and
 * deleted, plus showLoading and hideLoading. Each method builds a command, queues it with
 * beforeApply, and calls the method on every attached view. It then calls afterApply. Every
 * command uses OneExecutionStateStrategy, so with a view present the command is queued and removed
 * again at once. With none present, commands pile up in call order and are replayed once each to
 * the next view that attaches, then discarded.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The instance keeps one command queue shared by all eight methods; the order of calls on this
 * object is the order of replay after reattachment.
 */
public class MessagesListView$$State extends MvpViewState<MessagesListView> implements MessagesListView {

    @Override
    public void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetInboxMessagesFailedCommand onGetInboxMessagesFailedCommand = new OnGetInboxMessagesFailedCommand(errorMessage, errorObj);
        // The command is queued before it is known whether any view is attached; that is what
        // keeps an inbox error from being lost while the list screen is detached.
        viewCommands.beforeApply(onGetInboxMessagesFailedCommand);

        // Detached: return before afterApply so the command remains queued for the next attach.
        if (hasNotView()) return;

        // Each attached view gets the inbox failure directly; a list with two attached screens
        // calls this twice.
        for (MessagesListView view : views) {
            view.onGetInboxMessagesFailed(errorMessage, errorObj);
        }

        // The strategy drops the command after delivery, so views attached later do not receive
        // the stale inbox error.
        viewCommands.afterApply(onGetInboxMessagesFailedCommand);
    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput response) {
        OnGetInboxMessagesSuccessCommand onGetInboxMessagesSuccessCommand = new OnGetInboxMessagesSuccessCommand(response);
        // Queuing a success while detached keeps the response object until a view attaches and the
        // queue is replayed.
        viewCommands.beforeApply(onGetInboxMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetInboxMessagesSuccess(response);
        }

        viewCommands.afterApply(onGetInboxMessagesSuccessCommand);
    }

    @Override
    public void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetOutboxMessagesFailedCommand onGetOutboxMessagesFailedCommand = new OnGetOutboxMessagesFailedCommand(errorMessage, errorObj);
        // Outbox failures follow the same queue-then-dispatch order as the inbox path and are kept
        // separately in the queue as their own command.
        viewCommands.beforeApply(onGetOutboxMessagesFailedCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetOutboxMessagesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetOutboxMessagesFailedCommand);
    }

    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput response) {
        OnGetOutboxMessagesSuccessCommand onGetOutboxMessagesSuccessCommand = new OnGetOutboxMessagesSuccessCommand(response);
        // Inbox, outbox and deleted successes are distinct commands, so a queue may hold results
        // for more than one list at a time, each replayed once.
        viewCommands.beforeApply(onGetOutboxMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetOutboxMessagesSuccess(response);
        }

        viewCommands.afterApply(onGetOutboxMessagesSuccessCommand);
    }

    @Override
    public void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetDeletedMessagesFailedCommand onGetDeletedMessagesFailedCommand = new OnGetDeletedMessagesFailedCommand(errorMessage, errorObj);
        // Queued before the view check, like the other failure paths, so a deleted-list error
        // survives a detached period.
        viewCommands.beforeApply(onGetDeletedMessagesFailedCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetDeletedMessagesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDeletedMessagesFailedCommand);
    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput response) {
        OnGetDeletedMessagesSuccessCommand onGetDeletedMessagesSuccessCommand = new OnGetDeletedMessagesSuccessCommand(response);
        // If the screen is detached while showLoading, this call and hideLoading occur in that
        // order, the queue holds three commands; on attach the view receives showLoading, the
        // deleted-list response and hideLoading in that order, and each is removed after it runs.
        viewCommands.beforeApply(onGetDeletedMessagesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.onGetDeletedMessagesSuccess(response);
        }

        viewCommands.afterApply(onGetDeletedMessagesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Without a view the loading command stays queued and is shown once when a view attaches.
        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.showLoading();
        }

        // Removes the loading command after delivery, so a reattached screen is not sent
        // showLoading again.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessagesListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnGetInboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetInboxMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Tag and strategy for this command; every command in this class uses
            // OneExecutionStateStrategy, so each queued call runs at most once on replay.
            super("onGetInboxMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            // Applied during replay on attach, forwarding the stored message and error object.
            mvpView.onGetInboxMessagesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetInboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        OnGetInboxMessagesSuccessCommand(MessageListOutput response) {
            super("onGetInboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            // Replays the stored inbox response to a view that attached after the original call.
            mvpView.onGetInboxMessagesSuccess(response);
        }
    }

    public class OnGetOutboxMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOutboxMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOutboxMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.onGetOutboxMessagesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetOutboxMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        OnGetOutboxMessagesSuccessCommand(MessageListOutput response) {
            super("onGetOutboxMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.onGetOutboxMessagesSuccess(response);
        }
    }

    public class OnGetDeletedMessagesFailedCommand extends ViewCommand<MessagesListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetDeletedMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDeletedMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.onGetDeletedMessagesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetDeletedMessagesSuccessCommand extends ViewCommand<MessagesListView> {
        public final MessageListOutput response;

        OnGetDeletedMessagesSuccessCommand(MessageListOutput response) {
            super("onGetDeletedMessagesSuccess", OneExecutionStateStrategy.class);
            // Holds the deleted-list response passed to onGetDeletedMessagesSuccess until the
            // command is applied.
            this.response = response;
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.onGetDeletedMessagesSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessagesListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MessagesListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesListView mvpView) {
            mvpView.hideLoading();
        }
    }
}
