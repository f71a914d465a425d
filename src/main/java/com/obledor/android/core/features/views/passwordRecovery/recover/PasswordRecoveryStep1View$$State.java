/*
 * Wraps every PasswordRecoveryStep1View call in a Moxy ViewCommand so it can reach a view that is
 * not attached yet. Each method builds a command holding its arguments and registers it with the
 * inherited viewCommands queue. If no view is attached it stops there, leaving the command queued.
 * Otherwise it forwards the call to every attached view and then reports the command as applied.
 * The nested command classes store the arguments and replay them through apply. All of them use
 * OneExecutionStateStrategy, so a command stays queued only until one view has received it.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views (the attached views) and viewCommands (the pending queue) come from MvpViewState and are
 * shared by all methods here, so any new callback added to the view interface needs a matching
 * method and command class.
 */
public class PasswordRecoveryStep1View$$State extends MvpViewState<PasswordRecoveryStep1View> implements PasswordRecoveryStep1View {

    @Override
    public void hideLoading() {
        // beforeApply runs before the attach check so the command is queued even when no view is
        // present. For example, showLoading then hideLoading called while detached leave both
        // queued, and on attach the view gets showLoading followed by hideLoading.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply, which is what keeps the command pending for replay.
        // Calling afterApply before this check would lose every call made while the screen is
        // detached.
        if (hasNotView()) {
            return;
        }

        // Calls the view directly rather than through the command's apply. With two attached
        // views, both receive the same call once.
        for (PasswordRecoveryStep1View view : views) {
            view.hideLoading();
        }

        // afterApply lets OneExecutionStateStrategy drop the command, so a view that attaches
        // later is not handed hideLoading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj) {
        // The command keeps references to errorMessage and errorObj, not copies. A replay after
        // reattach delivers these same objects.
        OnGetIdentityKeysFailedCommand onGetIdentityKeysFailedCommand = new OnGetIdentityKeysFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetIdentityKeysFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.onGetIdentityKeysFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetIdentityKeysFailedCommand);
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys) {
        OnGetIdentityKeysSuccessCommand onGetIdentityKeysSuccessCommand = new OnGetIdentityKeysSuccessCommand(responseIdentityKeys);
        // Same queue-then-forward order as hideLoading. A success delivered while detached waits
        // in viewCommands until a view attaches.
        viewCommands.beforeApply(onGetIdentityKeysSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.onGetIdentityKeysSuccess(responseIdentityKeys);
        }

        viewCommands.afterApply(onGetIdentityKeysSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> permissions) {
        // permissions is stored as given, so changes the caller makes to that list before replay
        // are what the view eventually sees.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, permissions);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, permissions);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj) {
        // Failure and success for user validation are separate commands, so both can sit in the
        // queue together if both are called while detached.
        OnValidateRecoverUserFailedCommand onValidateRecoverUserFailedCommand = new OnValidateRecoverUserFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onValidateRecoverUserFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.onValidateRecoverUserFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onValidateRecoverUserFailedCommand);
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseValidateRecoverUser) {
        OnValidateRecoverUserSuccessCommand onValidateRecoverUserSuccessCommand = new OnValidateRecoverUserSuccessCommand(responseValidateRecoverUser);
        viewCommands.beforeApply(onValidateRecoverUserSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.onValidateRecoverUserSuccess(responseValidateRecoverUser);
        }

        viewCommands.afterApply(onValidateRecoverUserSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this is queued before the view check and removed after delivery by its
        // one-execution strategy.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryStep1View view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The constructor fixes the command tag and strategy class that viewCommands uses to decide
     * how the command is kept and removed.
     */
    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.hideLoading();
        }
    }

    /**
     * Public final fields hold the exact arguments from the original call, and apply passes them
     * back unchanged.
     */
    public class OnGetIdentityKeysFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetIdentityKeysFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetIdentityKeysFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.onGetIdentityKeysFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the ResponseIdentityKeys so a result that arrives while detached can still reach the
     * view.
     */
    public class OnGetIdentityKeysSuccessCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final ResponseIdentityKeys responseIdentityKeys;

        OnGetIdentityKeysSuccessCommand(ResponseIdentityKeys responseIdentityKeys) {
            super("onGetIdentityKeysSuccess", OneExecutionStateStrategy.class);
            this.responseIdentityKeys = responseIdentityKeys;
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.onGetIdentityKeysSuccess(this.responseIdentityKeys);
        }
    }

    /**
     * Keeps all three arguments of the permission failure, including the permissions list, for
     * delivery on replay.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> permissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.permissions = permissions;
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.permissions);
        }
    }

    /**
     * Same shape as the identity-keys failure command, but replays onValidateRecoverUserFailed.
     */
    public class OnValidateRecoverUserFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateRecoverUserFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateRecoverUserFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.onValidateRecoverUserFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the validation response until a view receives it once.
     */
    public class OnValidateRecoverUserSuccessCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final ResponseValidateRecoverUser responseValidateRecoverUser;

        OnValidateRecoverUserSuccessCommand(ResponseValidateRecoverUser responseValidateRecoverUser) {
            super("onValidateRecoverUserSuccess", OneExecutionStateStrategy.class);
            this.responseValidateRecoverUser = responseValidateRecoverUser;
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.onValidateRecoverUserSuccess(this.responseValidateRecoverUser);
        }
    }

    /**
     * Carries no arguments; replay just calls showLoading on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.showLoading();
        }
    }
}
