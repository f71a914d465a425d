/*
 * Runs the login screen's sign-in flows and passes their results to LoginView through
 * getViewState. There are plain, silent and watch logins, alias credential lookup, two-factor, SMS
 * token, challenge, reset and biometric settings flows. Each public entry point rejects a null
 * input with code "5" and stores its componentTag. Most also show loading when BaseModel has no
 * pending tasks for that tag, then run a permission check or model call whose callback starts the
 * network request. The model listener methods at the end hide loading under the same pending-task
 * test and forward each outcome to the view. Fields such as username, authCredentials,
 * loginPresenterInput and the fingerprint flags are written by an entry point and read later by
 * callbacks, so starting a new flow overwrites what a pending callback will see.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;
import android.text.TextUtils;

import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.models.biometric.BiometricChallengeModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.ResetUserInfoInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

/**
 * Implements the listener interfaces of LoginModel and TransactionWorkflowModel so those models
 * can report straight back here. That is why every LoginModel below is built with this passed for
 * its three listener parameters. View commands go through Moxy's getViewState, so they reach
 * whichever LoginView is attached to the presenter.
 */
@InjectViewState
public class LoginPresenter extends BasePresenter<LoginView>
        implements LoginModel.LoginListener, LoginModel.AliasCredentialsListener, LoginModel.TwoFactorAuthenticationListener, TransactionWorkflowModel.SendSmsTokenListener {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * Keys for client-side validation failures. Each is used both as the message and as the code
     * of its ErrorObj, so the view can tell them apart from server codes.
     */
    private static final String ERROR_EMPTY_USERNAME = "errorEmptyUserName";
    private static final String ERROR_EMPTY_PASSWORD = "errorEmptyPassword";
    private static final String ERROR_EMPTY_CREDENTIAL_TYPE = "errorEmptyCredentialType";
    private static final String ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED = "errorAccessCodeTypeIDNotAuthorized";

    /**
     * Error type passed with the validation keys above, with the last ErrorObj argument set to
     * true. Server and keystore errors are built with a null type instead.
     */
    private static final String INVALID_DATA_ERROR_TYPE = "INVALID_DATA";

    /**
     * Replaced by a new LoginModel in most entry points. resetUserInfo only creates one when none
     * exists, and it reuses whatever model an earlier flow left here.
     */
    private LoginModel loginModel;
    /**
     * Set from the input in login, from ConfigData in the silent and watch flows, and from the
     * alias value in getAliasAvailableCredentials. The permission callbacks read this field rather
     * than the input.
     */
    private String username;
    private List<AuthCredential> authCredentials;
    /**
     * Key passed to BaseModel.existPendingTasks to decide whether to show or hide loading. Every
     * entry point overwrites it, so a late callback tests the tag of the most recent call.
     */
    private Integer componentTag;
    /**
     * Created lazily by getDefaultLoginBiometricCredential or deleteInvalidFingerprintKey. Both
     * use the same settings listener, so default-biometric results always arrive at
     * onGetDefaultBiometric.
     */
    private BiometricSettingsModel biometricSettingsManagerModel;
    /**
     * Set only by doLoginInSilentModeForWatch. It is cleared on an empty username and in both
     * alias callbacks, which use it to decide whether the alias result continues into a login.
     */
    private boolean isSilentLoginForWatch = false;
    /**
     * Set when any credential in login fails validation. The fingerprint encryption callback
     * checks it before sending, so a later failing credential can stop a fingerprint login that is
     * already encrypting.
     */
    private boolean hasFingerprintLoginError = false;
    /**
     * When true, login does not send the request itself. The request is sent from the fingerprint
     * encryption callback instead.
     */
    private boolean isFingerprintLogin = false;
    /**
     * Fingerprint credential whose password the asynchronous encryption callback fills in. It is
     * reset to null at the start of each login.
     */
    private AuthCredential fingerprintAuthCredential;
    /**
     * Input kept for the deferred login sent later by the fingerprint encryption callback or by
     * the watch flow after the alias lookup.
     */
    private LoginPresenterInput loginPresenterInput;
    /**
     * Shared result slot written by the credential key checks and by onLoginSuccess. Each writer
     * reads it back immediately.
     */
    private ErrorObj errorObj;

    /**
     * Checks the permissions a biometric type needs and reports one of three outcomes to the view.
     * It shows and hides no loading. credentialType must be non-null, because a switch on a null
     * enum throws NullPointerException.
     */
    private void checkForPermissions(CredentialType credentialType) {
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Passes the checked type back so the view knows which biometric's permissions
                // were granted.
                getViewState().onMandatoryPermissionsSuccess(credentialType);
            }

            @Override
            public void onMandatoryPermissionDenied(String deniedPermission, List<String> deniedPermissionList) {
                // Permission errors in every flow use code "13" and carry the denied permission or
                // the message.
                ErrorObj error = new ErrorObj("13", null, deniedPermission, null, false);
                getViewState().onMandatoryPermissionsFailed(deniedPermission, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };

        // Only voice and face recognition add mandatory permissions. Audio or camera is requested,
        // plus external storage in both cases. Every other type passes the empty array.
        String[] mandatoryPermissions = {};
        switch (credentialType) {
            case VOICE_RECOGNITION:
                mandatoryPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case FACE_RECOGNITION:
                mandatoryPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
        }

        // The listener is set before the check runs, because checkPermissions answers through one
        // of the three callbacks above.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .addMandatoryPermissions(mandatoryPermissions)
                .checkPermissions();
    }

    /**
     * Validates the user's input and credentials after the permission check, prepares
     * keystore-based passwords, then sends the login. A fingerprint credential defers the send to
     * its encryption callback.
     */
    private void login(LoginPresenterInput loginPresenterInput) {
        final LoginPresenterInput presenterInput = loginPresenterInput;
        // A null input is rejected before any field is touched, so the state of the previous flow
        // stays as it was.
        if (presenterInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // componentTag is stored here again after doLogin, so login keeps working if called on its
        // own.
        this.componentTag = presenterInput.getComponentTag();

        this.username = presenterInput.getUsername();
        this.authCredentials = presenterInput.getAuthCredentials();
        this.loginPresenterInput = presenterInput;
        // Per-attempt fingerprint state is reset so that flags left by an earlier attempt neither
        // defer nor block this one.
        this.isFingerprintLogin = false;
        hasFingerprintLoginError = false;
        fingerprintAuthCredential = null;

        // A fresh model per attempt, bound to this attempt's component tag.
        loginModel = new LoginModel(this, this, this, componentTag);

        // Loading is shown only when nothing is pending for the tag. onLoginFailed and the other
        // callbacks hide it under the same test.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Runs once permissions pass. It checks the username, then walks the credentials in list
        // order. The first failing credential ends the flow, except a fingerprint key error, which
        // is reported without leaving the loop.
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // The field is checked, not the input, although both were set from the same input
                // above.
                if (!TextUtils.isEmpty(LoginPresenter.this.username)) {
                    // A null or empty credential list skips all checks, and the login is sent with
                    // the input as it is.
                    if (authCredentials != null && authCredentials.size() > 0) {
                        for (AuthCredential authCredential :
                                authCredentials) {
                            // A null type id ends the whole flow. Setting hasFingerprintLoginError
                            // also stops an earlier fingerprint credential from sending, as long
                            // as its encryption callback has not run yet.
                            if (authCredential.getAccessCodeTypeId() == null) {
                                hasFingerprintLoginError = true;
                                onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE,
                                        new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                                return;
                            }

                            // Password credentials must carry a non-empty password; null counts as
                            // empty for TextUtils.isEmpty.
                            if (authCredential.getAccessCodeTypeId() == CredentialType.PASSWORD.getTypeId()) {
                                if (TextUtils.isEmpty(authCredential.getPassword())) {
                                    hasFingerprintLoginError = true;
                                    onLoginFailed(ERROR_EMPTY_PASSWORD,
                                            new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                                    return;
                                }
                            }
                            // Device authentication replaces the credential's password
                            // synchronously with a keystore encryption. On error, loading is
                            // hidden and the error is routed by its code: "21" goes to
                            // onBiometricValidationFailed, anything else to onLoginFailed.
                            if (authCredential.getAccessCodeTypeId() == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
                                errorObj = checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(authCredential);
                                if (errorObj != null) {
                                    hasFingerprintLoginError = true;
                                    if (!BaseModel.existPendingTasks(componentTag)) {
                                        getViewState().hideLoading();
                                    }
                                    if (errorObj.getCode().equals("21")) {
                                        getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                    } else {
                                        getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                                    }
                                    return;
                                }
                            }
                            // The fingerprint path marks the login as deferred before encrypting.
                            // No request is sent from here once isFingerprintLogin is true, and
                            // the encryption callback sends only while hasFingerprintLoginError is
                            // false.
                            if (authCredential.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()) {
                                isFingerprintLogin = true;
                                fingerprintAuthCredential = authCredential;
                                errorObj = checkAndSetAuthCredentialPasswordForFingerprintKey();
                                if (errorObj != null) {
                                    hasFingerprintLoginError = true;
                                    if (!BaseModel.existPendingTasks(componentTag)) {
                                        getViewState().hideLoading();
                                    }
                                    if (errorObj.getCode().equals("21")) {
                                        getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                    } else {
                                        getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                                    }
                                }
                            }
                        }
                    }
                    // Fingerprint login is sent from the encryption callback
                    if (!isFingerprintLogin) loginModel.login(null, presenterInput);
                } else {
                    // Reached when the username is null or empty. The error goes through
                    // onLoginFailed, which hides loading.
                    onLoginFailed(ERROR_EMPTY_USERNAME,
                            new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                }
            }

            // Denied mandatory permissions are reported with code "13" and the list of denied
            // permissions.
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                // Loading is hidden here before the view is told the user rejected a mandatory
                // permission.
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };


        // Only the two location permissions are requested, and both are passed as optional. The
        // login continues in the listener's onPermissionsValid.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Searches the alias credentials stored in SessionInformation. It returns the first group, in
     * list order, that contains the given type id. For example, with groups A {1, 2} and B {3}, id
     * 3 returns B and id 4 returns null. It also returns null when no alias output has been
     * stored.
     */
    public GroupCredential getCorrectGroupCredential(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput aliasCredentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasCredentials != null) {
            for (GroupCredential g : aliasCredentials.getGroupCredentials()) {
                for (CredentialDescription c : g.getListCredentials())
                    if (c.getAccessCodeTypeId().equals(accessCodeTypeId))
                        return g;
            }
        }
        return null;
    }

    /**
     * Silent login with the configured username. It runs the same checks as login except for
     * fingerprint handling: fingerprint credentials get no encryption here, and the request is
     * always sent directly.
     */
    private void loginInSilentMode(LoginPresenterInput loginPresenterInput) {
        // The assignment stores the configured username in both the field and the input in one
        // step, overriding any username the caller put in the input.
        loginPresenterInput.setUsername(username = ConfigData.getConfigUsername());
        this.componentTag = loginPresenterInput.getComponentTag();
        this.authCredentials = loginPresenterInput.getAuthCredentials();

        loginModel = new LoginModel(this, this, this, componentTag);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                if (TextUtils.isEmpty(username)) {
                    onLoginFailed(ERROR_EMPTY_USERNAME,
                            new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }
                if (authCredentials != null && authCredentials.size() > 0) {
                    for (AuthCredential authCredential :
                            authCredentials) {

                        if (authCredential.getAccessCodeTypeId() == null) {
                            onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE,
                                    new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }

                        if (authCredential.getAccessCodeTypeId() == CredentialType.PASSWORD.getTypeId()) {
                            if (TextUtils.isEmpty(authCredential.getPassword())) {
                                onLoginFailed(ERROR_EMPTY_PASSWORD,
                                        new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                                return;
                            }
                        }
                        // As in login(), a device-authentication error here is reported and
                        // stops the flow. No request is sent.
                        if (authCredential.getAccessCodeTypeId() == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
                            // Synchronous encryption, as in login. The password is written into
                            // the credential object from the input's list before the request is
                            // sent.
                            errorObj = checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(authCredential);
                            if (errorObj != null) {
                                if (!BaseModel.existPendingTasks(componentTag)) {
                                    getViewState().hideLoading();
                                }
                                // Every key error goes to onBiometricValidationFailed here, while
                                // login splits errors by code.
                                getViewState().onBiometricValidationFailed(errorObj.getMessage(), errorObj);
                                return;
                            }
                        }
                    }
                }
                // Sent with the input whose username was replaced by the configured one.
                loginModel.login(null, loginPresenterInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };


        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();

    }

    /**
     * Encrypts an identifier string with the device-authentication key, or with the authentication
     * key as a fallback, and stores it as the credential's password. The string is the type id
     * followed by the trimmed omnichannel code and device id. For example, id 7 with " AB " and
     * "d1 " gives "7ABd1". If either config value is empty, data stays empty and is still
     * encrypted. Returns null on success and code "14" on failure.
     */
    private ErrorObj checkAndSetAuthCredentialPasswordForDeviceAuthenticationKey(AuthCredential authCredential) {
        String data = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            data = authCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }
        KeyStoreType keyType;
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();

        ErrorObj errorObj;
        // When the keystore keys do not validate, code "14" is returned with an empty message and
        // nothing is encrypted.
        if (keyStoreHelper.validateKeys()) {
            keyType = getFingerprintOrDeviceKeystoreType(keyStoreHelper, authCredential.getAccessCodeTypeId());
            if (keyType != null) {
                authCredential.setPassword(keyStoreHelper.encrypt(keyType, data));
                errorObj = null;
            } else {
                // No usable key for this type also gives code "14", but with the generic server
                // error text.
                errorObj = new ErrorObj("14",
                        null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            }
        } else {
            errorObj = new ErrorObj("14", null, "", null, false);
        }
        return errorObj;
    }

    /**
     * Same data string as the device-key method, but encrypted asynchronously with the fingerprint
     * keystore. It returns null as soon as encryption has started, not when it has finished. Both
     * error paths disable fingerprint in the settings first: a missing key type gives "21", and
     * keys that fail validation give "14".
     */
    private ErrorObj checkAndSetAuthCredentialPasswordForFingerprintKey() {
        String data = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            data = fingerprintAuthCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        // An effectively final copy, because data is reassigned above and the anonymous listener
        // must capture it for the retry.
        final String finalData = data;
        final KeyStoreType keyStoreType;
        ErrorObj errorObj;
        if (keyStoreHelper.validateKeys()) {
            keyStoreType = getFingerprintOrDeviceKeystoreType(keyStoreHelper, fingerprintAuthCredential.getAccessCodeTypeId());
            if (keyStoreType != null) {
                keyStoreHelper.encryptForFingerprintKeyStore(data, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onEncryptSuccessResult(String encryption) {
                        // Called after encryption finishes, which can be after login's loop has
                        // set hasFingerprintLoginError for a later credential. The flag check
                        // below keeps such a login from being sent.
                        fingerprintAuthCredential.setPassword(encryption);
                        if (!hasFingerprintLoginError) {
                            loginModel.login(null, loginPresenterInput);
                        }
                    }

                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        // After the user authenticates, encryption is retried with the same data.
                        // This same listener is passed again, so success still ends in
                        // onEncryptSuccessResult.
                        keyStoreHelper.encryptForFingerprintKeyStore(finalData, this, keyStoreType);
                    }
                }, keyStoreType);
                errorObj = null;
            } else {
                // Without a usable key the fingerprint option is switched off, so the
                // default-biometric lookup stops offering it.
                deleteInvalidFingerprintKey();
                errorObj = new ErrorObj("21", null, "", null, false);
            }
        } else {
            deleteInvalidFingerprintKey();
            errorObj = new ErrorObj("14", null, "", null, false);
        }
        return errorObj;
    }

    // Falls back to the generic authentication key when the credential's own key is missing
    private KeyStoreType getFingerprintOrDeviceKeystoreType(NewKeyStoreHelper keyStoreHelper, int accessCodeTypeId) {
        // Any type id other than fingerprint or device authentication leaves keyType null and
        // checkAuthKey false. Null is then returned without checking the keystore.
        KeyStoreType keyType = null;
        boolean checkAuthKey = false;
        if (accessCodeTypeId == CredentialType.FINGERPRINT.getTypeId()) {
            if (keyStoreHelper.checkKeyExistance(KeyStoreType.FINGERPRINT_KEY)) {
                keyType = KeyStoreType.FINGERPRINT_KEY;
            } else {
                checkAuthKey = true;
            }
        }
        if (accessCodeTypeId == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
            if (keyStoreHelper.checkKeyExistance(KeyStoreType.DEVICE_AUTHENTICATION_KEY)) {
                keyType = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            } else {
                checkAuthKey = true;
            }
        }

        // Example: for a fingerprint id with no fingerprint key but an authentication key present,
        // AUTHENTICATION_KEY is returned. If neither key exists, null is returned.
        if (checkAuthKey) {
            if (keyStoreHelper.checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY)) {
                keyType = KeyStoreType.AUTHENTICATION_KEY;
            }
        }
        return keyType;
    }

    /**
     * True when any group in the stored alias credentials lists the type id. It returns false when
     * no alias output has been stored.
     */
    public boolean hasCredential(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput aliasCredentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasCredentials != null) {
            for (GroupCredential g : aliasCredentials.getGroupCredentials()) {
                for (CredentialDescription c : g.getListCredentials()) {
                    if (c.getAccessCodeTypeId().equals(accessCodeTypeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when some group has exactly one credential and that credential has the type id.
     * For example, groups {7, 1} and {7} give true for 7 through the second group, while {7, 1}
     * alone gives false.
     */
    public boolean hasCredentialOnSingleGroup(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput aliasCredentials = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasCredentials != null) {
            for (GroupCredential g : aliasCredentials.getGroupCredentials()) {
                for (CredentialDescription c : g.getListCredentials()) {
                    if (c.getAccessCodeTypeId().equals(accessCodeTypeId)) {
                        if (g.getListCredentials().size() == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * doLogin checks for no null input itself. login() handles null; this line reads
     * getComponentTag only from a non-null input.
     */
    public void doLogin(LoginPresenterInput loginPresenterInput) {
        // login stores the tag from the input again once the input is known to be non-null.
        this.componentTag = loginPresenterInput != null ? loginPresenterInput.getComponentTag() : null;
        login(loginPresenterInput);
    }

    /**
     * The null check is needed here because loginInSilentMode calls methods on the input directly.
     */
    public void doLoginInSilentMode(LoginPresenterInput loginPresenterInput) {
        if (loginPresenterInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = loginPresenterInput.getComponentTag();
        loginInSilentMode(loginPresenterInput);
    }

    /**
     * Watch login runs in two steps. It first fetches the alias credentials for the configured
     * username. onGetAliasAvailableCredentialsSuccess then sees isSilentLoginForWatch and
     * continues with doLoginInSilentModeForWatchAfterSuccessAliasCredentials.
     */
    public void doLoginInSilentModeForWatch(LoginPresenterInput loginPresenterInput) {
        if (loginPresenterInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // The flag is set before any request, so the alias callbacks know they belong to this flow
        // and report failures as login failures.
        isSilentLoginForWatch = true;
        loginPresenterInput.setUsername(username = ConfigData.getConfigUsername());
        this.componentTag = loginPresenterInput.getComponentTag();
        this.authCredentials = loginPresenterInput.getAuthCredentials();
        // Kept so the second step, which runs in a callback, can send the login with this input.
        this.loginPresenterInput = loginPresenterInput;
        loginModel = new LoginModel(this, this, this, componentTag);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // An empty configured username ends the flow. The failure is reported, loading is
                // hidden and the watch flag is cleared.
                if (TextUtils.isEmpty(LoginPresenter.this.username)) {
                    isSilentLoginForWatch = false;
                    onLoginFailed(ERROR_EMPTY_USERNAME,
                            new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }
                // The alias lookup uses the configured username and the extended alias properties
                // of the login input.
                AliasAvailableCredentialsInput aliasAvailableCredentialsInput =
                        new AliasAvailableCredentialsInput(componentTag, null, username, loginPresenterInput.getAliasExtendedProperties());
                loginModel.getAliasAvailableCredentials(false, null, aliasAvailableCredentialsInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };


        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Clears stored login data once the permission check passes. It shows no loading, and it
     * reports a null input through onLoginFailed.
     */
    public void resetUserInfo(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        // The cast selects the LoginModel constructor that takes only the login listener. An
        // existing model from an earlier flow is reused as it is.
        if (loginModel == null)
            loginModel = new LoginModel((LoginModel.LoginListener) this);

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                LoginPresenter.this.loginModel.clearLoginData();
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };

        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Same flow as the BaseInput overload, kept for callers that still pass ResetUserInfoInput.
     */
    @Deprecated
    public void resetUserInfo(ResetUserInfoInput loginPresenterInput) {
        if (loginPresenterInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoginFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = loginPresenterInput.getComponentTag();
        if (loginModel == null)
            loginModel = new LoginModel((LoginModel.LoginListener) this);

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                LoginPresenter.this.loginModel.clearLoginData();
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };

        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Requests a biometric challenge with no permission check. A new BiometricChallengeModel is
     * made for each call, and its results go through the callback built in getChallengeListener.
     */
    public void challengeCredential(ChallengeInput challengeInput) {
        if (challengeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChallengeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }


        this.componentTag = challengeInput.getComponentTag();
        BiometricChallengeModel challengeModel = new BiometricChallengeModel(getChallengeListener());

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        challengeModel.requestChallenge(false, null, challengeInput);
    }

    /**
     * Runs two-factor authentication directly, without a permission check, on a fresh LoginModel
     * bound to the input's tag.
     */
    public void doTwoFactorAuthentication(TwoFactorAuthenticationInput twoFactorAuthenticationInput) {
        if (twoFactorAuthenticationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTwoFactorAuthenticationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = twoFactorAuthenticationInput.getComponentTag();
        loginModel = new LoginModel(this, this, this, componentTag);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        loginModel.twoFactorAuthentication(false, null, twoFactorAuthenticationInput);
    }

    /**
     * Sends an SMS token request. Only the second constructor argument is given a listener (this),
     * so the result comes back in onSendSmsTokenSuccess or onSendSmsTokenFailed.
     */
    public void sendSmsToken(SendSmsTokenInput sendSmsTokenInput) {
        if (sendSmsTokenInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendSmsTokenFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = sendSmsTokenInput.getComponentTag();
        TransactionWorkflowModel transactionWorkflowModel = new TransactionWorkflowModel(null, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        transactionWorkflowModel.sendSmsToken(false, null, sendSmsTokenInput);
    }

    public void getAliasAvailableCredentials(AliasAvailableCredentialsInput aliasAvailableCredentialsInput) {
        // A null input or an empty alias is rejected before loading is shown, with code "5"
        // reported through the alias failure callback.
        if (aliasAvailableCredentialsInput == null || TextUtils.isEmpty(aliasAvailableCredentialsInput.getAliasValue())) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAliasAvailableCredentialsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        this.componentTag = aliasAvailableCredentialsInput.getComponentTag();
        // The alias value becomes the username field, which the watch flow and the later checks
        // read.
        this.username = aliasAvailableCredentialsInput.getAliasValue();
        loginModel = new LoginModel(this, this, this, componentTag);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // The field is checked, not the input, so the check sees whatever value another
                // entry point may have stored before permissions resolved. If it is empty, the
                // method returns without any view call.
                if (TextUtils.isEmpty(LoginPresenter.this.username)) {
                    return;
                }
                loginModel.getAliasAvailableCredentials(false, null, aliasAvailableCredentialsInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, error, deniedPermissionList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsList) {
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, error, permissionsList);
            }
        };


        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Returns a new empty map on every call.
     */
    public HashMap<String, String> getHashMapForSmsTokenForTwoFactorAuthentication() {
        return new HashMap<>();
    }

    /**
     * Builds the challenge callback. Both outcomes hide loading under the pending-task test. On
     * success, the view is only notified when both the response and its body are non-null.
     */
    private BiometricChallengeModel.BiometricChallengeCallback getChallengeListener() {
        return new BiometricChallengeModel.BiometricChallengeCallback() {
            @Override
            public void onChallengeSuccess(Response<ResponseChallenge> response) {
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }

                if (response != null && response.body() != null) {
                    getViewState().onChallengeSuccess(new ChallengeOutput(response.body()));
                }
            }

            @Override
            public void onChallengeFailed(String errorMessage, ErrorObj error) {
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }

                getViewState().onChallengeFailed(errorMessage, error);
            }
        };
    }

    /**
     * Reports a null input through the default-biometric failure callback. Otherwise it stores the
     * tag and starts the settings lookup.
     */
    public void getDefaultBiometricLoginCredential(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDefaultBiometricLoginCredentialFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        getDefaultLoginBiometricCredential();
    }

    /**
     * The result arrives asynchronously in onGetDefaultBiometric of the settings listener.
     */
    private void getDefaultLoginBiometricCredential() {
        if (biometricSettingsManagerModel == null) {
            biometricSettingsManagerModel = new BiometricSettingsModel(getBiometricSettingsManagerListener());
        }
        biometricSettingsManagerModel.loadDefaultBiometric();
    }

    private BiometricSettingsModel.BiometricSettingsCallback getBiometricSettingsManagerListener() {
        return new BiometricSettingsModel.BiometricSettingsCallback() {
            // Any type other than fingerprint is passed to the view unchanged.
            @Override
            public void onGetDefaultBiometric(CredentialType credentialType) {
                if (credentialType == CredentialType.FINGERPRINT) {
                    // Both Reprint calls are evaluated, because the operator is & and not &&. If
                    // either returns false, the fingerprint setting is disabled and PASSWORD is
                    // reported as the default instead.
                    if (!(Reprint.hasFingerprintRegistered() & Reprint.isHardwarePresent())) {
                        deleteInvalidFingerprintKey();
                        getViewState().onGetDefaultBiometricLoginCredentialSuccess(CredentialType.PASSWORD);
                        return;
                    }
                }
                getViewState().onGetDefaultBiometricLoginCredentialSuccess(credentialType);
            }

            // Settings map results are not used by this presenter.
            @Override
            public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> result) {

            }
        };
    }

    /**
     * Switches fingerprint off in the biometric settings and creates the settings model first when
     * none exists. It is called when no fingerprint key can be used and when the device has no
     * enrolled fingerprint or no fingerprint hardware.
     */
    private void deleteInvalidFingerprintKey() {
        if (biometricSettingsManagerModel == null) {
            biometricSettingsManagerModel = new BiometricSettingsModel(getBiometricSettingsManagerListener());
        }
        biometricSettingsManagerModel.disableBiometric(CredentialType.FINGERPRINT);
    }

    /**
     * A null input is reported as a permission failure with an empty denied list. Otherwise the
     * check runs for the input's biometric type.
     */
    public void checkBiometricPermission(CheckBiometricPermissionInput checkBiometricPermissionInput) {
        if (checkBiometricPermissionInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMandatoryPermissionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().
                    getString(R.string.error_invalid_presenter_input), errorObj, new ArrayList<String>());
            return;
        }
        this.componentTag = checkBiometricPermissionInput.getComponentTag();
        checkForPermissions(checkBiometricPermissionInput.getBiometricType());
    }

    /**
     * True when the keystore keys validate, the same test the key-based login paths run before
     * encrypting.
     */
    public boolean canUseBiometrics() {
        return NewKeyStoreHelper.getInstance().validateKeys();
    }

    /**
     * A missing body, result or pending-task list is turned into code "8" with the generic server
     * message and sent through onLoginFailed. Otherwise, when status is exactly "Ok", profiles,
     * user type and menus are copied into SessionInformation. The body then reaches the view
     * whatever its status.
     */
    @Override
    public void onLoginSuccess(Response<ResponseLogin> responseLogin) {
        if (responseLogin.body() == null || responseLogin.body().getResult() == null || responseLogin.body().getResult().getPendingTasks() == null) {
            errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            onLoginFailed(errorObj.getMessage(), errorObj);
            return;
        }
        if (responseLogin.body().getStatus() != null && responseLogin.body().getResult() != null && responseLogin.body().getStatus().equals("Ok")) {
            if (responseLogin.body().getResult().getUserProfiles() != null) {
                // A new ArrayList keeps a separate list in the session, while the profile objects
                // themselves are shared.
                SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(responseLogin.body().getResult().getUserProfiles()));
                // Example: two profiles set single-profile to false and one sets it to true. An
                // empty list leaves the earlier value unchanged.
                if (responseLogin.body().getResult().getUserProfiles().size() > 1) {
                    SessionInformation.getSingleton().setSingleProfile(false);
                } else if (responseLogin.body().getResult().getUserProfiles().size() == 1) {
                    SessionInformation.getSingleton().setSingleProfile(true);
                }
            }
            if (responseLogin.body().getResult().getUserType() != null) {
                if (responseLogin.body().getResult().getUserType().getCorporate() != null)
                    SessionInformation.getSingleton().setIsCorporate(responseLogin.body().getResult().getUserType().getCorporate());
                if (responseLogin.body().getResult().getUserType().getAliasType() != null)
                    SessionInformation.getSingleton().setAliasType(responseLogin.body().getResult().getUserType().getAliasType());
            }
            // Menus are stored only when the list is non-empty, so an empty list leaves earlier
            // menus in the session.
            if (responseLogin.body().getResult().getMenus() != null && responseLogin.body().getResult().getMenus().size() != 0)
                SessionInformation.getSingleton().setMenus(new ArrayList<>(responseLogin.body().getResult().getMenus()));
        }

        getViewState().onLoginSuccess(responseLogin.body());
    }

    /**
     * Used both by LoginModel and by this presenter's own validation failures, so every such
     * failure hides loading under the pending-task test before the view is told.
     */
    @Override
    public void onLoginFailed(String errorMessage, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoginFailed(errorMessage, error);
    }

    @Override
    public void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> response) {
        // Forwards the response body to the view.
        getViewState().onTwoFactorAuthenticationSuccess(response.body());
    }

    @Override
    public void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTwoFactorAuthenticationFailed(errorMessage, error);
    }


    @Override
    public void onSendSmsTokenSuccess(Response<ResponseSendSmsToken> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendSmsTokenSuccess(response.body());
    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendSmsTokenFailed(errorMessage, error);
    }


    /**
     * Relies on the alias output just stored in SessionInformation. Every credential is accepted
     * only if device authentication is the only credential of some group. A key failure gives
     * code "14", any other case code "15", and neither sends anything.
     */
    private void doLoginInSilentModeForWatchAfterSuccessAliasCredentials() {
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential authCredential :
                    authCredentials) {
                if (authCredential.getAccessCodeTypeId() == null) {
                    onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE,
                            new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                    return;
                }

                // The same group test is repeated for each credential, so all credentials pass it
                // or all fail it. When it passes, each is encrypted with the key chosen for its
                // own type. For example, a password credential gets no key type and fails with
                // "14".
                if (hasCredentialOnSingleGroup(CredentialType.DEVICE_AUTHENTICATION.getTypeId())) {
                    String data = "";
                    if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
                        data = authCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
                    }

                    NewKeyStoreHelper helper = NewKeyStoreHelper.getInstance();
                    KeyStoreType keyType = getFingerprintOrDeviceKeystoreType(helper, authCredential.getAccessCodeTypeId());
                    if (keyType == null) {
                        ErrorObj keyErrorObj = new ErrorObj("14", null, "", null, false);
                        onLoginFailed(keyErrorObj.getMessage(), keyErrorObj);
                        return;
                    }
                    authCredential.setPassword(helper.encrypt(keyType, data));
                } else {
                    ErrorObj errorObj = new ErrorObj("15", null, ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED, null, false);
                    getViewState().onLoginFailed(errorObj.getMessage(), errorObj);
                    return;
                }

            }
        }

        // Sent with the stored watch input, after the passwords above have been set on the
        // credentials.
        loginModel.login(null, loginPresenterInput);
    }

    /**
     * Reads the body and its result without null checks, so both must be non-null here. The output
     * is stored in SessionInformation before the watch step runs, because that step reads it
     * through hasCredentialOnSingleGroup.
     */
    @Override
    public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        AliasAvailableCredentialsOutput responseOutput = new AliasAvailableCredentialsOutput(response.body().getError(),
                response.body().getStatus(),
                response.body().getResult().getExtendedProperties(),
                response.body().getHeaders(),
                response.body().getResult().getGroupCredentials());
        SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(responseOutput);
        getViewState().onGetAliasAvailableCredentialsSuccess(responseOutput);

        // The flag is cleared before continuing, so a later alias lookup from another flow does
        // not start a login.
        if (isSilentLoginForWatch) {
            isSilentLoginForWatch = false;
            doLoginInSilentModeForWatchAfterSuccessAliasCredentials();
        }
    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // In the watch flow an alias failure is reported as a login failure, and the flag is
        // cleared so the flow ends.
        if (isSilentLoginForWatch) {
            isSilentLoginForWatch = false;
            getViewState().onLoginFailed(errorMessage, error);
        } else {
            getViewState().onGetAliasAvailableCredentialsFailed(errorMessage, error);
        }
    }
}
