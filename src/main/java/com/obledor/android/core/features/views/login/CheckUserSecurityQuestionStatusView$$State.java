/*
 * Buffers calls meant for CheckUserSecurityQuestionStatusView so a presenter can report loading
 * state and the success or failure of a security-question status check whether or not a view is
 * attached. Every interface method builds a command from its arguments, hands it to viewCommands
 * first, delivers it to each attached view, and only then marks it applied. When no view is
 * present the call stops after queuing, and the matching nested command's apply later replays the
 * identical call onto the view.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CheckUserSecurityQuestionStatusView$$State extends MvpViewState<com.obledor.android.core.features.views.login.CheckUserSecurityQuestionStatusView> implements com.obledor.android.core.features.views.login.CheckUserSecurityQuestionStatusView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes first because the hasNotView check below would otherwise drop the call
        // entirely while the screen is detached.
        viewCommands.beforeApply(hideLoadingCommand);

        // The early return leaves the command pending, since afterApply is never reached.
        if (hasNotView()) {
            return;
        }

        for (CheckUserSecurityQuestionStatusView view : views) {
            view.hideLoading();
        }

        // Reached only after delivery, so the one-execution strategy removes the command now and
        // it will not be replayed to a view attached later.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusFailed(String title, ErrorObj errorObj) {
        // title ends up in the command's errorMessage field, and a replay passes it back unchanged
        // as the first argument.
        OnCheckUserSecurityQuestionStatusFailedCommand onCheckUserSecurityQuestionStatusFailedCommand = new OnCheckUserSecurityQuestionStatusFailedCommand(title, errorObj);
        viewCommands.beforeApply(onCheckUserSecurityQuestionStatusFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckUserSecurityQuestionStatusView view : views) {
            view.onCheckUserSecurityQuestionStatusFailed(title, errorObj);
        }

        viewCommands.afterApply(onCheckUserSecurityQuestionStatusFailedCommand);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusSuccess(ResponseGenericConfirmation response) {
        // The command holds a reference to response, so a replayed success sees the same object
        // the presenter supplied.
        OnCheckUserSecurityQuestionStatusSuccessCommand onCheckUserSecurityQuestionStatusSuccessCommand = new OnCheckUserSecurityQuestionStatusSuccessCommand(response);
        viewCommands.beforeApply(onCheckUserSecurityQuestionStatusSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckUserSecurityQuestionStatusView view : views) {
            view.onCheckUserSecurityQuestionStatusSuccess(response);
        }

        viewCommands.afterApply(onCheckUserSecurityQuestionStatusSuccessCommand);
    }

    @Override
    public void showLoading() {
        // showLoading follows the same order as hideLoading: queue, deliver, then complete.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckUserSecurityQuestionStatusView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
        HideLoadingCommand() {
            // The tag names the view method; OneExecutionStateStrategy decides how the queue
            // treats the command before and after it runs.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnCheckUserSecurityQuestionStatusFailedCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
        /**
         * Receives the title argument of onCheckUserSecurityQuestionStatusFailed.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnCheckUserSecurityQuestionStatusFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCheckUserSecurityQuestionStatusFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView mvpView) {
            mvpView.onCheckUserSecurityQuestionStatusFailed(errorMessage, errorObj);
        }
    }

    public class OnCheckUserSecurityQuestionStatusSuccessCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
        public final ResponseGenericConfirmation response;

        OnCheckUserSecurityQuestionStatusSuccessCommand(ResponseGenericConfirmation response) {
            super("onCheckUserSecurityQuestionStatusSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView mvpView) {
            mvpView.onCheckUserSecurityQuestionStatusSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView mvpView) {
            // Replays directly on the given view and bypasses the queue registration done by the
            // public methods.
            mvpView.showLoading();
        }
    }
}
