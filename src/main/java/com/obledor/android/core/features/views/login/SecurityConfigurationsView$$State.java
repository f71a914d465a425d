/*
 * Stands in for SecurityConfigurationsView toward a presenter. It queues each call as a command,
 * forwards it to every attached view, then dequeues it. Calls fall into four kinds: loading on and
 * off, fetch success with a ResponseSecurityConfigurations, fetch failure, and
 * mandatory-permission failure. Each kind uses OneExecutionStateStrategy, so an event raised with
 * no view attached waits in viewCommands and is delivered once to the next view that attaches.
 * Each nested command stores the original arguments in final fields and replays them through
 * apply.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and viewCommands queue come from MvpViewState; the presenter holds this object in
 * place of the real view.
 */
public class SecurityConfigurationsView$$State extends MvpViewState<SecurityConfigurationsView> implements SecurityConfigurationsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command must be queued before the attach check, or a hideLoading sent while detached
        // would never reach a view.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, afterApply is skipped, so the command remains queued for replay
        // on attach.
        if (hasNotView()) {
            return;
        }

        for (SecurityConfigurationsView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSecurityConfigurationsFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are held in the command so that a failure reported during detachment can
        // be shown, with the same message and ErrorObj, once a view returns.
        OnGetSecurityConfigurationsFailedCommand onGetSecurityConfigurationsFailedCommand = new OnGetSecurityConfigurationsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetSecurityConfigurationsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SecurityConfigurationsView view : views) {
            view.onGetSecurityConfigurationsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetSecurityConfigurationsFailedCommand);
    }

    @Override
    public void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations response) {
        // Example: the fetch succeeds with response c while the screen is detached. The queue then
        // holds one OnGetSecurityConfigurationsSuccessCommand(c). On attach, apply calls
        // onGetSecurityConfigurationsSuccess(c) once and the command is removed.
        OnGetSecurityConfigurationsSuccessCommand onGetSecurityConfigurationsSuccessCommand = new OnGetSecurityConfigurationsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetSecurityConfigurationsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SecurityConfigurationsView view : views) {
            view.onGetSecurityConfigurationsSuccess(response);
        }

        // afterApply removes the command here, after every view has handled it, so reattaching
        // does not deliver the configurations a second time.
        this.viewCommands.afterApply(onGetSecurityConfigurationsSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // The denied permission list is stored as the same object, so later changes to it by the
        // caller show up in a replay.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SecurityConfigurationsView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This call follows the same queue-first order as the other methods; showLoading issued
        // while detached is replayed on attach, and hideLoading is needed afterwards to clear it.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SecurityConfigurationsView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SecurityConfigurationsView> {
        HideLoadingCommand() {
            // The tag equals the method name, and OneExecutionStateStrategy keeps the command only
            // until its first execution.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityConfigurationsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetSecurityConfigurationsFailedCommand extends ViewCommand<SecurityConfigurationsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSecurityConfigurationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSecurityConfigurationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityConfigurationsView mvpView) {
            mvpView.onGetSecurityConfigurationsFailed(errorMessage, errorObj);
        }
    }

    /**
     * response is the only state the command carries; apply passes it unchanged to the view.
     */
    public class OnGetSecurityConfigurationsSuccessCommand extends ViewCommand<SecurityConfigurationsView> {
        public final ResponseSecurityConfigurations response;

        OnGetSecurityConfigurationsSuccessCommand(ResponseSecurityConfigurations response) {
            super("onGetSecurityConfigurationsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityConfigurationsView mvpView) {
            mvpView.onGetSecurityConfigurationsSuccess(response);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<SecurityConfigurationsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(SecurityConfigurationsView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SecurityConfigurationsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityConfigurationsView mvpView) {
            mvpView.showLoading();
        }
    }
}
