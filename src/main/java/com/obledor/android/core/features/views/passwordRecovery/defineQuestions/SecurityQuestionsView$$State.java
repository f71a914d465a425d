/*
 * Buffers calls from a presenter to SecurityQuestionsView so that none are lost while no view is
 * attached. Every public method wraps its arguments in a command and hands it to
 * viewCommands.beforeApply. If views is present and not empty, it calls each view and then
 * afterApply. With OneExecutionStateStrategy, a command delivered at once is removed, and one
 * queued while detached runs once on the next attach.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls these interface methods on this object; the views set and the viewCommands
 * queue come from MvpViewState.
 */
public class SecurityQuestionsView$$State extends MvpViewState<SecurityQuestionsView> implements SecurityQuestionsView {
    @Override
    public void hideLoading() {
        // Each call makes its own command instance, so repeated calls while detached queue
        // separate entries that replay in order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording happens before any view check, so the call survives a period with no attached
        // view.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view, afterApply is skipped and the command stays queued for the next view that
        // attaches.
        if (hasNotView()) return;

        // Each attached view is called directly; the command's apply is reserved for replay.
        for(SecurityQuestionsView view : views) {
            view.hideLoading();
        }

        // Removal waits until after delivery, so a command is never dropped before some view has
        // run it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // Both error arguments are stored as given, null included, so a replay reports the same
        // failure text and object.
        OnDefineRecoverQuestionsFailedCommand onDefineRecoverQuestionsFailedCommand = new OnDefineRecoverQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDefineRecoverQuestionsFailedCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsFailedCommand);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(Boolean response) {
        // A null or false Boolean is stored and forwarded the same way as true.
        OnDefineRecoverQuestionsSuccessCommand onDefineRecoverQuestionsSuccessCommand = new OnDefineRecoverQuestionsSuccessCommand(response);
        viewCommands.beforeApply(onDefineRecoverQuestionsSuccessCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsSuccess(response);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsSuccessCommand);
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj errorObj) {
        OnGetRecoverQuestionsGroupFailedCommand onGetRecoverQuestionsGroupFailedCommand = new OnGetRecoverQuestionsGroupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupFailedCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupFailedCommand);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(ResponseRecoverQuestionGroup response) {
        // The command keeps the response reference, not a snapshot, until it is applied.
        OnGetRecoverQuestionsGroupSuccessCommand onGetRecoverQuestionsGroupSuccessCommand = new OnGetRecoverQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupSuccessCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupSuccess(response);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Example: hideLoading followed by showLoading while detached replays both on attach, and
        // the view ends up showing the loading state.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(SecurityQuestionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SecurityQuestionsView> {
        HideLoadingCommand() {
            // OneExecutionStateStrategy passed here makes the queue keep this command only until
            // one view has run it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnDefineRecoverQuestionsFailedCommand extends ViewCommand<SecurityQuestionsView> {
        /**
         * Public final fields hold the call's arguments unchanged for replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDefineRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDefineRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
        }
    }

    public class OnDefineRecoverQuestionsSuccessCommand extends ViewCommand<SecurityQuestionsView> {
        /**
         * May be null, since a Boolean is stored without any check.
         */
        public final Boolean response;

        OnDefineRecoverQuestionsSuccessCommand(Boolean response) {
            super("onDefineRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onDefineRecoverQuestionsSuccess(response);
        }
    }

    public class OnGetRecoverQuestionsGroupFailedCommand extends ViewCommand<SecurityQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetRecoverQuestionsGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRecoverQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
        }
    }

    public class OnGetRecoverQuestionsGroupSuccessCommand extends ViewCommand<SecurityQuestionsView> {
        /**
         * Shares the presenter's object rather than a copy.
         */
        public final ResponseRecoverQuestionGroup response;

        OnGetRecoverQuestionsGroupSuccessCommand(ResponseRecoverQuestionGroup response) {
            super("onGetRecoverQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onGetRecoverQuestionsGroupSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SecurityQuestionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.showLoading();
        }
    }
}
