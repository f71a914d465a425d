/*
 * Relays email-send results and loading-indicator calls from a presenter to its attached views
 * through Moxy's command queue. Each view method builds a command, queues it with beforeApply,
 * forwards the call to every attached view, then removes it with afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is
 * delivered once, through the command's apply, to the next view that attaches. The nested command
 * classes keep the call's arguments so that a delayed delivery passes the same values.
 */
package com.obledor.android.core.features.views.email;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailDocumentsView$$State extends MvpViewState<EmailDocumentsView> implements EmailDocumentsView {

    @Override
    public void hideLoading() {
        // The command is built before the view check so it can be queued even when nothing is
        // attached.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply queues the command, which is why it must run before the early return; moving
        // it below would lose calls made with no view attached.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method stops here and skips afterApply, so the command stays
        // queued for the next view.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly, once per view.
        for (EmailDocumentsView view : views) {
            view.hideLoading();
        }

        // afterApply removes the command because every current view already has it; without this
        // the call would be replayed to the next view that attaches.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSendEmailOperationFailed(String errorMessage, ErrorObj error) {
        // Same queue, check, forward and remove sequence as hideLoading; the message and ErrorObj
        // are captured in the command so a replay passes the same references.
        OnSendEmailOperationFailedCommand onSendEmailOperationFailedCommand = new OnSendEmailOperationFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onSendEmailOperationFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : views) {
            view.onSendEmailOperationFailed(errorMessage, error);
        }

        viewCommands.afterApply(onSendEmailOperationFailedCommand);
    }

    @Override
    public void onSendEmailOperationSuccess(ResponseGeneric responseGeneric) {
        // The ResponseGeneric is held by the command, so a view attaching later still receives
        // this success.
        OnSendEmailOperationSuccessCommand onSendEmailOperationSuccessCommand = new OnSendEmailOperationSuccessCommand(responseGeneric);
        viewCommands.beforeApply(onSendEmailOperationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : views) {
            view.onSendEmailOperationSuccess(responseGeneric);
        }

        viewCommands.afterApply(onSendEmailOperationSuccessCommand);
    }

    @Override
    public void onSendEmailWithAttachmentFailed(String errorMessage, ErrorObj error) {
        // Attachment send failures use their own command type, so they are queued and delivered
        // separately from plain send failures.
        OnSendEmailWithAttachmentFailedCommand onSendEmailWithAttachmentFailedCommand = new OnSendEmailWithAttachmentFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onSendEmailWithAttachmentFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : views) {
            view.onSendEmailWithAttachmentFailed(errorMessage, error);
        }

        viewCommands.afterApply(onSendEmailWithAttachmentFailedCommand);
    }

    @Override
    public void onSendEmailWithAttachmentSuccess(ResponseGeneric responseGeneric) {
        OnSendEmailWithAttachmentSuccessCommand onSendEmailWithAttachmentSuccessCommand = new OnSendEmailWithAttachmentSuccessCommand(responseGeneric);
        viewCommands.beforeApply(onSendEmailWithAttachmentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : views) {
            view.onSendEmailWithAttachmentSuccess(responseGeneric);
        }

        viewCommands.afterApply(onSendEmailWithAttachmentSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading is queued with no view attached and hideLoading follows, both stay queued
        // and a new view receives them in that order, ending with the indicator hidden.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply is the replay path: Moxy calls it for a queued command when a view attaches, and it
     * invokes the same view method the outer class forwarded.
     */
    public class HideLoadingCommand extends ViewCommand<EmailDocumentsView> {
        HideLoadingCommand() {
            // The string is the command's tag and the class selects the strategy that beforeApply
            // and afterApply consult.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSendEmailOperationFailedCommand extends ViewCommand<EmailDocumentsView> {
        /**
         * Final fields keep the arguments fixed between queuing and replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendEmailOperationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendEmailOperationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.onSendEmailOperationFailed(errorMessage, errorObj);
        }
    }

    public class OnSendEmailOperationSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;

        OnSendEmailOperationSuccessCommand(ResponseGeneric response) {
            super("onSendEmailOperationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.onSendEmailOperationSuccess(response);
        }
    }

    public class OnSendEmailWithAttachmentFailedCommand extends ViewCommand<EmailDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendEmailWithAttachmentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendEmailWithAttachmentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.onSendEmailWithAttachmentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the attachment-send response so apply can deliver it to a view that attaches later.
     */
    public class OnSendEmailWithAttachmentSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;

        OnSendEmailWithAttachmentSuccessCommand(ResponseGeneric response) {
            super("onSendEmailWithAttachmentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.onSendEmailWithAttachmentSuccess(response);
        }
    }

    /**
     * Argument-free command; apply re-issues showLoading on a view that attaches while it is still
     * queued.
     */
    public class ShowLoadingCommand extends ViewCommand<EmailDocumentsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailDocumentsView mvpView) {
            mvpView.showLoading();
        }
    }
}
