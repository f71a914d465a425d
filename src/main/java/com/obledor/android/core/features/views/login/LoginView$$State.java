/*
 * Buffers the login screen's callbacks and forwards them to whichever LoginView instances are
 * attached. Each LoginView method here wraps its arguments in a matching ViewCommand, passes it to
 * viewCommands.beforeApply, calls the same method on every attached view, then calls
 * viewCommands.afterApply. Every command is built with Moxy's OneExecutionStateStrategy. A call
 * made while no view is attached stays queued and is replayed once on the next attach. A call
 * delivered live is dropped from the queue right after. The nested command classes hold the
 * arguments of one call and replay them through apply.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call LoginView methods on this object. The views and viewCommands fields inherited
 * from MvpViewState hold the attached views and the queue of pending commands.
 */
public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
    public void onGetDefaultBiometricLoginCredentialFailed(String str, ErrorObj errorObj) {
        // The command is created before the view check so the call is recorded whether or not a
        // view is present.
        LoginView$$State.OnGetDefaultBiometricLoginCredentialFailedCommand onGetDefaultBiometricLoginCredentialFailedCommand = new LoginView$$State.OnGetDefaultBiometricLoginCredentialFailedCommand(str, errorObj);
        // beforeApply must run first: under OneExecutionStateStrategy it appends the command to
        // the queue, which lets a call made while detached reach a view attached later.
        this.viewCommands.beforeApply(onGetDefaultBiometricLoginCredentialFailedCommand);
        // Returning here leaves the command queued and skips afterApply. A failure reported while
        // no view is attached waits in the queue and is shown once when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view gets the identical str and errorObj. With two attached views the
        // method runs twice before the command is removed.
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onGetDefaultBiometricLoginCredentialFailed(str, errorObj);
        }

        // afterApply removes the command after live delivery, so a view attached later does not
        // receive this failure a second time.
        this.viewCommands.afterApply(onGetDefaultBiometricLoginCredentialFailedCommand);
    }

    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {
        // The credentialType is captured now, so a view attached later receives exactly the value
        // passed in this call.
        LoginView$$State.OnGetDefaultBiometricLoginCredentialSuccessCommand onGetDefaultBiometricLoginCredentialSuccessCommand = new LoginView$$State.OnGetDefaultBiometricLoginCredentialSuccessCommand(credentialType);
        // Same record, deliver and remove sequence as the failure callback above; only the payload
        // differs.
        this.viewCommands.beforeApply(onGetDefaultBiometricLoginCredentialSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onGetDefaultBiometricLoginCredentialSuccess(credentialType);
        }

        this.viewCommands.afterApply(onGetDefaultBiometricLoginCredentialSuccessCommand);
    }

    public void showLoading() {
        // Takes no arguments, so the command carries only its tag and strategy.
        LoginView$$State.ShowLoadingCommand showLoadingCommand = new LoginView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // If showLoading and then hideLoading are both called while detached, the queue holds both
        // in call order. A newly attached view then receives show followed by hide, not just the
        // last one.
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.showLoading();
        }

        // Because the strategy is one-shot, a delivered showLoading is not replayed to views
        // attached afterwards.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public void hideLoading() {
        // Nothing here removes a pending ShowLoadingCommand from the queue. Both stay queued and
        // replay in order.
        LoginView$$State.HideLoadingCommand hideLoadingCommand = new LoginView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onGetAliasAvailableCredentialsFailed(String str, ErrorObj errorObj) {
        LoginView$$State.OnGetAliasAvailableCredentialsFailedCommand onGetAliasAvailableCredentialsFailedCommand = new LoginView$$State.OnGetAliasAvailableCredentialsFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onGetAliasAvailableCredentialsFailedCommand);
        // Repeated calls are not collapsed: two calls while detached queue two commands, and the
        // view receives the failure twice.
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onGetAliasAvailableCredentialsFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onGetAliasAvailableCredentialsFailedCommand);
    }

    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        // The output object is stored by reference and not copied here, so changes made to it
        // before replay are what a later-attached view sees.
        LoginView$$State.OnGetAliasAvailableCredentialsSuccessCommand onGetAliasAvailableCredentialsSuccessCommand = new LoginView$$State.OnGetAliasAvailableCredentialsSuccessCommand(aliasAvailableCredentialsOutput);
        this.viewCommands.beforeApply(onGetAliasAvailableCredentialsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onGetAliasAvailableCredentialsSuccess(aliasAvailableCredentialsOutput);
        }

        this.viewCommands.afterApply(onGetAliasAvailableCredentialsSuccessCommand);
    }

    public void onChallengeSuccess(ChallengeOutput challengeOutput) {
        // Success and failure use separate commands that do not replace each other. If both are
        // called while detached, the view receives both in call order.
        LoginView$$State.OnChallengeSuccessCommand onChallengeSuccessCommand = new LoginView$$State.OnChallengeSuccessCommand(challengeOutput);
        this.viewCommands.beforeApply(onChallengeSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onChallengeSuccess(challengeOutput);
        }

        this.viewCommands.afterApply(onChallengeSuccessCommand);
    }

    public void onChallengeFailed(String str, ErrorObj errorObj) {
        // str and errorObj are passed through untouched; this class neither reads them nor checks
        // them for null.
        LoginView$$State.OnChallengeFailedCommand onChallengeFailedCommand = new LoginView$$State.OnChallengeFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onChallengeFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onChallengeFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onChallengeFailedCommand);
    }

    public void onLoginSuccess(ResponseLogin responseLogin) {
        // The ResponseLogin stays referenced by the queued command until it is delivered, so it is
        // kept alive for as long as no view is attached.
        LoginView$$State.OnLoginSuccessCommand onLoginSuccessCommand = new LoginView$$State.OnLoginSuccessCommand(responseLogin);
        this.viewCommands.beforeApply(onLoginSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onLoginSuccess(responseLogin);
        }

        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    public void onLoginFailed(String str, ErrorObj errorObj) {
        LoginView$$State.OnLoginFailedCommand onLoginFailedCommand = new LoginView$$State.OnLoginFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onLoginFailedCommand);
        // A login failure issued while detached stays queued here and is replayed once on attach,
        // after any commands queued before it.
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onLoginFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onLoginFailedCommand);
    }

    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {
        // The SMS token response is captured in the command so a view attached after the send
        // still receives it.
        LoginView$$State.OnSendSmsTokenSuccessCommand onSendSmsTokenSuccessCommand = new LoginView$$State.OnSendSmsTokenSuccessCommand(responseSendSmsToken);
        this.viewCommands.beforeApply(onSendSmsTokenSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onSendSmsTokenSuccess(responseSendSmsToken);
        }

        this.viewCommands.afterApply(onSendSmsTokenSuccessCommand);
    }

    public void onSendSmsTokenFailed(String str, ErrorObj errorObj) {
        // Like the other failure methods, this keeps the message string and ErrorObj together in
        // one command so they replay as a pair.
        LoginView$$State.OnSendSmsTokenFailedCommand onSendSmsTokenFailedCommand = new LoginView$$State.OnSendSmsTokenFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onSendSmsTokenFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onSendSmsTokenFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onSendSmsTokenFailedCommand);
    }

    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric) {
        // The ResponseGeneric is held unchanged; this class does not inspect it.
        LoginView$$State.OnTwoFactorAuthenticationSuccessCommand onTwoFactorAuthenticationSuccessCommand = new LoginView$$State.OnTwoFactorAuthenticationSuccessCommand(responseGeneric);
        this.viewCommands.beforeApply(onTwoFactorAuthenticationSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onTwoFactorAuthenticationSuccess(responseGeneric);
        }

        this.viewCommands.afterApply(onTwoFactorAuthenticationSuccessCommand);
    }

    public void onTwoFactorAuthenticationFailed(String str, ErrorObj errorObj) {
        LoginView$$State.OnTwoFactorAuthenticationFailedCommand onTwoFactorAuthenticationFailedCommand = new LoginView$$State.OnTwoFactorAuthenticationFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onTwoFactorAuthenticationFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onTwoFactorAuthenticationFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onTwoFactorAuthenticationFailedCommand);
    }

    public void onBiometricValidationFailed(String str, ErrorObj errorObj) {
        // This callback has no success counterpart in LoginView. It follows the same
        // queue-then-deliver path as the others.
        LoginView$$State.OnBiometricValidationFailedCommand onBiometricValidationFailedCommand = new LoginView$$State.OnBiometricValidationFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onBiometricValidationFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onBiometricValidationFailed(str, errorObj);
        }

        this.viewCommands.afterApply(onBiometricValidationFailedCommand);
    }

    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {
        // The CredentialType is captured the same way as in
        // onGetDefaultBiometricLoginCredentialSuccess.
        LoginView$$State.OnMandatoryPermissionsSuccessCommand onMandatoryPermissionsSuccessCommand = new LoginView$$State.OnMandatoryPermissionsSuccessCommand(credentialType);
        this.viewCommands.beforeApply(onMandatoryPermissionsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onMandatoryPermissionsSuccess(credentialType);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsSuccessCommand);
    }

    public void onMandatoryPermissionsFailed(String str, ErrorObj errorObj, List<String> list) {
        // The list is stored without copying, so changes the caller makes to it before a queued
        // replay are visible to the view.
        LoginView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new LoginView$$State.OnMandatoryPermissionsFailedCommand(str, errorObj, list);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        // The same list instance goes to every attached view, so a view that modifies it changes
        // what the next view in the loop receives.
        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.onMandatoryPermissionsFailed(str, errorObj, list);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    public void userInvalidateMandatoryPermission(String str, ErrorObj errorObj, List<String> list) {
        // Has the same three-argument shape as onMandatoryPermissionsFailed but is its own command
        // with its own tag.
        LoginView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new LoginView$$State.UserInvalidateMandatoryPermissionCommand(str, errorObj, list);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<LoginView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            LoginView view = iterator.next();
            view.userInvalidateMandatoryPermission(str, errorObj, list);
        }

        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Holds one userInvalidateMandatoryPermission call. Its public final fields are set once in
     * the constructor and read back by apply.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        UserInvalidateMandatoryPermissionCommand(String str, ErrorObj errorObj, List<String> list) {
            // The first super argument is the command tag and matches the LoginView method it
            // replays. The second selects the queueing strategy.
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
            this.deniedPermissions = list;
        }

        /**
         * Moxy calls this for each queued command when a view attaches, replaying the stored
         * arguments onto that single view.
         */
        public void apply(LoginView loginView) {
            loginView.userInvalidateMandatoryPermission(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Holds the list passed to onMandatoryPermissionsFailed, by reference.
         */
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String str, ErrorObj errorObj, List<String> list) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
            this.deniedPermissions = list;
        }

        /**
         * Replays the stored message, error and list in the same order as the original call.
         */
        public void apply(LoginView loginView) {
            loginView.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    public class OnMandatoryPermissionsSuccessCommand extends ViewCommand<LoginView> {
        /**
         * Captured at call time and never reassigned.
         */
        public final CredentialType credentialType;

        OnMandatoryPermissionsSuccessCommand(CredentialType credentialType) {
            super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
            this.credentialType = credentialType;
        }

        /**
         * Replays onto one view; the iteration over all views happens in the outer method, not
         * here.
         */
        public void apply(LoginView loginView) {
            loginView.onMandatoryPermissionsSuccess(this.credentialType);
        }
    }

    public class OnBiometricValidationFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        /**
         * May be whatever the caller passed, including null; nothing here checks it.
         */
        public final ErrorObj errorObj;

        OnBiometricValidationFailedCommand(String str, ErrorObj errorObj) {
            super("onBiometricValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        /**
         * Forwards the two stored fields unchanged.
         */
        public void apply(LoginView loginView) {
            loginView.onBiometricValidationFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnTwoFactorAuthenticationFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnTwoFactorAuthenticationFailedCommand(String str, ErrorObj errorObj) {
            // The tag and strategy here must stay in step with the other commands for the queue to
            // treat them alike; each uses OneExecutionStateStrategy.
            super("onTwoFactorAuthenticationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(LoginView loginView) {
            loginView.onTwoFactorAuthenticationFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnTwoFactorAuthenticationSuccessCommand extends ViewCommand<LoginView> {
        /**
         * The response object captured by onTwoFactorAuthenticationSuccess.
         */
        public final ResponseGeneric response;

        OnTwoFactorAuthenticationSuccessCommand(ResponseGeneric responseGeneric) {
            super("onTwoFactorAuthenticationSuccess", OneExecutionStateStrategy.class);
            this.response = responseGeneric;
        }

        /**
         * Replays the stored response onto the given view.
         */
        public void apply(LoginView loginView) {
            loginView.onTwoFactorAuthenticationSuccess(this.response);
        }
    }

    public class OnSendSmsTokenFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendSmsTokenFailedCommand(String str, ErrorObj errorObj) {
            // Tag equals the method name onSendSmsTokenFailed.
            super("onSendSmsTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(LoginView loginView) {
            loginView.onSendSmsTokenFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnSendSmsTokenSuccessCommand extends ViewCommand<LoginView> {
        /**
         * Held until the command is applied and removed from the queue.
         */
        public final ResponseSendSmsToken response;

        OnSendSmsTokenSuccessCommand(ResponseSendSmsToken responseSendSmsToken) {
            super("onSendSmsTokenSuccess", OneExecutionStateStrategy.class);
            this.response = responseSendSmsToken;
        }

        /**
         * Replays the stored SMS token response onto the given view.
         */
        public void apply(LoginView loginView) {
            loginView.onSendSmsTokenSuccess(this.response);
        }
    }

    public class OnLoginFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLoginFailedCommand(String str, ErrorObj errorObj) {
            // Tag equals the method name onLoginFailed.
            super("onLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(LoginView loginView) {
            loginView.onLoginFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnLoginSuccessCommand extends ViewCommand<LoginView> {
        /**
         * Held until the command is applied and removed from the queue.
         */
        public final ResponseLogin response;

        OnLoginSuccessCommand(ResponseLogin responseLogin) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.response = responseLogin;
        }

        /**
         * Delivers the stored ResponseLogin to one view.
         */
        public void apply(LoginView loginView) {
            loginView.onLoginSuccess(this.response);
        }
    }

    public class OnChallengeFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChallengeFailedCommand(String str, ErrorObj errorObj) {
            // Tag equals the method name onChallengeFailed.
            super("onChallengeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        public void apply(LoginView loginView) {
            loginView.onChallengeFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnChallengeSuccessCommand extends ViewCommand<LoginView> {
        /**
         * The challenge result captured at call time.
         */
        public final ChallengeOutput output;

        OnChallengeSuccessCommand(ChallengeOutput challengeOutput) {
            super("onChallengeSuccess", OneExecutionStateStrategy.class);
            this.output = challengeOutput;
        }

        /**
         * Replays the stored challenge result onto one view.
         */
        public void apply(LoginView loginView) {
            loginView.onChallengeSuccess(this.output);
        }
    }

    public class OnGetAliasAvailableCredentialsSuccessCommand extends ViewCommand<LoginView> {
        public final AliasAvailableCredentialsOutput output;

        OnGetAliasAvailableCredentialsSuccessCommand(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
            // Tag equals the method name onGetAliasAvailableCredentialsSuccess.
            super("onGetAliasAvailableCredentialsSuccess", OneExecutionStateStrategy.class);
            this.output = aliasAvailableCredentialsOutput;
        }

        /**
         * Delivers the stored output to one view.
         */
        public void apply(LoginView loginView) {
            loginView.onGetAliasAvailableCredentialsSuccess(this.output);
        }
    }

    public class OnGetAliasAvailableCredentialsFailedCommand extends ViewCommand<LoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAliasAvailableCredentialsFailedCommand(String str, ErrorObj errorObj) {
            // Tag equals the method name onGetAliasAvailableCredentialsFailed.
            super("onGetAliasAvailableCredentialsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        /**
         * Replays the stored message and error onto one view.
         */
        public void apply(LoginView loginView) {
            loginView.onGetAliasAvailableCredentialsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries no state, so each queued instance differs only by its position in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<LoginView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Replays hideLoading onto one view.
         */
        public void apply(LoginView loginView) {
            loginView.hideLoading();
        }
    }

    /**
     * Carries no state; like HideLoadingCommand, it is queued once per call.
     */
    public class ShowLoadingCommand extends ViewCommand<LoginView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Replays showLoading onto one view.
         */
        public void apply(LoginView loginView) {
            loginView.showLoading();
        }
    }

    public class OnGetDefaultBiometricLoginCredentialSuccessCommand extends ViewCommand<LoginView> {
        /**
         * The CredentialType captured by onGetDefaultBiometricLoginCredentialSuccess.
         */
        public final CredentialType credentialType;

        OnGetDefaultBiometricLoginCredentialSuccessCommand(CredentialType credentialType) {
            super("onGetDefaultBiometricLoginCredentialSuccess", OneExecutionStateStrategy.class);
            this.credentialType = credentialType;
        }

        /**
         * Delivers the stored CredentialType to one view.
         */
        public void apply(LoginView loginView) {
            loginView.onGetDefaultBiometricLoginCredentialSuccess(this.credentialType);
        }
    }

    public class OnGetDefaultBiometricLoginCredentialFailedCommand extends ViewCommand<LoginView> {
        /**
         * The message string passed to onGetDefaultBiometricLoginCredentialFailed, stored as
         * given.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetDefaultBiometricLoginCredentialFailedCommand(String str, ErrorObj errorObj) {
            super("onGetDefaultBiometricLoginCredentialFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        /**
         * Replays the stored message and error onto the given view.
         */
        public void apply(LoginView loginView) {
            loginView.onGetDefaultBiometricLoginCredentialFailed(this.errorMessage, this.errorObj);
        }
    }
}
