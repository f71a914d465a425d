/*
 * Sits between a presenter and any attached SecurityQuestionsNoCredentialsView, and turns each
 * view call into a ViewCommand so that the call is kept when no view is attached. Each public
 * method first records its command with viewCommands.beforeApply. It returns early if hasNotView()
 * is true. Otherwise it forwards the call to every view in views and then calls afterApply. Every
 * command uses OneExecutionStateStrategy, so a command queued while detached is replayed once to
 * the next attaching view and then dropped.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementing the view interface lets the presenter call this object as if it were the view;
 * views and viewCommands are inherited from MvpViewState.
 */
public class SecurityQuestionsNoCredentialsView$$State extends MvpViewState<SecurityQuestionsNoCredentialsView> implements SecurityQuestionsNoCredentialsView {
    @Override
    public void hideLoading() {
        // A new command is built on every call, so two calls made while detached give two queued
        // entries, each replayed once.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs before the view check, so the command is queued even with nothing
        // attached; without it a call made while detached would be lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when views is null or empty; returning here leaves the command in the
        // queue until a view attaches and it is applied there.
        if (hasNotView()) return;

        // Attached views get the call directly here, not through the command's apply method.
        for(SecurityQuestionsNoCredentialsView view : views) {
            view.hideLoading();
        }

        // Coming last, afterApply drops the command only after every view has run it, which keeps
        // it from being replayed on the next attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDefineSecurityQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are captured so that a replay after reattaching shows the same
        // failure; nulls are stored and passed on unchanged.
        OnDefineSecurityQuestionsFailedCommand onDefineSecurityQuestionsFailedCommand = new OnDefineSecurityQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDefineSecurityQuestionsFailedCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsNoCredentialsView view : views) {
            view.onDefineSecurityQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDefineSecurityQuestionsFailedCommand);
    }

    @Override
    public void onDefineSecurityQuestionsSuccess(Boolean response) {
        // The boxed Boolean may be null; it is neither checked nor unboxed here, only stored and
        // forwarded.
        OnDefineSecurityQuestionsSuccessCommand onDefineSecurityQuestionsSuccessCommand = new OnDefineSecurityQuestionsSuccessCommand(response);
        viewCommands.beforeApply(onDefineSecurityQuestionsSuccessCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsNoCredentialsView view : views) {
            view.onDefineSecurityQuestionsSuccess(response);
        }

        viewCommands.afterApply(onDefineSecurityQuestionsSuccessCommand);
    }

    @Override
    public void onGetSecurityQuestionsGroupFailed(String errorMessage, ErrorObj errorObj) {
        OnGetSecurityQuestionsGroupFailedCommand onGetSecurityQuestionsGroupFailedCommand = new OnGetSecurityQuestionsGroupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetSecurityQuestionsGroupFailedCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsNoCredentialsView view : views) {
            view.onGetSecurityQuestionsGroupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSecurityQuestionsGroupFailedCommand);
    }

    @Override
    public void onGetSecurityQuestionsGroupSuccess(ResponseRecoverQuestionGroup response) {
        // The command holds the same ResponseRecoverQuestionGroup reference until it runs, so a
        // late view receives the object the presenter passed.
        OnGetSecurityQuestionsGroupSuccessCommand onGetSecurityQuestionsGroupSuccessCommand = new OnGetSecurityQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(onGetSecurityQuestionsGroupSuccessCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsNoCredentialsView view : views) {
            view.onGetSecurityQuestionsGroupSuccess(response);
        }

        viewCommands.afterApply(onGetSecurityQuestionsGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Example: showLoading then hideLoading while detached leaves two entries; on attach the
        // view runs showLoading and then hideLoading in call order, and the queue empties.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsNoCredentialsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        HideLoadingCommand() {
            // The tag and the strategy class go to ViewCommand, and the strategy decides how
            // beforeApply and afterApply treat this command in the queue.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnDefineSecurityQuestionsFailedCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        /**
         * These public final fields fix the arguments at call time, so a replay sees exactly what
         * the presenter sent.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDefineSecurityQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDefineSecurityQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onDefineSecurityQuestionsFailed(errorMessage, errorObj);
        }
    }

    public class OnDefineSecurityQuestionsSuccessCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        /**
         * Holds the result exactly as passed, null included.
         */
        public final Boolean response;

        OnDefineSecurityQuestionsSuccessCommand(Boolean response) {
            super("onDefineSecurityQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onDefineSecurityQuestionsSuccess(response);
        }
    }

    public class OnGetSecurityQuestionsGroupFailedCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSecurityQuestionsGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSecurityQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onGetSecurityQuestionsGroupFailed(errorMessage, errorObj);
        }
    }

    public class OnGetSecurityQuestionsGroupSuccessCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        /**
         * Kept until the command runs and is removed.
         */
        public final ResponseRecoverQuestionGroup response;

        OnGetSecurityQuestionsGroupSuccessCommand(ResponseRecoverQuestionGroup response) {
            super("onGetSecurityQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onGetSecurityQuestionsGroupSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.showLoading();
        }
    }
}
