/*
 * Relays presenter results to whatever screens are attached, recording each call in Moxy's command
 * queue first. The results cover fetching the biometric settings item map, fetching the default
 * biometric and setting a new default, along with show and hide loading. Every method follows the
 * same order: build a command, beforeApply, return if no view is attached, call each view, then
 * afterApply. Each command uses OneExecutionStateStrategy, so a call issued with no screen
 * attached waits in the queue and is delivered once on the next attach. A call that was already
 * delivered is not repeated.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so presenters can call it as if it were a screen; MvpViewState
 * supplies the attached views and the viewCommands queue used by every method below.
 */
public class BiometricSettingsManagerView$$State extends MvpViewState<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> implements com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView {
    @Override
    public void hideLoading() {
        BiometricSettingsManagerView$$State.HideLoadingCommand hideLoadingCommand = new BiometricSettingsManagerView$$State.HideLoadingCommand();
        // Queuing happens first; if the order were swapped, a hideLoading sent while the screen is
        // detached would be lost and the next view would never receive it.
        viewCommands.beforeApply(hideLoadingCommand);

        // No attached view means no delivery and no afterApply, so the command stays pending.
        if (hasNotView()) return;

        // Calls go straight to the attached views with the original argument values, not through
        // the command.
        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.hideLoading();
        }

        // Marks the command as applied; with OneExecutionStateStrategy that removes it from the
        // queue.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetBiometricSettingsItemMapFailed(String message, ErrorObj errorObj) {
        // Failure of the item-map fetch is queued with its message and error object so a detached
        // screen still learns of it once.
        BiometricSettingsManagerView$$State.OnGetBiometricSettingsItemMapFailedCommand onGetBiometricSettingsItemMapFailedCommand = new BiometricSettingsManagerView$$State.OnGetBiometricSettingsItemMapFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetBiometricSettingsItemMapFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onGetBiometricSettingsItemMapFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetBiometricSettingsItemMapFailedCommand);
    }

    @Override
    public void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput output) {
        // The output object is held by the command until it is applied, keeping it reachable while
        // the screen is away.
        BiometricSettingsManagerView$$State.OnGetBiometricSettingsItemMapSuccessCommand onGetBiometricSettingsItemMapSuccessCommand = new BiometricSettingsManagerView$$State.OnGetBiometricSettingsItemMapSuccessCommand(output);
        viewCommands.beforeApply(onGetBiometricSettingsItemMapSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onGetBiometricSettingsItemMapSuccess(output);
        }

        viewCommands.afterApply(onGetBiometricSettingsItemMapSuccessCommand);
    }

    @Override
    public void onGetDefaultBiometricFailed(String message, ErrorObj errorObj) {
        // Stored as its own command type, separate from the set-default failure, so each failure
        // replays into its own view method.
        BiometricSettingsManagerView$$State.OnGetDefaultBiometricFailedCommand onGetDefaultBiometricFailedCommand = new BiometricSettingsManagerView$$State.OnGetDefaultBiometricFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetDefaultBiometricFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onGetDefaultBiometricFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetDefaultBiometricFailedCommand);
    }

    @Override
    public void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput output) {
        // The default login result is passed through untouched; this class never inspects it.
        BiometricSettingsManagerView$$State.OnGetDefaultBiometricSuccessCommand onGetDefaultBiometricSuccessCommand = new BiometricSettingsManagerView$$State.OnGetDefaultBiometricSuccessCommand(output);
        viewCommands.beforeApply(onGetDefaultBiometricSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onGetDefaultBiometricSuccess(output);
        }

        viewCommands.afterApply(onGetDefaultBiometricSuccessCommand);
    }

    @Override
    public void onSetNewDefaultBiometricFailed(String message, ErrorObj errorObj) {
        // Both failure arguments are kept on the command as given; nothing here checks them for
        // null before storing or forwarding.
        BiometricSettingsManagerView$$State.OnSetNewDefaultBiometricFailedCommand onSetNewDefaultBiometricFailedCommand = new BiometricSettingsManagerView$$State.OnSetNewDefaultBiometricFailedCommand(message, errorObj);
        viewCommands.beforeApply(onSetNewDefaultBiometricFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onSetNewDefaultBiometricFailed(message, errorObj);
        }

        viewCommands.afterApply(onSetNewDefaultBiometricFailedCommand);
    }

    @Override
    public void onSetNewDefaultBiometricSuccess() {
        // Even with no arguments the success is recorded, so a screen that attaches after the
        // change still gets the notice once.
        BiometricSettingsManagerView$$State.OnSetNewDefaultBiometricSuccessCommand onSetNewDefaultBiometricSuccessCommand = new BiometricSettingsManagerView$$State.OnSetNewDefaultBiometricSuccessCommand();
        viewCommands.beforeApply(onSetNewDefaultBiometricSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.onSetNewDefaultBiometricSuccess();
        }

        viewCommands.afterApply(onSetNewDefaultBiometricSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Show and hide are separate commands; if both are issued while detached, both remain
        // queued and replay in the order they were added.
        BiometricSettingsManagerView$$State.ShowLoadingCommand showLoadingCommand = new BiometricSettingsManagerView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * A data-free command whose apply just re-issues hideLoading on the view being attached.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        HideLoadingCommand() {
            // The first argument names the view method as the command tag; the second picks the
            // queue strategy.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the set-default failure details in public final fields so the queue can pass them back
     * on replay.
     */
    public class OnSetNewDefaultBiometricFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSetNewDefaultBiometricFailedCommand(String message, ErrorObj errorObj) {
            super("onSetNewDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onSetNewDefaultBiometricFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries nothing; its only job is to re-issue onSetNewDefaultBiometricSuccess for a screen
     * that missed it.
     */
    public class OnSetNewDefaultBiometricSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        OnSetNewDefaultBiometricSuccessCommand() {
            super("onSetNewDefaultBiometricSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onSetNewDefaultBiometricSuccess();
        }
    }

    /**
     * Paired with OnGetDefaultBiometricSuccessCommand; both use the same strategy, so whichever
     * was issued while detached is replayed once.
     */
    public class OnGetDefaultBiometricFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetDefaultBiometricFailedCommand(String message, ErrorObj errorObj) {
            super("onGetDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onGetDefaultBiometricFailed(errorMessage, errorObj);
        }
    }

    /**
     * The output field is final, so the value replayed is always the one passed at construction.
     */
    public class OnGetDefaultBiometricSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        public final DefaultBiometricLoginOutput output;

        OnGetDefaultBiometricSuccessCommand(DefaultBiometricLoginOutput output) {
            super("onGetDefaultBiometricSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onGetDefaultBiometricSuccess(output);
        }
    }

    /**
     * Mirrors the other failure commands: message is stored as errorMessage and handed back first
     * in apply.
     */
    public class OnGetBiometricSettingsItemMapFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetBiometricSettingsItemMapFailedCommand(String message, ErrorObj errorObj) {
            super("onGetBiometricSettingsItemMapFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onGetBiometricSettingsItemMapFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the item-map output reference as given; it is read only when apply runs.
     */
    public class OnGetBiometricSettingsItemMapSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView> {
        public final BiometricSettingsItemMapOutput output;

        OnGetBiometricSettingsItemMapSuccessCommand(BiometricSettingsItemMapOutput output) {
            super("onGetBiometricSettingsItemMapSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView mvpView) {
            mvpView.onGetBiometricSettingsItemMapSuccess(output);
        }
    }
}
