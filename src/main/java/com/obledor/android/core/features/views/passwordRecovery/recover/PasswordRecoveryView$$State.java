/*
 * Stands in for a PasswordRecoveryView covering identity keys, user validation, recovery
 * questions, token sending, password recovery, permission failures and loading state. Each of the
 * fourteen methods turns its call into a command and queues it with beforeApply. It then either
 * stops when no screen is attached, or calls every attached screen and removes the command with
 * afterApply. The nested command classes keep the call's arguments in public final fields and
 * replay them through apply when a screen attaches later. Every command uses
 * OneExecutionStateStrategy, so once delivered it leaves the queue and is not shown again on
 * reattach.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState provides views, the set of attached screens, and viewCommands, the queue every
 * method here writes to.
 */
public class PasswordRecoveryView$$State extends MvpViewState<PasswordRecoveryView> implements PasswordRecoveryView {

    @Override
    public void hideLoading() {
        // The command is created before anything else so that beforeApply can queue it even when
        // no screen exists.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply, which is what keeps the command queued for the next
        // screen to attach.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.hideLoading();
        }

        // Only reached after the loop; removes the command so a reattached screen does not hide
        // loading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj) {
        // Both failure values are captured at call time; a screen attaching later sees the same
        // message and error object.
        OnGetIdentityKeysFailedCommand onGetIdentityKeysFailedCommand = new OnGetIdentityKeysFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetIdentityKeysFailedCommand);

        // Example: if identity keys fail to load while the screen is detached, this returns, and
        // the failure is shown once on the next attach.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onGetIdentityKeysFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetIdentityKeysFailedCommand);
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys) {
        // The ResponseIdentityKeys is held by reference; the command does not copy it.
        OnGetIdentityKeysSuccessCommand onGetIdentityKeysSuccessCommand = new OnGetIdentityKeysSuccessCommand(responseIdentityKeys);
        viewCommands.beforeApply(onGetIdentityKeysSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onGetIdentityKeysSuccess(responseIdentityKeys);
        }

        // Clears the identity-keys command only after each attached screen got it.
        viewCommands.afterApply(onGetIdentityKeysSuccessCommand);
    }

    @Override
    public void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj) {
        OnGetSendRecoverTokenFailedCommand onGetSendRecoverTokenFailedCommand = new OnGetSendRecoverTokenFailedCommand(errorMessage, errorObj);
        // Queued like every other call; a detached screen receives this token failure on its next
        // attach.
        viewCommands.beforeApply(onGetSendRecoverTokenFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onGetSendRecoverTokenFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSendRecoverTokenFailedCommand);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
        OnGetSendRecoverTokenSuccessCommand onGetSendRecoverTokenSuccessCommand = new OnGetSendRecoverTokenSuccessCommand(responseGenericConfirmation);
        // A token-send success made while detached is applied once to the next screen and then
        // dropped.
        viewCommands.beforeApply(onGetSendRecoverTokenSuccessCommand);

        if (hasNotView()) {
            return;
        }

        // Attached screens get the confirmation immediately rather than through the command's
        // apply.
        for (PasswordRecoveryView view : views) {
            view.onGetSendRecoverTokenSuccess(responseGenericConfirmation);
        }

        viewCommands.afterApply(onGetSendRecoverTokenSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> permissions) {
        // The permissions list is stored by reference, so changes made to it after this call show
        // up in a later replay.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, permissions);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        // With no screen attached, the permissions failure waits in the queue behind any earlier
        // commands, in call order.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            // Each screen gets the message, error object and permissions in the order the
            // command's apply also uses.
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, permissions);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj) {
        // Recovery failures hold just the message and error object for later delivery.
        OnRecoverPasswordFailedCommand onRecoverPasswordFailedCommand = new OnRecoverPasswordFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onRecoverPasswordFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onRecoverPasswordFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onRecoverPasswordFailedCommand);
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput) {
        // The PasswordRecoveryOutput stays inside the queued command until a screen receives it.
        OnRecoverPasswordSuccessCommand onRecoverPasswordSuccessCommand = new OnRecoverPasswordSuccessCommand(passwordRecoveryOutput);
        viewCommands.beforeApply(onRecoverPasswordSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onRecoverPasswordSuccess(passwordRecoveryOutput);
        }

        viewCommands.afterApply(onRecoverPasswordSuccessCommand);
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // A failed questions check is captured with both its values so it can be shown after a
        // reattach.
        OnValidateRecoverQuestionsFailedCommand onValidateRecoverQuestionsFailedCommand = new OnValidateRecoverQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onValidateRecoverQuestionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onValidateRecoverQuestionsFailedCommand);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean result) {
        // The result stays a boxed Boolean; a null value is stored and forwarded as null.
        OnValidateRecoverQuestionsSuccessCommand onValidateRecoverQuestionsSuccessCommand = new OnValidateRecoverQuestionsSuccessCommand(result);
        viewCommands.beforeApply(onValidateRecoverQuestionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onValidateRecoverQuestionsSuccess(result);
        }

        // Removes the result command only once it has reached the attached screens.
        viewCommands.afterApply(onValidateRecoverQuestionsSuccessCommand);
    }

    @Override
    public void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj) {
        // User validation failures queue here and are delivered once, to the attached screens or
        // to the next one.
        OnValidateRecoverUserFailedCommand onValidateRecoverUserFailedCommand = new OnValidateRecoverUserFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onValidateRecoverUserFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onValidateRecoverUserFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onValidateRecoverUserFailedCommand);
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseValidateRecoverUser) {
        // The ResponseValidateRecoverUser reaches each attached screen, or waits in the queue if
        // there is none.
        OnValidateRecoverUserSuccessCommand onValidateRecoverUserSuccessCommand = new OnValidateRecoverUserSuccessCommand(responseValidateRecoverUser);
        viewCommands.beforeApply(onValidateRecoverUserSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.onValidateRecoverUserSuccess(responseValidateRecoverUser);
        }

        viewCommands.afterApply(onValidateRecoverUserSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading follows a queued hideLoading while detached, the next screen gets
        // hideLoading then showLoading and stays in the loading state.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached screen shows loading immediately; the queued command is not applied to
        // them.
        for (PasswordRecoveryView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> permissions) {
        // Takes the same three arguments as onMandatoryPermissionsFailed but is queued as a
        // separate command with its own tag, so each reaches the screen through its own view
        // method.
        UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, permissions);
        viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        // A detached screen receives this permission call on attach, after any commands queued
        // before it.
        if (hasNotView()) {
            return;
        }

        for (PasswordRecoveryView view : views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, permissions);
        }

        // Leaves the queue clean once the three values have reached every attached screen.
        viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Replays hideLoading on a screen that attached after the call; it carries no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds an identity-keys failure so apply can repeat it with the same message and error
     * object.
     */
    public class OnGetIdentityKeysFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetIdentityKeysFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetIdentityKeysFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetIdentityKeysFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays a successful identity-keys load with the response stored at call time.
     */
    public class OnGetIdentityKeysSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseIdentityKeys responseIdentityKeys;

        OnGetIdentityKeysSuccessCommand(ResponseIdentityKeys responseIdentityKeys) {
            super("onGetIdentityKeysSuccess", OneExecutionStateStrategy.class);
            this.responseIdentityKeys = responseIdentityKeys;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetIdentityKeysSuccess(this.responseIdentityKeys);
        }
    }

    /**
     * Keeps a token-send failure; its tag matches the view method it replays.
     */
    public class OnGetSendRecoverTokenFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSendRecoverTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSendRecoverTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetSendRecoverTokenFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the ResponseGenericConfirmation from a token send for replay.
     */
    public class OnGetSendRecoverTokenSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseGenericConfirmation responseGenericConfirmation;

        OnGetSendRecoverTokenSuccessCommand(ResponseGenericConfirmation responseGenericConfirmation) {
            super("onGetSendRecoverTokenSuccess", OneExecutionStateStrategy.class);
            this.responseGenericConfirmation = responseGenericConfirmation;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onGetSendRecoverTokenSuccess(this.responseGenericConfirmation);
        }
    }

    /**
     * Holds all three arguments of a permissions failure; apply passes them back in declaration
     * order.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * This is the list given to the constructor, not a copy; a null list stays null.
         */
        public final List<String> permissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> permissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.permissions = permissions;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.permissions);
        }
    }

    /**
     * Stores a password-recovery failure until a screen can show it.
     */
    public class OnRecoverPasswordFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRecoverPasswordFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRecoverPasswordFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onRecoverPasswordFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays a recovery success with the stored PasswordRecoveryOutput.
     */
    public class OnRecoverPasswordSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final PasswordRecoveryOutput passwordRecoveryOutput;

        OnRecoverPasswordSuccessCommand(PasswordRecoveryOutput passwordRecoveryOutput) {
            super("onRecoverPasswordSuccess", OneExecutionStateStrategy.class);
            this.passwordRecoveryOutput = passwordRecoveryOutput;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onRecoverPasswordSuccess(this.passwordRecoveryOutput);
        }
    }

    /**
     * Keeps a failed recovery-questions check for replay.
     */
    public class OnValidateRecoverQuestionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverQuestionsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Stores the questions result as the same Boolean reference, null included.
     */
    public class OnValidateRecoverQuestionsSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final Boolean result;

        OnValidateRecoverQuestionsSuccessCommand(Boolean result) {
            super("onValidateRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverQuestionsSuccess(this.result);
        }
    }

    /**
     * Holds a user validation failure's message and error object.
     */
    public class OnValidateRecoverUserFailedCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateRecoverUserFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateRecoverUserFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverUserFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays a user validation success with the captured response.
     */
    public class OnValidateRecoverUserSuccessCommand extends ViewCommand<PasswordRecoveryView> {
        public final ResponseValidateRecoverUser responseValidateRecoverUser;

        OnValidateRecoverUserSuccessCommand(ResponseValidateRecoverUser responseValidateRecoverUser) {
            super("onValidateRecoverUserSuccess", OneExecutionStateStrategy.class);
            this.responseValidateRecoverUser = responseValidateRecoverUser;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onValidateRecoverUserSuccess(this.responseValidateRecoverUser);
        }
    }

    /**
     * Replays showLoading; as with every command here, it is dropped after it has been applied.
     */
    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showLoading();
        }
    }

    /**
     * Replays userInvalidateMandatoryPermission, kept apart from
     * OnMandatoryPermissionsFailedCommand by its tag and by the view method apply calls.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<PasswordRecoveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> permissions;

        UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> permissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.permissions = permissions;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.userInvalidateMandatoryPermission(this.errorMessage, this.errorObj, this.permissions);
        }
    }
}
