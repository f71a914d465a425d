/*
 * Declares the callbacks a login presenter sends to its screen. Most come in success and failure
 * pairs, and the failures carry a message string and an ErrorObj. LoginView$$State implements
 * these methods by queueing and forwarding each call, so any method added here needs a matching
 * method and command class there.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;

import java.util.List;

/**
 * Extends BaseView, so implementations must also supply the BaseView methods.
 */
public interface LoginView extends BaseView {

    void onGetDefaultBiometricLoginCredentialFailed(String errorMessage, ErrorObj errorObj);

    void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType);

    void onGetAliasAvailableCredentialsFailed(String errorMessage, ErrorObj errorObj);

    void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput);

    void onChallengeSuccess(ChallengeOutput challengeOutput);

    void onChallengeFailed(String errorMessage, ErrorObj errorObj);

    void onLoginSuccess(ResponseLogin responseLogin);

    void onLoginFailed(String message, ErrorObj errorObj);

    void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken);

    void onSendSmsTokenFailed(String message, ErrorObj errorObj);

    void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric);

    void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj errorObj);

    void onBiometricValidationFailed(String message, ErrorObj errorObj);

    void onMandatoryPermissionsSuccess(CredentialType type);

    /**
     * permissions is the list that LoginView$$State stores as deniedPermissions and replays
     * unchanged.
     */
    void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> permissions);

    /**
     * Same parameters as onMandatoryPermissionsFailed, but delivered through a separate command.
     */
    void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> permissions);

}
