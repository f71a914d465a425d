/*
 * Stands between a presenter and the biometric settings details screens. Each view method wraps
 * its arguments in a command object and hands it to Moxy's command queue. It then forwards the
 * call to every attached view and finally tells the queue the command was applied. All commands
 * here use OneExecutionStateStrategy, so a call made while no view is attached stays queued and is
 * delivered once when a view attaches. A call that already reached a view is dropped from the
 * queue. The nested command classes hold the arguments in final fields so the queue can replay the
 * call later through apply.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters talk to this object rather than to a screen directly; the views list and viewCommands
 * queue it uses are inherited from MvpViewState, which keeps the set of attached views and the
 * commands still waiting to be delivered.
 */
public class BiometricSettingsDetailsView$$State extends MvpViewState<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> implements com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView {
    @Override
    public void hideLoading() {
        BiometricSettingsDetailsView$$State.HideLoadingCommand hideLoadingCommand = new BiometricSettingsDetailsView$$State.HideLoadingCommand();
        // The command is handed to the queue before the view check, so a call made while no screen
        // is attached is kept rather than lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method returns here and skips afterApply, leaving the command
        // queued so it runs once when a view attaches.
        if (hasNotView()) return;

        // Every attached view receives the live call directly; the command object only matters for
        // replay.
        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.hideLoading();
        }

        // Reached only after delivery; under OneExecutionStateStrategy this removes the command,
        // so a screen reattaching later does not get the same call a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onChangeBiometricStatusFailed(String message, ErrorObj errorObj) {
        // Both the message and the error object are captured in the command, so a failure reported
        // while detached reaches the next view with the same values.
        BiometricSettingsDetailsView$$State.OnChangeBiometricStatusFailedCommand onChangeBiometricStatusFailedCommand = new BiometricSettingsDetailsView$$State.OnChangeBiometricStatusFailedCommand(message, errorObj);
        viewCommands.beforeApply(onChangeBiometricStatusFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.onChangeBiometricStatusFailed(message, errorObj);
        }

        viewCommands.afterApply(onChangeBiometricStatusFailedCommand);
    }

    @Override
    public void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput output) {
        BiometricSettingsDetailsView$$State.OnChangeBiometricStatusSuccessCommand onChangeBiometricStatusSuccessCommand = new BiometricSettingsDetailsView$$State.OnChangeBiometricStatusSuccessCommand(output);
        viewCommands.beforeApply(onChangeBiometricStatusSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.onChangeBiometricStatusSuccess(output);
        }

        viewCommands.afterApply(onChangeBiometricStatusSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> list) {
        // The list is stored by reference, so changes the caller makes to it before a queued
        // replay are visible to the view that receives it.
        BiometricSettingsDetailsView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new BiometricSettingsDetailsView$$State.OnMandatoryPermissionsFailedCommand(message, errorObj, list);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.onMandatoryPermissionsFailed(message, errorObj, list);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {
        BiometricSettingsDetailsView$$State.OnMandatoryPermissionsSuccessCommand onMandatoryPermissionsSuccessCommand = new BiometricSettingsDetailsView$$State.OnMandatoryPermissionsSuccessCommand(credentialType);
        viewCommands.beforeApply(onMandatoryPermissionsSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.onMandatoryPermissionsSuccess(credentialType);
        }

        viewCommands.afterApply(onMandatoryPermissionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        BiometricSettingsDetailsView$$State.ShowLoadingCommand showLoadingCommand = new BiometricSettingsDetailsView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> list) {
        // Same argument shape as onMandatoryPermissionsFailed, but recorded as its own command
        // type so the queue replays the matching view method.
        BiometricSettingsDetailsView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new BiometricSettingsDetailsView$$State.UserInvalidateMandatoryPermissionCommand(message, errorObj, list);
        viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView view : views) {
            view.userInvalidateMandatoryPermission(message, errorObj, list);
        }

        viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Holds no data; replaying it simply calls hideLoading on the attaching view.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        HideLoadingCommand() {
            // The tag is the view method name and the strategy class tells the queue how to keep
            // or drop this command around beforeApply and afterApply.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        /**
         * Fields are public and final, set once in the constructor; message arrives as
         * errorMessage and list as deniedPermissions, and apply passes them back in that same
         * order.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        UserInvalidateMandatoryPermissionCommand(String message, ErrorObj errorObj, List<String> list) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
            this.deniedPermissions = list;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Stores the same three values as the user-invalidate command but its apply calls
     * onMandatoryPermissionsFailed, so the two stay distinct when queued.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String message, ErrorObj errorObj, List<String> list) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
            this.deniedPermissions = list;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class OnMandatoryPermissionsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        /**
         * The credential type given to onMandatoryPermissionsSuccess, kept for a later replay.
         */
        public final CredentialType credentialType;

        OnMandatoryPermissionsSuccessCommand(CredentialType credentialType) {
            super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
            this.credentialType = credentialType;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.onMandatoryPermissionsSuccess(credentialType);
        }
    }

    /**
     * Captures a change-status failure while detached; apply hands the stored message and error
     * object back in constructor order.
     */
    public class OnChangeBiometricStatusFailedCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeBiometricStatusFailedCommand(String message, ErrorObj errorObj) {
            super("onChangeBiometricStatusFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.onChangeBiometricStatusFailed(errorMessage, errorObj);
        }
    }

    public class OnChangeBiometricStatusSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView> {
        /**
         * The success result exactly as received; nothing is read from it here, it is only passed
         * on to the view.
         */
        public final ChangeBiometricStatusOutput output;

        OnChangeBiometricStatusSuccessCommand(ChangeBiometricStatusOutput output) {
            super("onChangeBiometricStatusSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView mvpView) {
            mvpView.onChangeBiometricStatusSuccess(output);
        }
    }
}
