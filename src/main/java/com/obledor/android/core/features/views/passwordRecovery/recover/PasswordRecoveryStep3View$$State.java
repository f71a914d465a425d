/*
 * Stands in for a PasswordRecoveryStep3View, recording every loading, token, password-recovery and
 * login callback as a Moxy command so none is lost while the screen is detached. Each of the eight
 * methods wraps its arguments in a command and queues it with beforeApply. It then stops if no
 * view is attached, or else calls every attached view and clears the command with afterApply. The
 * nested command classes hold the arguments as final fields and replay the same call through apply
 * when a view attaches later. Because every command uses OneExecutionStateStrategy, a call reaches
 * a screen once and is then dropped.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views set of attached screens and the viewCommands queue used by every
 * method below.
 */
public class PasswordRecoveryStep3View$$State extends MvpViewState<PasswordRecoveryStep3View> implements PasswordRecoveryStep3View {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queues the command before any view sees it, so the call survives if nothing is attached.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here leaves the command in the queue; when a screen attaches, Moxy runs its
        // apply and then removes it.
        if (hasNotView()) {
            return;
        }

        // If two views are attached, both are called here, yet the command is cleared only once
        // afterwards.
        for (PasswordRecoveryStep3View view : views) {
            view.hideLoading();
        }

        // Runs only when at least one view was called; it takes the command out of the queue so it
        // is not replayed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj) {
        OnGetSendRecoverTokenFailedCommand onGetSendRecoverTokenFailedCommand = new OnGetSendRecoverTokenFailedCommand(errorMessage, errorObj);
        // The error message and error object are captured together so a later replay shows the
        // same failure.
        viewCommands.beforeApply(onGetSendRecoverTokenFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onGetSendRecoverTokenFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSendRecoverTokenFailedCommand);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
        // The response is held by reference; the command does not copy it.
        OnGetSendRecoverTokenSuccessCommand onGetSendRecoverTokenSuccessCommand = new OnGetSendRecoverTokenSuccessCommand(responseGenericConfirmation);
        viewCommands.beforeApply(onGetSendRecoverTokenSuccessCommand);

        // While detached, a token-send success waits here for the next attached screen.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onGetSendRecoverTokenSuccess(responseGenericConfirmation);
        }

        viewCommands.afterApply(onGetSendRecoverTokenSuccessCommand);
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        // Login failures follow the same queue-then-deliver path as the recovery callbacks.
        OnLoginFailedCommand onLoginFailedCommand = new OnLoginFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onLoginFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onLoginFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onLoginFailedCommand);
    }

    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {
        OnLoginSuccessCommand onLoginSuccessCommand = new OnLoginSuccessCommand(responseLogin);
        viewCommands.beforeApply(onLoginSuccessCommand);

        // If the screen is detached when login succeeds, the ResponseLogin stays in the queued
        // command until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onLoginSuccess(responseLogin);
        }

        viewCommands.afterApply(onLoginSuccessCommand);
    }

    @Override
    public void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj) {
        // Built with the message and error object exactly as received; null values are stored and
        // passed on unchanged.
        OnRecoverPasswordFailedCommand onRecoverPasswordFailedCommand = new OnRecoverPasswordFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onRecoverPasswordFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onRecoverPasswordFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onRecoverPasswordFailedCommand);
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput) {
        // The PasswordRecoveryOutput is stored in the command so a reattached screen still
        // receives it.
        OnRecoverPasswordSuccessCommand onRecoverPasswordSuccessCommand = new OnRecoverPasswordSuccessCommand(passwordRecoveryOutput);
        viewCommands.beforeApply(onRecoverPasswordSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.onRecoverPasswordSuccess(passwordRecoveryOutput);
        }

        viewCommands.afterApply(onRecoverPasswordSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If showLoading and hideLoading are both called while detached, both commands queue in
        // that order and the next screen ends with loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep3View view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading; the tag passed to the superclass is the name of the view method.
     */
    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep3View> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.hideLoading();
        }
    }

    /**
     * Carries the token-send failure's message and error object as public final fields for replay.
     */
    public class OnGetSendRecoverTokenFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSendRecoverTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSendRecoverTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onGetSendRecoverTokenFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays a token-send success with the response captured when the call was made.
     */
    public class OnGetSendRecoverTokenSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final ResponseGenericConfirmation responseGenericConfirmation;

        OnGetSendRecoverTokenSuccessCommand(ResponseGenericConfirmation responseGenericConfirmation) {
            super("onGetSendRecoverTokenSuccess", OneExecutionStateStrategy.class);
            this.responseGenericConfirmation = responseGenericConfirmation;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onGetSendRecoverTokenSuccess(this.responseGenericConfirmation);
        }
    }

    /**
     * Holds a login failure's message and error object; apply passes them in the same order the
     * view method takes them.
     */
    public class OnLoginFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onLoginFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays onLoginSuccess with the stored ResponseLogin.
     */
    public class OnLoginSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final ResponseLogin responseLogin;

        OnLoginSuccessCommand(ResponseLogin responseLogin) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.responseLogin = responseLogin;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onLoginSuccess(this.responseLogin);
        }
    }

    /**
     * Keeps a password-recovery failure for a screen that attaches after the call.
     */
    public class OnRecoverPasswordFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRecoverPasswordFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRecoverPasswordFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onRecoverPasswordFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the recovery output; apply hands the same reference to the view.
     */
    public class OnRecoverPasswordSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final PasswordRecoveryOutput passwordRecoveryOutput;

        OnRecoverPasswordSuccessCommand(PasswordRecoveryOutput passwordRecoveryOutput) {
            super("onRecoverPasswordSuccess", OneExecutionStateStrategy.class);
            this.passwordRecoveryOutput = passwordRecoveryOutput;
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.onRecoverPasswordSuccess(this.passwordRecoveryOutput);
        }
    }

    /**
     * Replays showLoading with no arguments; OneExecutionStateStrategy drops it once applied.
     */
    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep3View> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep3View view) {
            view.showLoading();
        }
    }
}
