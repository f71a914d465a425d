/*
 * Relays presenter calls for a consents screen to every attached ConsentsView and records each
 * call so it can still reach a view that attaches later. Each of the six interface methods wraps
 * its arguments in a matching inner ViewCommand and hands it to the inherited viewCommands queue
 * through beforeApply. It then calls the same method on each view in views and finishes with
 * afterApply. Every command uses Moxy's OneExecutionStateStrategy, which keeps a command queued
 * only until it has been delivered to a view once.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls this object in place of a real view; views and hasNotView are inherited from
 * MvpViewState and reflect which views are attached right now.
 */
public class ConsentsView$$State extends MvpViewState<ConsentsView> implements ConsentsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before anything else, so that if the early return below is taken
        // it stays pending and is replayed when a view attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached nothing is shown now and afterApply is skipped, which is what
        // leaves the command waiting in the queue.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly, with the same arguments the command
        // captured.
        for (ConsentsView view : views) {
            view.hideLoading();
        }

        // afterApply runs only once delivery has happened; under OneExecutionStateStrategy it
        // removes the command, so a view attached afterwards does not get a second copy.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetConsentsFailed(String message, ErrorObj errorObj) {
        // The message and errorObj are stored exactly as given, null included, since nothing here
        // checks them.
        OnGetConsentsFailedCommand onGetConsentsFailedCommand = new OnGetConsentsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetConsentsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onGetConsentsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetConsentsFailedCommand);
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput result) {
        OnGetConsentsSuccessCommand onGetConsentsSuccessCommand = new OnGetConsentsSuccessCommand(result);
        viewCommands.beforeApply(onGetConsentsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onGetConsentsSuccess(result);
        }

        viewCommands.afterApply(onGetConsentsSuccessCommand);
    }

    @Override
    public void onInsertConsentsFailed(String message, ErrorObj errorObj) {
        OnInsertConsentsFailedCommand onInsertConsentsFailedCommand = new OnInsertConsentsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onInsertConsentsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onInsertConsentsFailed(message, errorObj);
        }

        viewCommands.afterApply(onInsertConsentsFailedCommand);
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput result) {
        OnInsertConsentsSuccessCommand onInsertConsentsSuccessCommand = new OnInsertConsentsSuccessCommand(result);
        viewCommands.beforeApply(onInsertConsentsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onInsertConsentsSuccess(result);
        }

        viewCommands.afterApply(onInsertConsentsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLogingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLogingCommand);

        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLogingCommand);
    }

    /**
     * Lets a hideLoading call made while no view was attached be replayed later; the string passed
     * to super tags the command with the method it stands for.
     */
    public class HideLoadingCommand extends ViewCommand<ConsentsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetConsentsFailedCommand extends ViewCommand<ConsentsView> {
        /**
         * Same value as the message argument of onGetConsentsFailed, kept under a different field
         * name.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetConsentsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            // On replay the view receives the values captured when the presenter made the call.
            mvpView.onGetConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetConsentsSuccessCommand extends ViewCommand<ConsentsView> {
        public final ConsentsListOutput consentsListOutput;

        OnGetConsentsSuccessCommand(ConsentsListOutput result) {
            // The list result is held as-is until apply passes it on.
            super("onGetConsentsSuccess", OneExecutionStateStrategy.class);
            this.consentsListOutput = result;

        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.onGetConsentsSuccess(consentsListOutput);
        }
    }

    public class OnInsertConsentsFailedCommand extends ViewCommand<ConsentsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnInsertConsentsFailedCommand(String message, ErrorObj errorObj) {
            super("onInsertConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.onInsertConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnInsertConsentsSuccessCommand extends ViewCommand<ConsentsView> {
        public final GenericOutput genericOutput;

        OnInsertConsentsSuccessCommand(GenericOutput result) {
            super("onInsertConsentsSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = result;

        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.onInsertConsentsSuccess(genericOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConsentsView> {
        ShowLoadingCommand() {
            // If showLoading and hideLoading are both called with no view attached, both commands
            // stay queued and are replayed in the order they were added.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView mvpView) {
            mvpView.showLoading();
        }
    }
}
