/*
 * Mediates between a presenter and the attached cookie-setup views, covering the success and
 * failure of setting cookies and a loading indicator. Every call becomes a command placed in the
 * inherited queue before any view is touched, so a result is never lost while the screen is
 * detached. Attached views are then called directly, and the queue is told the command was
 * applied, which under the one-execution strategy removes it. The nested command classes carry the
 * call's arguments and replay them onto a view that attaches later.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetCookiesView$$State extends MvpViewState<SetCookiesView> implements SetCookiesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued ahead of the attachment check so that a detached screen still gets this call once
        // it returns.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here means afterApply is skipped and the command remains pending.
        if (hasNotView()) return;

        for (SetCookiesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSetCookiesFailed(String desc, ErrorObj error) {
        OnSetCookiesFailedCommand onSetCookiesFailedCommand = new OnSetCookiesFailedCommand(desc, error);
        // The failure command is queued even with no view attached, so a later view still receives
        // desc and error.
        viewCommands.beforeApply(onSetCookiesFailedCommand);

        if (hasNotView()) return;

        for (SetCookiesView view : views) {
            // Views are called with the caller's arguments; the command's copies are used only for
            // replay.
            view.onSetCookiesFailed(desc, error);
        }

        viewCommands.afterApply(onSetCookiesFailedCommand);
    }

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies response) {
        OnSetCookiesSuccessCommand onSetCookiesSuccessCommand = new OnSetCookiesSuccessCommand(response);
        // The same ResponseSetCookies instance is kept in the command and also passed to the live
        // views below.
        viewCommands.beforeApply(onSetCookiesSuccessCommand);

        if (hasNotView()) return;

        for (SetCookiesView view : views) {
            view.onSetCookiesSuccess(response);
        }

        // Once all attached views have been called, this drops the success command so that it is
        // not delivered twice.
        viewCommands.afterApply(onSetCookiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SetCookiesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SetCookiesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesView view) {
            view.hideLoading();
        }
    }

    public class OnSetCookiesFailedCommand extends ViewCommand<SetCookiesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSetCookiesFailedCommand(String desc, ErrorObj error) {
            // The tag matches the interface method name, and the strategy limits the command to a
            // single delivery.
            super("onSetCookiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = desc;
            this.errorObj = error;
        }

        @Override
        public void apply(SetCookiesView view) {
            view.onSetCookiesFailed(errorMessage, errorObj);
        }
    }

    public class OnSetCookiesSuccessCommand extends ViewCommand<SetCookiesView> {
        /**
         * This holds the success payload until the command is applied.
         */
        public final ResponseSetCookies response;

        OnSetCookiesSuccessCommand(ResponseSetCookies response) {
            super("onSetCookiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SetCookiesView view) {
            view.onSetCookiesSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SetCookiesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesView view) {
            view.showLoading();
        }
    }
}
