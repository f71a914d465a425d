/*
 * Passes the login-type view calls through Moxy's command queue: each method wraps its arguments
 * in a command, registers it with viewCommands, calls every attached view, then marks the command
 * applied. All four commands use the one-execution strategy, so a command issued while no view is
 * attached stays queued and is applied once to the next view that attaches, then is dropped after
 * it has run.
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoginTypeView$$State extends MvpViewState<LoginTypeView> implements LoginTypeView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to come before the view check so the command is kept even when no view
        // can take it yet.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command stays pending until a view attaches.
        if(hasNotView()) {
            return;
        }

        for(LoginTypeView view : this.views) {
            view.hideLoading();
        }

        // afterApply lets the strategy remove the command now that each attached view has run it.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onAllowedLoginFailed(String errorMessage, ErrorObj errorObj)
    {
        // The message and error object are stored on the command so a delayed replay passes the
        // same values as the live call.
        OnAllowedLoginFailedCommand onAllowedLoginFailedCommand = new OnAllowedLoginFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onAllowedLoginFailedCommand);

        if(hasNotView()) {
            return;
        }

        for(LoginTypeView view : this.views) {
            view.onAllowedLoginFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onAllowedLoginFailedCommand);
    }

    @Override
    public void onAllowedLoginSuccess(int loginTypeResult)
    {
        OnAllowedLoginSuccessCommand onAllowedLoginSuccessCommand = new OnAllowedLoginSuccessCommand(loginTypeResult);
        this.viewCommands.beforeApply(onAllowedLoginSuccessCommand);

        if(hasNotView()) {
            return;
        }

        for(LoginTypeView view : this.views) {
            view.onAllowedLoginSuccess(loginTypeResult);
        }

        this.viewCommands.afterApply(onAllowedLoginSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView()) {
            return;
        }

        for(LoginTypeView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LoginTypeView>
    {
        HideLoadingCommand() {
            // The first argument is the command's tag; the strategy class decides how long the
            // command stays in the queue.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnAllowedLoginFailedCommand extends ViewCommand<LoginTypeView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAllowedLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAllowedLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.onAllowedLoginFailed(errorMessage, errorObj);
        }
    }

    public class OnAllowedLoginSuccessCommand extends ViewCommand<LoginTypeView>
    {
        /**
         * Final, so a delayed replay delivers exactly the login type the presenter received.
         */
        public final int loginTypeResult;

        OnAllowedLoginSuccessCommand(int loginTypeResult) {
            super("onAllowedLoginSuccess", OneExecutionStateStrategy.class);
            this.loginTypeResult = loginTypeResult;
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.onAllowedLoginSuccess(loginTypeResult);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoginTypeView>
    {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginTypeView mvpView) {
            mvpView.showLoading();
        }
    }
}
