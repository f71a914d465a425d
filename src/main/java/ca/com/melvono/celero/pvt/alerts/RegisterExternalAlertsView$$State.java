/*
 * Relays the four view calls of the external-alerts screen through the Moxy view state, so a
 * presenter can make them whether or not a view is attached. Each call wraps its arguments in a
 * command and lets the command queue record it. It then forwards the call to every attached view
 * and marks the command applied. Every command uses OneExecutionStateStrategy, so a call made
 * while no view is attached waits in the queue and runs once when a view attaches.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegisterExternalAlertsView$$State extends MvpViewState<RegisterExternalAlertsView> implements RegisterExternalAlertsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is recorded before the view check, so returning early leaves it queued and a
        // view attached later still receives it.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for(RegisterExternalAlertsView registerExternalAlertsView : views) {
            registerExternalAlertsView.hideLoading();
        }

        // Reached only after every attached view has run the call; afterApply lets the strategy
        // drop the command so it is not replayed on the next attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onRegisterExternalAlertFailed(String errorMessage, ErrorObj eObj) {
        // The message and error object are captured in the command, so a deferred replay hands a
        // later view the same values.
        OnRegisterExternalAlertFailedCommand onRegisterExternalAlertFailedCommand = new OnRegisterExternalAlertFailedCommand(errorMessage, eObj);
        viewCommands.beforeApply(onRegisterExternalAlertFailedCommand);
        if (hasNotView()) {
            return;
        }

        for(RegisterExternalAlertsView registerExternalAlertsView : views) {
            registerExternalAlertsView.onRegisterExternalAlertFailed(errorMessage, eObj);
        }

        viewCommands.afterApply(onRegisterExternalAlertFailedCommand);
    }

    @Override
    public void onRegisterExternalAlertSuccess(ResponseObjectResultDefault response) {
        OnRegisterExternalAlertSuccessCommand onRegisterExternalAlertSuccessCommand = new OnRegisterExternalAlertSuccessCommand(response);
        viewCommands.beforeApply(onRegisterExternalAlertSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for(RegisterExternalAlertsView registerExternalAlertsView : views) {
            registerExternalAlertsView.onRegisterExternalAlertSuccess(response);
        }

        viewCommands.afterApply(onRegisterExternalAlertSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for(RegisterExternalAlertsView registerExternalAlertsView : views) {
            registerExternalAlertsView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replayable form of the success call; apply passes the stored response to one view at a time.
     */
    public class OnRegisterExternalAlertSuccessCommand extends ViewCommand<RegisterExternalAlertsView> {

        public final ResponseObjectResultDefault response;

        OnRegisterExternalAlertSuccessCommand(ResponseObjectResultDefault response) {
            // The tag names the view method, and the strategy class tells the queue how long to
            // keep this command.
            super("onRegisterExternalAlertSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(RegisterExternalAlertsView mvpView) {
            mvpView.onRegisterExternalAlertSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegisterExternalAlertsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterExternalAlertsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Both failure arguments are stored as final fields, so a deferred apply delivers the values
     * from the moment of the call.
     */
    public class OnRegisterExternalAlertFailedCommand extends ViewCommand<RegisterExternalAlertsView> {
        // Arguments

        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRegisterExternalAlertFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegisterExternalAlertFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RegisterExternalAlertsView mvpView) {
            mvpView.onRegisterExternalAlertFailed(errorMessage, errorObj);
        }
    }

    public class HideLoadingCommand extends ViewCommand<RegisterExternalAlertsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterExternalAlertsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
