/*
 * Forwards presenter calls for a user's consents screen to each attached UserConsentsView, and
 * also keeps a record of every call for views that are not attached yet. A call first becomes an
 * inner ViewCommand holding its arguments and is passed to beforeApply on the inherited
 * viewCommands. It is then delivered to every view in views and confirmed with afterApply. Because
 * each command is built with OneExecutionStateStrategy, a call made while no view is attached is
 * shown once to the next view that attaches and then dropped.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and hasNotView are inherited from MvpViewState and track the views currently attached, so
 * the presenter can call this object at any time.
 */
public class UserConsentsView$$State extends MvpViewState<UserConsentsView> implements UserConsentsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing has to come before the attachment check; otherwise a call made with no view
        // attached would be lost instead of deferred.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply as well, so the queued command stays pending.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call straight away with the original arguments.
        for (UserConsentsView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy afterApply removes the command that has just been
        // delivered, so it is not replayed to the next view that attaches.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetUserConsentsFailed(String message, ErrorObj errorObj) {
        // Both arguments are captured unchecked, so a null message or errorObj is replayed as
        // null.
        OnGetUserConsentsFailedCommand onGetUserConsentsFailedCommand = new OnGetUserConsentsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetUserConsentsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onGetUserConsentsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetUserConsentsFailedCommand);
    }

    @Override
    public void onGetUserConsentsSuccess(ConsentsListOutput result) {
        OnGetUserConsentsSuccessCommand onGetUserConsentsSuccessCommand = new OnGetUserConsentsSuccessCommand(result);
        // The result object is held by the command until apply passes it to a view, or until
        // afterApply removes the command.
        viewCommands.beforeApply(onGetUserConsentsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onGetUserConsentsSuccess(result);
        }

        viewCommands.afterApply(onGetUserConsentsSuccessCommand);
    }

    @Override
    public void onUpdateConsentsFailed(String message, ErrorObj errorObj) {
        OnUpdateConsentsFailedCommand onUpdateConsentsFailedCommand = new OnUpdateConsentsFailedCommand(message, errorObj);
        // Update failures follow the same path as the get calls: queue the command, deliver it if
        // views are attached, then confirm.
        viewCommands.beforeApply(onUpdateConsentsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onUpdateConsentsFailed(message, errorObj);
        }

        viewCommands.afterApply(onUpdateConsentsFailedCommand);
    }

    @Override
    public void onUpdateConsentsSuccess(GenericOutput result) {
        OnUpdateConsentsSuccessCommand onUpdateConsentsSuccessCommand = new OnUpdateConsentsSuccessCommand(result);
        viewCommands.beforeApply(onUpdateConsentsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onUpdateConsentsSuccess(result);
        }

        viewCommands.afterApply(onUpdateConsentsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLogingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLogingCommand);

        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLogingCommand);
    }

    /**
     * The tag string passed to super names the interface method this command replays, and the same
     * tag pattern is used by every command below.
     */
    public class HideLoadingCommand extends ViewCommand<UserConsentsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConsentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetUserConsentsFailedCommand extends ViewCommand<UserConsentsView> {
        /**
         * Holds the message argument of onGetUserConsentsFailed under a different field name.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetUserConsentsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetUserConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserConsentsView mvpView) {
            // Replay hands the view the values stored at construction time, not anything read at
            // replay time.
            mvpView.onGetUserConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetUserConsentsSuccessCommand extends ViewCommand<UserConsentsView> {
        public final ConsentsListOutput consentsListOutput;

        OnGetUserConsentsSuccessCommand(ConsentsListOutput result) {
            super("onGetUserConsentsSuccess", OneExecutionStateStrategy.class);
            this.consentsListOutput = result;

        }

        @Override
        public void apply(UserConsentsView mvpView) {
            mvpView.onGetUserConsentsSuccess(consentsListOutput);
        }
    }

    public class OnUpdateConsentsFailedCommand extends ViewCommand<UserConsentsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUpdateConsentsFailedCommand(String message, ErrorObj errorObj) {
            super("onUpdateConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserConsentsView mvpView) {
            mvpView.onUpdateConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnUpdateConsentsSuccessCommand extends ViewCommand<UserConsentsView> {
        public final GenericOutput genericOutput;

        OnUpdateConsentsSuccessCommand(GenericOutput result) {
            // The GenericOutput from the update call is kept unchanged for replay.
            super("onUpdateConsentsSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = result;

        }

        @Override
        public void apply(UserConsentsView mvpView) {
            mvpView.onUpdateConsentsSuccess(genericOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UserConsentsView> {
        ShowLoadingCommand() {
            // A pending showLoading and a later hideLoading both stay queued, and they are
            // replayed to a newly attached view in the order they were added.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConsentsView mvpView) {
            mvpView.showLoading();
        }
    }
}
