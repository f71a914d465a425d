/*
 * Passes the outcome of deleting a biometric access code, plus loading on and off, from a
 * presenter to the attached screens through Moxy's view state. Each method records a command with
 * viewCommands.beforeApply and stops if no view is attached. Otherwise it calls every view and
 * then afterApply. All four commands use OneExecutionStateStrategy, so a result that arrives while
 * the screen is detached is held and shown once when a view attaches. A result already delivered
 * is not shown again.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands are inherited from MvpViewState; this class adds only the command
 * bookkeeping around each view call.
 */
public class DeleteBiometricAccessCodeView$$State extends MvpViewState<com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView> implements com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView {
    @Override
    public void hideLoading() {
        DeleteBiometricAccessCodeView$$State.HideLoadingCommand hideLoadingCommand = new DeleteBiometricAccessCodeView$$State.HideLoadingCommand();
        // Recording precedes the attach check so the call survives a detached screen.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which is what keeps the command waiting in the queue.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView view : views) {
            view.hideLoading();
        }

        // Clears the delivered command so a later attach does not see hideLoading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj) {
        // The failure message and error object are captured for a possible replay.
        DeleteBiometricAccessCodeView$$State.OnDeleteBiometricAccessFailedCommand onDeleteBiometricAccessFailedCommand = new DeleteBiometricAccessCodeView$$State.OnDeleteBiometricAccessFailedCommand(message, errorObj);
        viewCommands.beforeApply(onDeleteBiometricAccessFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView view : views) {
            view.onDeleteBiometricAccessFailed(message, errorObj);
        }

        viewCommands.afterApply(onDeleteBiometricAccessFailedCommand);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation response) {
        // The confirmation response is stored unchanged; the view decides what to do with it.
        DeleteBiometricAccessCodeView$$State.OnDeleteBiometricAccessSuccessCommand onDeleteBiometricAccessSuccessCommand = new DeleteBiometricAccessCodeView$$State.OnDeleteBiometricAccessSuccessCommand(response);
        viewCommands.beforeApply(onDeleteBiometricAccessSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView view : views) {
            view.onDeleteBiometricAccessSuccess(response);
        }

        viewCommands.afterApply(onDeleteBiometricAccessSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Same sequence as hideLoading, but with its own command so the two replay separately.
        DeleteBiometricAccessCodeView$$State.ShowLoadingCommand showLoadingCommand = new DeleteBiometricAccessCodeView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Has no fields; apply simply calls hideLoading on the given view.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView> {
        HideLoadingCommand() {
            // Tag is the view method name; OneExecutionStateStrategy controls when the queue keeps
            // or drops it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Public final fields keep the arguments exactly as passed to the constructor, ready for
     * apply.
     */
    public class OnDeleteBiometricAccessFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteBiometricAccessFailedCommand(String message, ErrorObj errorObj) {
            super("onDeleteBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView mvpView) {
            mvpView.onDeleteBiometricAccessFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays onDeleteBiometricAccessSuccess with the stored response for a view that attaches
     * after the delete finished.
     */
    public class OnDeleteBiometricAccessSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView> {
        public final ResponseGenericConfirmation response;

        OnDeleteBiometricAccessSuccessCommand(ResponseGenericConfirmation response) {
            super("onDeleteBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView mvpView) {
            mvpView.onDeleteBiometricAccessSuccess(response);
        }
    }
}
