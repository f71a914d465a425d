/*
 * Passes presenter calls on to any attached message-counter screens. Each call is wrapped in a
 * command, added to the inherited command queue, sent to every attached view, and then handed back
 * to the queue. When no view is attached, the command stays queued, so a new-count result or a
 * loading toggle reaches the next view to attach rather than being lost. Every command here uses
 * the one-execution strategy, so once it has been delivered it is removed and not replayed.
 */
package com.obledor.android.core.features.views.messagesCounter;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesCounterView$$State extends MvpViewState<MessagesCounterView> implements MessagesCounterView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing has to happen before the attachment check below, or a call made while no view is
        // attached would be dropped.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, this returns early and skips afterApply, so the command stays
        // queued for delivery when a view attaches.
        if (hasNotView()) return;

        // Live views get the original arguments directly instead of going through the command's
        // apply method.
        for (MessagesCounterView view : views) {
            view.hideLoading();
        }

        // Under the one-execution strategy, this removes the command that was just delivered, so a
        // view attaching later does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetMessagesCounterFailed(String desc, ErrorObj error) {
        // desc and error are stored in the command so that a queued failure can be delivered later
        // with the same values.
        OnGetMessagesCounterFailedCommand onGetMessagesCounterFailedCommand = new OnGetMessagesCounterFailedCommand(desc, error);
        viewCommands.beforeApply(onGetMessagesCounterFailedCommand);

        if (hasNotView()) return;

        for (MessagesCounterView view : views) {
            view.onGetMessagesCounterFailed(desc, error);
        }

        viewCommands.afterApply(onGetMessagesCounterFailedCommand);
    }

    @Override
    public void onGetMessagesCounterSuccess(ResponseMessageNewCount response) {
        OnGetMessagesCounterSuccessCommand onGetMessagesCounterSuccessCommand = new OnGetMessagesCounterSuccessCommand(response);
        viewCommands.beforeApply(onGetMessagesCounterSuccessCommand);

        if (hasNotView()) return;

        for (MessagesCounterView view : views) {
            view.onGetMessagesCounterSuccess(response);
        }

        viewCommands.afterApply(onGetMessagesCounterSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessagesCounterView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<MessagesCounterView> {
        HideLoadingCommand() {
            // The string is the command's tag, and the strategy class sets how the queue adds and
            // removes it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesCounterView view) {
            view.hideLoading();
        }
    }

    public class OnGetMessagesCounterFailedCommand extends ViewCommand<MessagesCounterView> {
        /**
         * errorMessage holds the desc argument under another name; both fields are only read by
         * apply.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetMessagesCounterFailedCommand(String desc, ErrorObj error) {
            super("onGetMessagesCounterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = desc;
            this.errorObj = error;
        }

        @Override
        public void apply(MessagesCounterView view) {
            view.onGetMessagesCounterFailed(errorMessage, errorObj);
        }
    }

    public class OnGetMessagesCounterSuccessCommand extends ViewCommand<MessagesCounterView> {
        public final ResponseMessageNewCount response;

        OnGetMessagesCounterSuccessCommand(ResponseMessageNewCount response) {
            super("onGetMessagesCounterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesCounterView view) {
            view.onGetMessagesCounterSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessagesCounterView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesCounterView view) {
            view.showLoading();
        }
    }
}
