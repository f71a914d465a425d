/*
 * Relays login view calls from a presenter to every attached MultiStepLoginView, and records each
 * call so it can be replayed later. Each view method wraps its arguments in a nested command and
 * hands it to viewCommands.beforeApply. It then calls the same method on each attached view and
 * finally calls afterApply. Every command uses OneExecutionStateStrategy. A call made while no
 * view is attached therefore stays queued, and Moxy replays it on the next attach and then drops
 * it. Each command's apply re-issues its method with the stored arguments, which is what makes
 * that replay reproduce the original call.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object as if it were the view, since it implements MultiStepLoginView; the
 * views set and viewCommands queue it uses come from Moxy's MvpViewState.
 */
public class MultiStepLoginView$$State extends MvpViewState<MultiStepLoginView> implements MultiStepLoginView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come before the hasNotView check, because it is what puts the command
        // in the queue; if it were moved after the early return, a hideLoading issued while
        // detached would be lost instead of replayed.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command stays queued; on attach Moxy applies it
        // to the new view and then removes it.
        if (hasNotView()) {
            return;
        }

        // hasNotView has already ruled out a null or empty views set, so this loop reaches at
        // least one view.
        for (MultiStepLoginView view : views) {
            view.hideLoading();
        }

        // afterApply runs only after all attached views got the call; this strategy then removes
        // the command, so a later reattach does not hide the loading indicator a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        // The message and ErrorObj are stored by reference, so any change the caller makes to
        // errorObj before a replay is seen by the replayed call.
        OnLoginFailedCommand onLoginFailedCommand = new OnLoginFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onLoginFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (MultiStepLoginView view : views) {
            view.onLoginFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onLoginFailedCommand);
    }

    @Override
    public void onLoginSuccess(ResponseLogin response) {
        // Example: with no view attached, onLoginSuccess(r) leaves the queue holding one
        // OnLoginSuccessCommand(r) and calls nothing. When a view attaches, Moxy runs apply, so
        // view.onLoginSuccess(r) runs once, and the command is removed.
        OnLoginSuccessCommand onLoginSuccessCommand = new OnLoginSuccessCommand(response);
        this.viewCommands.beforeApply(onLoginSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (MultiStepLoginView view : views) {
            view.onLoginSuccess(response);
        }

        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // deniedPermissions is kept as the same list object, not copied, so the replayed call
        // receives whatever the list holds at replay time.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (MultiStepLoginView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (MultiStepLoginView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // This has the same arguments as onMandatoryPermissionsFailed but a separate command type
        // and tag, so both can wait in the queue together and replay in the order they were
        // called.
        UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        if (hasNotView()) {
            return;
        }

        for (MultiStepLoginView view : views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    public class HideLoadingCommand extends ViewCommand<MultiStepLoginView> {
        HideLoadingCommand() {
            // The tag matches the method name; the strategy class, not the tag, decides that the
            // command stays queued only until its first execution.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MultiStepLoginView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnLoginFailedCommand extends ViewCommand<MultiStepLoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MultiStepLoginView mvpView) {
            mvpView.onLoginFailed(errorMessage, errorObj);
        }
    }

    public class OnLoginSuccessCommand extends ViewCommand<MultiStepLoginView> {
        public final ResponseLogin response;

        OnLoginSuccessCommand(ResponseLogin response) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MultiStepLoginView mvpView) {
            mvpView.onLoginSuccess(response);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<MultiStepLoginView> {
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
        public void apply(MultiStepLoginView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MultiStepLoginView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MultiStepLoginView mvpView) {
            mvpView.showLoading();
        }
    }

    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<MultiStepLoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(MultiStepLoginView mvpView) {
            mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }
}
