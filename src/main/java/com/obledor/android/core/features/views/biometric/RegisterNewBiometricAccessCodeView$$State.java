/*
 * Forwards the result of registering a new biometric access code, along with loading show and hide
 * calls, from a presenter to whatever screens are attached, using Moxy's MvpViewState. Every
 * method builds a command and queues it, then returns early when no view is attached. Otherwise it
 * delivers the call to each view and finally marks it applied. All commands use
 * OneExecutionStateStrategy, so a call made while the screen is gone is delivered once on the next
 * attach. A call that already reached a view is not repeated.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this class in place of a real view; attached views and the pending
 * command list come from MvpViewState.
 */
public class RegisterNewBiometricAccessCodeView$$State extends MvpViewState<com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView> implements com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView {
    @Override
    public void hideLoading() {
        RegisterNewBiometricAccessCodeView$$State.HideLoadingCommand hideLoadingCommand = new RegisterNewBiometricAccessCodeView$$State.HideLoadingCommand();
        // beforeApply must run before hasNotView, otherwise a call made while detached would never
        // be queued.
        viewCommands.beforeApply(hideLoadingCommand);

        // When no view is attached, delivery and afterApply are both skipped, leaving the command
        // for the next attach.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView view : views) {
            view.hideLoading();
        }

        // Removes the now-delivered command from the queue under this strategy.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj) {
        // Message and error object travel together in the command so a replay gives the view the
        // same failure details.
        RegisterNewBiometricAccessCodeView$$State.OnRegisterNewBiometricAccessFailedCommand onRegisterNewBiometricAccessFailedCommand = new RegisterNewBiometricAccessCodeView$$State.OnRegisterNewBiometricAccessFailedCommand(message, errorObj);
        viewCommands.beforeApply(onRegisterNewBiometricAccessFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView view : views) {
            view.onRegisterNewBiometricAccessFailed(message, errorObj);
        }

        viewCommands.afterApply(onRegisterNewBiometricAccessFailedCommand);
    }

    @Override
    public void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode response) {
        // The registration response is kept by reference in the command until it is applied.
        RegisterNewBiometricAccessCodeView$$State.OnRegisterNewBiometricAccessSuccessCommand onRegisterNewBiometricAccessSuccessCommand = new RegisterNewBiometricAccessCodeView$$State.OnRegisterNewBiometricAccessSuccessCommand(response);
        viewCommands.beforeApply(onRegisterNewBiometricAccessSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView view : views) {
            view.onRegisterNewBiometricAccessSuccess(response);
        }

        viewCommands.afterApply(onRegisterNewBiometricAccessSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Shares the queue with hideLoading; both stay pending, in call order, if the screen is
        // detached.
        RegisterNewBiometricAccessCodeView$$State.ShowLoadingCommand showLoadingCommand = new RegisterNewBiometricAccessCodeView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * A no-data command that just re-invokes hideLoading during replay.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView> {
        HideLoadingCommand() {
            // Tag and strategy class passed to ViewCommand; the tag is the view method name.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the failure details in public final fields, set once here and read back by apply.
     */
    public class OnRegisterNewBiometricAccessFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRegisterNewBiometricAccessFailedCommand(String message, ErrorObj errorObj) {
            super("onRegisterNewBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView mvpView) {
            mvpView.onRegisterNewBiometricAccessFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays onRegisterNewBiometricAccessSuccess with the stored response for a view that
     * attaches later.
     */
    public class OnRegisterNewBiometricAccessSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView> {
        public final ResponseRegisterNewBiometricAccessCode response;

        OnRegisterNewBiometricAccessSuccessCommand(ResponseRegisterNewBiometricAccessCode response) {
            super("onRegisterNewBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView mvpView) {
            mvpView.onRegisterNewBiometricAccessSuccess(response);
        }
    }
}
