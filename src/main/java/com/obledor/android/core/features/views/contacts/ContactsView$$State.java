/*
 * Passes a contacts screen's presenter calls on to each attached ContactsView and records every
 * call as a command. Each of the four methods builds a matching inner ViewCommand, queues it with
 * beforeApply, delivers it to every view in views, and then calls afterApply. Under
 * OneExecutionStateStrategy, a call made while no view is attached is held until a view attaches,
 * and a delivered call is dropped.
 */
package com.obledor.android.core.features.views.contacts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and hasNotView are inherited from MvpViewState.
 */
public class ContactsView$$State extends MvpViewState<ContactsView> implements ContactsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check, so it survives the early return and reaches
        // a view that attaches later.
        viewCommands.beforeApply(hideLoadingCommand);

        // Skipping afterApply on this path is what keeps the command queued.
        if (hasNotView()) {
            return;
        }

        // The call reaches every attached view with the same arguments the command holds.
        for (ContactsView view : views) {
            view.hideLoading();
        }

        // Once delivered, the command is removed here, so a view attached afterwards does not
        // receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetContactsFailed(String message, ErrorObj errorObj) {
        // Neither argument is checked, so nulls are captured and replayed unchanged.
        OnGetContactsFailedCommand onGetContactsFailedCommand = new OnGetContactsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetContactsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.onGetContactsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetContactsFailedCommand);
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup response) {
        // The whole ResponseContentGroup is stored and replayed as received.
        OnGetContactsSuccessCommand onGetContactsSuccessCommand = new OnGetContactsSuccessCommand(response);
        viewCommands.beforeApply(onGetContactsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.onGetContactsSuccess(response);
        }

        viewCommands.afterApply(onGetContactsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLogingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLogingCommand);

        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLogingCommand);
    }

    /**
     * The string given to super names the view method that apply calls.
     */
    public class HideLoadingCommand extends ViewCommand<ContactsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetContactsFailedCommand extends ViewCommand<ContactsView> {
        /**
         * Same value as the message argument of onGetContactsFailed, under a different field name.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetContactsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetContactsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ContactsView mvpView) {
            // The view receives the values captured when the presenter made the call.
            mvpView.onGetContactsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetContactsSuccessCommand extends ViewCommand<ContactsView> {
        public final ResponseContentGroup response;

        OnGetContactsSuccessCommand(ResponseContentGroup response) {
            super("onGetContactsSuccess", OneExecutionStateStrategy.class);
            this.response = response;

        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.onGetContactsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ContactsView> {
        ShowLoadingCommand() {
            // If this and a hideLoading are queued together, a newly attached view receives them
            // in the order they were queued.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.showLoading();
        }
    }
}
