/*
 * Stands in for a PasswordRecoveryStep2View so that calls made while no screen is attached are
 * kept and delivered later. Every method follows one pattern: wrap its arguments in a command,
 * hand it to the view-command queue, and return if no view is attached. Otherwise it calls each
 * attached view and marks the command applied. All four commands use OneExecutionStateStrategy, so
 * each call is delivered once and then dropped instead of being replayed on every reattach.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PasswordRecoveryStep2View$$State extends MvpViewState<PasswordRecoveryStep2View> implements PasswordRecoveryStep2View {

    @Override
    public void hideLoading() {
        // The command is built first so the queue holds the call before any view receives it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Under OneExecutionStateStrategy this appends the command to the queue, where it stays
        // until afterApply.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method returns and the command stays queued. Moxy applies it
        // to the next view that attaches, so a showLoading and then a hideLoading made while
        // detached reach that view in that order and leave loading hidden.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments; the command's apply is
        // used only for queued replay.
        for (PasswordRecoveryStep2View view : views) {
            view.hideLoading();
        }

        // This is skipped on the early return. It removes the delivered command so a later
        // reattach does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        OnValidateRecoverQuestionsFailedCommand onValidateRecoverQuestionsFailedCommand = new OnValidateRecoverQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onValidateRecoverQuestionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep2View view : views) {
            view.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onValidateRecoverQuestionsFailedCommand);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean result) {
        OnValidateRecoverQuestionsSuccessCommand onValidateRecoverQuestionsSuccessCommand = new OnValidateRecoverQuestionsSuccessCommand(result);
        viewCommands.beforeApply(onValidateRecoverQuestionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep2View view : views) {
            view.onValidateRecoverQuestionsSuccess(result);
        }

        viewCommands.afterApply(onValidateRecoverQuestionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep2View view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on a view attached after the call; it carries no data.
     */
    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.hideLoading();
        }
    }

    /**
     * Keeps the message and error object passed to onValidateRecoverQuestionsFailed so a view
     * attached later receives the same values.
     */
    public class OnValidateRecoverQuestionsFailedCommand extends ViewCommand<PasswordRecoveryStep2View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.onValidateRecoverQuestionsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the Boolean result as a reference; a null result is stored and passed on unchanged.
     */
    public class OnValidateRecoverQuestionsSuccessCommand extends ViewCommand<PasswordRecoveryStep2View> {
        public final Boolean result;

        OnValidateRecoverQuestionsSuccessCommand(Boolean result) {
            super("onValidateRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.onValidateRecoverQuestionsSuccess(this.result);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.showLoading();
        }
    }
}
