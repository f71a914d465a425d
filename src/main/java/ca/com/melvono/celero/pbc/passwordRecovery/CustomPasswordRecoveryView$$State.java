/*
 * Relays view calls from the presenter to every attached CustomPasswordRecoveryView and keeps
 * undelivered calls for views that attach later. Each interface method builds a ViewCommand
 * holding its arguments and registers it with viewCommands.beforeApply. Only when at least one
 * view is attached does it invoke the same method on each view and then call afterApply. All
 * commands use OneExecutionStateStrategy, under which a command stays queued until delivered once
 * and is then removed. A call made while no view is attached is therefore replayed on the next
 * attach, and not again after that. Each inner command class carries a tag equal to its method
 * name and an apply that repeats the call.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomPasswordRecoveryView$$State extends MvpViewState<CustomPasswordRecoveryView> implements CustomPasswordRecoveryView {

    /**
     * Follows the same order as every method below: queue the command, deliver it to all views,
     * then mark it delivered.
     */
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering before delivery is what lets the call survive when no view is attached.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, afterApply is skipped, so the command stays queued for replay.
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView hideLoading : this.views) {
                hideLoading.hideLoading();
            }
            // Runs only after every attached view has executed the method, so the command leaves
            // the queue only once it has been delivered.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void onEmailTokenSendFailed(String str, ErrorObj errorObj) {
        // The arguments are captured in the command, so a replay shows the same message and error
        // object.
        OnEmailTokenSendFailedCommand onEmailTokenSendFailedCommand = new OnEmailTokenSendFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onEmailTokenSendFailedCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView onEmailTokenSendFailed : this.views) {
                onEmailTokenSendFailed.onEmailTokenSendFailed(str, errorObj);
            }
            this.viewCommands.afterApply(onEmailTokenSendFailedCommand);
        }
    }

    public void onEmailTokenSendSuccess() {
        OnEmailTokenSendSuccessCommand onEmailTokenSendSuccessCommand = new OnEmailTokenSendSuccessCommand();
        this.viewCommands.beforeApply(onEmailTokenSendSuccessCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView onEmailTokenSendSuccess : this.views) {
                onEmailTokenSendSuccess.onEmailTokenSendSuccess();
            }
            this.viewCommands.afterApply(onEmailTokenSendSuccessCommand);
        }
    }

    public void onLoginRecoveryFailed(String str, ErrorObj errorObj) {
        // As with the email-token failure, the message and error object are stored for a possible
        // replay.
        OnLoginRecoveryFailedCommand onLoginRecoveryFailedCommand = new OnLoginRecoveryFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onLoginRecoveryFailedCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView onLoginRecoveryFailed : this.views) {
                onLoginRecoveryFailed.onLoginRecoveryFailed(str, errorObj);
            }
            this.viewCommands.afterApply(onLoginRecoveryFailedCommand);
        }
    }

    public void onLoginRecoverySuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        // The command holds the response object until delivery, and a later replay passes the same
        // instance.
        OnLoginRecoverySuccessCommand onLoginRecoverySuccessCommand = new OnLoginRecoverySuccessCommand(responseObjectResultDefault);
        this.viewCommands.beforeApply(onLoginRecoverySuccessCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView onLoginRecoverySuccess : this.views) {
                onLoginRecoverySuccess.onLoginRecoverySuccess(responseObjectResultDefault);
            }
            this.viewCommands.afterApply(onLoginRecoverySuccessCommand);
        }
    }

    /**
     * Reached when the token request succeeded but the server's result flag reported failure.
     */
    public void onLoginRecoveryWrongOTP() {
        OnLoginRecoveryWrongOTPCommand onLoginRecoveryWrongOTPCommand = new OnLoginRecoveryWrongOTPCommand();
        this.viewCommands.beforeApply(onLoginRecoveryWrongOTPCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView onLoginRecoveryWrongOTP : this.views) {
                onLoginRecoveryWrongOTP.onLoginRecoveryWrongOTP();
            }
            this.viewCommands.afterApply(onLoginRecoveryWrongOTPCommand);
        }
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // If both showLoading and hideLoading are issued while no view is attached, both stay
        // queued and replay in the order they were issued.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (CustomPasswordRecoveryView showLoading : this.views) {
                showLoading.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Command for hideLoading; as a one-shot command it is replayed at most once after a view
     * attaches.
     */
    public class HideLoadingCommand extends ViewCommand<CustomPasswordRecoveryView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.hideLoading();
        }
    }

    public class OnEmailTokenSendFailedCommand extends ViewCommand<CustomPasswordRecoveryView> {
        /**
         * Kept on the command so a view attaching later receives the original message.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnEmailTokenSendFailedCommand(String str, ErrorObj errorObj) {
            super("onEmailTokenSendFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.onEmailTokenSendFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnEmailTokenSendSuccessCommand extends ViewCommand<CustomPasswordRecoveryView> {
        OnEmailTokenSendSuccessCommand() {
            super("onEmailTokenSendSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.onEmailTokenSendSuccess();
        }
    }

    public class OnLoginRecoveryFailedCommand extends ViewCommand<CustomPasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLoginRecoveryFailedCommand(String str, ErrorObj errorObj) {
            super("onLoginRecoveryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.onLoginRecoveryFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnLoginRecoverySuccessCommand extends ViewCommand<CustomPasswordRecoveryView> {
        /**
         * The body from the validation request, passed unchanged to the view.
         */
        public final ResponseObjectResultDefault response;

        OnLoginRecoverySuccessCommand(ResponseObjectResultDefault responseObjectResultDefault) {
            super("onLoginRecoverySuccess", OneExecutionStateStrategy.class);
            this.response = responseObjectResultDefault;
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.onLoginRecoverySuccess(this.response);
        }
    }

    /**
     * Takes no arguments, so the command carries only its tag and strategy.
     */
    public class OnLoginRecoveryWrongOTPCommand extends ViewCommand<CustomPasswordRecoveryView> {
        OnLoginRecoveryWrongOTPCommand() {
            super("onLoginRecoveryWrongOTP", OneExecutionStateStrategy.class);
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.onLoginRecoveryWrongOTP();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomPasswordRecoveryView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CustomPasswordRecoveryView customPasswordRecoveryView) {
            customPasswordRecoveryView.showLoading();
        }
    }
}
