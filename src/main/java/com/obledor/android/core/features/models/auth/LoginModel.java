/*
 * Runs the login-related network calls and, after a successful login, copies the server's answer
 * into the session and local configuration. Each public request method builds a request object,
 * merges in extra headers, creates a Retrofit call through NetworkService and hands it to
 * executeTask with a callback. Where a request carries them, it also adds device data, the current
 * IP and the last known coordinates. Password-bearing requests encrypt each credential's password
 * before sending. Results go to one of eight listener interfaces, and a model holds only the
 * listeners its constructor was given. The two login variants use the model itself as callback; on
 * an "Ok" status its onTaskSuccess stores token, customer data, profiles, user type, menus, the
 * remembered user and access code types.
 */
package com.obledor.android.core.features.models.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.settings.SettingsModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.LocationService;
import com.obledor.android.core.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the task callback for ResponseLogin itself, so login and loginWithCredentials pass
 * this to executeTask; every other operation uses an anonymous callback kept in one of the fields
 * below.
 */
public class LoginModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseLogin> {

    /**
     * Callbacks for the non-login operations; each is recreated on every call of its method, and
     * the new object is also passed straight to executeTask as an argument.
     */
    private BaseModelInterface<ResponsePasswordRecovery> passwordRecoveryCallback;
    private BaseModelInterface<ResponseListGroupCredential> aliasCredentialsCallback;
    /**
     * Shared by checkUserSecurityQuestionStatus and validateSecurityQuestion: whichever ran last
     * owns the field, while each task receives its own callback object directly.
     */
    private BaseModelInterface<ResponseGenericConfirmation> genericConfirmationCallback;
    private BaseModelInterface<ResponseUserLoginQuestions> userLoginQuestionsCallback;
    private BaseModelInterface<ResponseSecurityConfigurations> securityConfigurationsCallback;
    private BaseModelInterface<ResponseGeneric> twoFactorCallback;

    /**
     * Source of the coordinates read by updateLocation; every constructor obtains it from the
     * application context.
     */
    private LocationService locationService;
    /**
     * Coordinates sent with requests, kept as strings. They stay "0" until updateLocation finds a
     * location, and keep the last found values when a later read finds none.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * Only the listeners passed to the chosen constructor are set. The callbacks call them without
     * a null check, so a result for an operation whose listener was not supplied raises a
     * NullPointerException.
     */
    private LoginListener loginListener;
    private AliasCredentialsListener aliasCredentialsListener;
    private PasswordRecoveryListener passwordRecoveryListener;
    private SecurityConfigurationsListener securityConfigurationsListener;
    private SecurityQuestionStatusListener securityQuestionStatusListener;
    private TwoFactorAuthenticationListener twoFactorListener;
    private UserLoginQuestionsListener userLoginQuestionsListener;
    private ValidateSecurityQuestionListener validateQuestionListener;

    /**
     * Username of the request in progress, set by login, loginWithCredentials and
     * requestPasswordRecovery; onTaskSuccess reads it when the response arrives, so it must still
     * describe the login being answered.
     */
    private String username;
    /**
     * Tag passed to executeTask; login, loginWithCredentials and requestPasswordRecovery store it
     * here, while the other methods read it straight from their input.
     */
    private Integer componentTag;
    /**
     * Credentials of the last login or recovery call, as returned by the input's getter; their
     * passwords are overwritten with the encrypted form before sending.
     */
    private List<AuthCredential> authCredentials;

    /**
     * Model for login only; like most constructors it calls initGoogleApiClient from the base
     * class and obtains the location service.
     */
    public LoginModel(LoginListener loginListener) {
        this.loginListener = loginListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(AliasCredentialsListener aliasCredentialsListener) {
        this.aliasCredentialsListener = aliasCredentialsListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * Unlike the other constructors this one does not call initGoogleApiClient; it still obtains
     * the location service that updateLocation needs during recovery.
     */
    public LoginModel(PasswordRecoveryListener passwordRecoveryListener) {
        this.passwordRecoveryListener = passwordRecoveryListener;

        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(SecurityConfigurationsListener securityConfigurationsListener) {
        this.securityConfigurationsListener = securityConfigurationsListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(SecurityQuestionStatusListener securityQuestionStatusListener) {
        this.securityQuestionStatusListener = securityQuestionStatusListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(TwoFactorAuthenticationListener twoFactorListener) {
        this.twoFactorListener = twoFactorListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(UserLoginQuestionsListener userLoginQuestionsListener) {
        this.userLoginQuestionsListener = userLoginQuestionsListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    public LoginModel(ValidateSecurityQuestionListener validateQuestionListener) {
        this.validateQuestionListener = validateQuestionListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * Serves both the alias lookup and the login. The lookup's result is kept in
     * SessionInformation, where saveNewUser later reads it through hasAccessCodeType.
     */
    public LoginModel(LoginListener loginListener, AliasCredentialsListener aliasCredentialsListener) {
        this.loginListener = loginListener;
        this.aliasCredentialsListener = aliasCredentialsListener;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * Also sets componentTag up front, though login and loginWithCredentials overwrite it with the
     * input's tag before sending.
     */
    public LoginModel(LoginListener loginListener, AliasCredentialsListener aliasCredentialsListener, TwoFactorAuthenticationListener twoFactorListener, Integer componentTag) {
        this.loginListener = loginListener;
        this.aliasCredentialsListener = aliasCredentialsListener;
        this.twoFactorListener = twoFactorListener;
        this.componentTag = componentTag;

        initGoogleApiClient();
        if (locationService == null) {
            locationService = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        }
    }

    /**
     * Needs username and authCredentials set first, as requestPasswordRecovery does. Each non-null
     * password is encrypted with FetchSecretTask.encryptPassword keyed by the username, replacing
     * the plaintext in place; a null or empty list passes through unchanged into the request.
     */
    private RequestPasswordRecovery buildPasswordRecoveryRequest()
    {
        if (this.authCredentials != null && this.authCredentials.size() > 0) {
            for (AuthCredential authCredential : this.authCredentials) {
                if (authCredential.getPassword() != null) {
                    authCredential.setPassword(FetchSecretTask.encryptPassword(authCredential.getPassword(),this.username));
                }
            }
        }

        // Carries the same device, IP and coordinate data as the login request, so updateLocation
        // has to run before this builder for current coordinates.
        return new RequestPasswordRecovery(
                new DeviceInfo(ConfigData.getDeviceId(),
                        DeviceIdentificationUtils.getDeviceName(),
                        1,
                        ConfigData.getSyncPushToken()),
                this.username,
                NetworkUtils.getCurrentIp(), latitude, longitude,
                this.authCredentials);
    }

    /**
     * Receives the outcome of login and loginWithCredentials. onTaskSuccess calls onLoginSuccess
     * whether or not the body is present or its status is "Ok", after any session data has been
     * written, so implementers must check the body themselves.
     */
    public interface LoginListener {
        void onLoginSuccess(Response<ResponseLogin> response);

        /**
         * Called from onTaskFailed with the message and error object unchanged; no session state
         * is written on this path.
         */
        void onLoginFailed(String message, ErrorObj errorObj);
    }

    /**
     * The success method runs after a non-null body has been stored in SessionInformation, and
     * also when the body is null.
     */
    public interface AliasCredentialsListener {
        void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response);

        void onGetAliasAvailableCredentialsFailed(String message, ErrorObj errorObj);
    }

    public interface PasswordRecoveryListener {
        void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> response);

        void onRequestPasswordRecoveryFailed(String message, ErrorObj errorObj);
    }

    public interface SecurityConfigurationsListener {
        void onGetSecurityConfigurationsSuccess(Response<ResponseSecurityConfigurations> response);

        void onGetSecurityConfigurationsFailed(String message, ErrorObj errorObj);
    }

    public interface SecurityQuestionStatusListener {
        void onCheckUserSecurityQuestionStatusSuccess(Response<ResponseGenericConfirmation> response);

        void onCheckUserSecurityQuestionStatusFailed(String message, ErrorObj errorObj);
    }

    public interface TwoFactorAuthenticationListener {
        void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> response);

        void onTwoFactorAuthenticationFailed(String message, ErrorObj errorObj);
    }

    public interface UserLoginQuestionsListener {
        void onGetUserLoginQuestionsSuccess(Response<ResponseUserLoginQuestions> response);

        void onGetUserLoginQuestionsFailed(String message, ErrorObj errorObj);
    }

    public interface ValidateSecurityQuestionListener {
        void onCheckValidateSecurityQuestionSuccess(Response<ResponseGenericConfirmation> response);

        void onCheckValidateSecurityQuestionFailed(String message, ErrorObj errorObj);
    }

    /**
     * Records the logged-in user for later logins. It reads username and customer name from the
     * session, so it must run after onTaskSuccess has set them. First-login is true only when
     * CustomLogin holds no value yet.
     */
    private void saveNewUser(Bitmap bitmap) {

        String username = SessionInformation.getSingleton().getUsername();
        String customerName = SessionInformation.getSingleton().getCustomerName();
        String customLogin = CustomLogin.getValue();
        int passwordCode = 0;

        if (customLogin == null) {
            SessionInformation.getSingleton().setFirstLogin(true);
        } else {
            SessionInformation.getSingleton().setFirstLogin(false);
        }

        // PIN wins over PASSWORD: if the last alias lookup offered both, the PIN id is saved; if
        // it offered neither, or no lookup was stored, the code stays 0.
        if (hasAccessCodeType(CredentialType.PIN.getTypeId())) {
            passwordCode = CredentialType.PIN.getTypeId();
        } else if (hasAccessCodeType(CredentialType.PASSWORD.getTypeId())) {
            passwordCode = CredentialType.PASSWORD.getTypeId();
        }
        CustomLogin.addNewUser(username, customerName, bitmap, passwordCode);
    }

    /**
     * Replaces the session menus with a copy only when the list is non-null and non-empty;
     * otherwise menus from an earlier session stay.
     */
    private void saveMenus(ResponseLogin.ResponseLoginResult response) {
        if (response.getMenus() != null && response.getMenus().size() != 0) {
            SessionInformation.getSingleton().setMenus(new ArrayList<>(response.getMenus()));
        }
    }

    /**
     * Each flag becomes true if any returned entry carries the SMS or MATRIX_CARD id. For types
     * SMS and PIN, matrix ends "false" and SMS "true".
     */
    private void saveAccessCodeTypes(ResponseLogin response) {

        boolean smsAvailable = false;
        boolean matrizAvailable = false;

        for (int index = 0; index < response.getResult().getAccessCodeTypes().size(); index++) {
            AccessCodeTypes accessCodeType = response.getResult().getAccessCodeTypes().get(index);

            if (accessCodeType.getAccessCodeTypeId() == CredentialType.SMS.getTypeId()) {
                smsAvailable = true;
            }
            if (accessCodeType.getAccessCodeTypeId() == CredentialType.MATRIX_CARD.getTypeId()) {
                matrizAvailable = true;
            }
        }

        // Both flags are written as strings through String.valueOf on every successful login, so a
        // type absent this time turns its flag back to "false".
        ConfigData.setAccessCodeTypeMatriz(String.valueOf(matrizAvailable));

        ConfigData.setAccessCodeTypeSms(String.valueOf(smsAvailable));

        // stored to detect a different user on the next login
        ConfigData.setOmnichannelCode(username);
    }

    /**
     * Copies the coordinates only when the service has a location; otherwise the previous values,
     * initially "0", are sent. The listener is stopped after each read.
     */
    private void updateLocation() {

        if (locationService.getLocation() != null) {
            longitude = locationService.getLongitude();
            latitude = locationService.getLatitude();
        }

        locationService.stopLocationListener();
    }

    /**
     * Copies the profile list into the session. The single-profile flag is true for exactly one
     * profile and false for two or more; an empty list leaves the flag as it was, and a null list
     * changes nothing.
     */
    private void saveUserProfiles(ResponseLogin.ResponseLoginResult response) {
        if (response.getUserProfiles() != null) {
            SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(response.getUserProfiles()));
            if (response.getUserProfiles().size() > 1) {
                SessionInformation.getSingleton().setSingleProfile(false);
            } else if (response.getUserProfiles().size() == 1) {
                SessionInformation.getSingleton().setSingleProfile(true);
            }
        }
    }

    /**
     * Runs before saveAccessCodeTypes stores the new code, so it compares against the username of
     * the previous successful login. If that was "userA" and "userB" now logs in, clearLoginData
     * runs; with no stored code nothing is cleared.
     */
    private void handleOmnichannelChange(final String username) {
        if (ConfigData.getOmnichannelCode() != null && !username.equals(ConfigData.getOmnichannelCode())) {
            clearLoginData();
        }
    }

    /**
     * Each part of the user type is written only when present, so a missing corporate flag or
     * alias type keeps the earlier session value.
     */
    private void saveUserType(ResponseLogin.ResponseLoginResult response) {
        if (response.getUserType() != null) {
            if (response.getUserType().getCorporate() != null) {
                SessionInformation.getSingleton().setIsCorporate(response.getUserType().getCorporate());
            }
            if (response.getUserType().getAliasType() != null) {
                SessionInformation.getSingleton().setAliasType(response.getUserType().getAliasType());
            }
        }
    }

    /**
     * Full login: remembers username, tag and credentials for onTaskSuccess, stores the username
     * in ConfigData, refreshes coordinates, encrypts passwords and sends with the encrypt flag of
     * NetworkService.create fixed to false.
     */
    public void login(HashMap<String, String> headers, LoginPresenterInput loginInput) {
        username = loginInput.getUsername();
        componentTag = loginInput.getComponentTag();
        authCredentials = loginInput.getAuthCredentials();

        ConfigData.setConfigUsername(username);

        updateLocation();

        // Each non-null password is replaced with FetchSecretTask.encryptPassword keyed by the
        // username; null passwords and an empty or null list are sent as given.
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential authCredential : authCredentials) {
                if (authCredential.getPassword() != null) {
                    authCredential.setPassword(FetchSecretTask.encryptPassword(authCredential.getPassword(),username));
                }
            }
        }

        RequestLogin requestLogin = new RequestLogin(
                loginInput.getExtendedProperties(),
                new DeviceInfo(ConfigData.getDeviceId(),
                        DeviceIdentificationUtils.getDeviceName(),
                        1,
                        ConfigData.getSyncPushToken()),
                username, NetworkUtils.getCurrentIp(), latitude, longitude,
                authCredentials);

        // The headers argument is replaced by mergeHeaders' result with the input's custom extra
        // headers, and only that map reaches NetworkService.create.
        headers = mergeHeaders(headers, loginInput.getCustomExtraHeaders());

        Call<ResponseLogin> call = NetworkService.create(headers, false).login(requestLogin);
        executeTask(componentTag, call, this, ResponseLogin.class);
    }

    /**
     * Password recovery sets the username, tag and credentials that buildPasswordRecoveryRequest
     * reads, so these assignments must come before the build. It needs a model built with a
     * PasswordRecoveryListener.
     */
    public void requestPasswordRecovery(HashMap<String, String> headers, PasswordRecoveryPresenterInput passwordRecoveryPresenterInput) {
        username = passwordRecoveryPresenterInput.getUsername();
        componentTag = passwordRecoveryPresenterInput.getComponentTag();
        authCredentials = passwordRecoveryPresenterInput.getAuthCredentials();

        passwordRecoveryCallback = new BaseModelInterface<ResponsePasswordRecovery>() {

            @Override
            public void onTaskSuccess(Call<ResponsePasswordRecovery> call, Response<ResponsePasswordRecovery> response) {
                passwordRecoveryListener.onRequestPasswordRecoverySuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                passwordRecoveryListener.onRequestPasswordRecoveryFailed(message, errorObj);
            }
        };

        // Stores the username and refreshes the coordinates before the request is built, so the
        // request carries current coordinates.
        ConfigData.setConfigUsername(username);

        updateLocation();

        RequestPasswordRecovery requestPasswordRecovery = buildPasswordRecoveryRequest();

        headers = mergeHeaders(headers, passwordRecoveryPresenterInput.getCustomExtraHeaders());

        // Sent to the validateRecoverToken endpoint with the encrypt flag false, as in login.
        Call<ResponsePasswordRecovery> call = NetworkService.create(headers, false).validateRecoverToken(requestPasswordRecovery);
        executeTask(componentTag, call, passwordRecoveryCallback, ResponsePasswordRecovery.class);
    }

    /**
     * Fetches security configurations with an empty request carrying only the input's extended
     * properties. Unlike login, the caller chooses the encrypt flag and the tag comes from the
     * input, not from the model field.
     */
    public void getSecurityConfigurations(final boolean encrypt, HashMap<String, String> headers, BaseInput baseInput) {
        securityConfigurationsCallback = new BaseModelInterface<ResponseSecurityConfigurations>() {

            @Override
            public void onTaskSuccess(Call<ResponseSecurityConfigurations> call, Response<ResponseSecurityConfigurations> response) {
                securityConfigurationsListener.onGetSecurityConfigurationsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                securityConfigurationsListener.onGetSecurityConfigurationsFailed(message, errorObj);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());

        headers = mergeHeaders(headers, baseInput.getCustomExtraHeaders());

        Call<ResponseSecurityConfigurations> call = NetworkService.create(headers, encrypt).getSecurityConfigurations(requestEmpty);
        executeTask(baseInput.getComponentTag(), call, securityConfigurationsCallback, ResponseSecurityConfigurations.class);
    }

    /**
     * Looks up the credentials available for an alias; needs a model built with an
     * AliasCredentialsListener.
     */
    public void getAliasAvailableCredentials(final boolean encrypt, HashMap<String, String> headers, AliasAvailableCredentialsInput aliasAvailableCredentialsInput) {
        aliasCredentialsCallback = new BaseModelInterface<ResponseListGroupCredential>() {

            @Override
            public void onTaskSuccess(Call<ResponseListGroupCredential> call, Response<ResponseListGroupCredential> response) {

                // The output is stored only for a non-null body. hasAccessCodeType, and so
                // saveNewUser after the next login, reads it from the session. The listener is
                // called in both cases.
                if (response.body() != null) {
                    AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = new AliasAvailableCredentialsOutput(
                            response.body().getError(),
                            response.body().getStatus(),
                            response.body().getResult().getExtendedProperties(),
                            response.body().getHeaders(),
                            response.body().getResult().getGroupCredentials());

                    SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(aliasAvailableCredentialsOutput);
                }
                aliasCredentialsListener.onGetAliasAvailableCredentialsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                aliasCredentialsListener.onGetAliasAvailableCredentialsFailed(message, errorObj);
            }

        };

        updateLocation();

        // No username is sent here; the alias value and alias extended properties identify the
        // user, alongside device data, IP and coordinates.
        RequestAliasAvailableCredentials requestAliasAvailableCredentials =
                new RequestAliasAvailableCredentials(aliasAvailableCredentialsInput.getAliasValue(),
                        null,
                        NetworkUtils.getCurrentIp(), latitude, longitude, null,
                        new DeviceInfo(ConfigData.getDeviceId(),
                                DeviceIdentificationUtils.getDeviceName(),
                                1,
                                ConfigData.getSyncPushToken()),
                        aliasAvailableCredentialsInput.getAliasExtendedProperties());


        headers = mergeHeaders(headers, aliasAvailableCredentialsInput.getCustomExtraHeaders());

        Call<ResponseListGroupCredential> call = NetworkService.create(headers, encrypt).getAliasAvailableCredentials(requestAliasAvailableCredentials);
        executeTask(aliasAvailableCredentialsInput.getComponentTag(), call, aliasCredentialsCallback, ResponseListGroupCredential.class);
    }

    /**
     * Asks the server for the alias's security question status. The result reaches
     * securityQuestionStatusListener through the shared genericConfirmationCallback field.
     */
    public void checkUserSecurityQuestionStatus(final boolean encrypt, HashMap<String, String> headers, CheckUserSecurityQuestionStatusInput checkUserSecurityQuestionStatusInput) {
        genericConfirmationCallback = new BaseModelInterface<ResponseGenericConfirmation>() {

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                securityQuestionStatusListener.onCheckUserSecurityQuestionStatusSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                securityQuestionStatusListener.onCheckUserSecurityQuestionStatusFailed(message, errorObj);
            }
        };

        RequestUserSecurityQuestionStatus requestUserSecurityQuestionStatus = new RequestUserSecurityQuestionStatus(
                checkUserSecurityQuestionStatusInput.getExtendedProperties(), checkUserSecurityQuestionStatusInput.getUserAlias());

        headers = mergeHeaders(headers, checkUserSecurityQuestionStatusInput.getCustomExtraHeaders());

        Call<ResponseGenericConfirmation> call = NetworkService.create(headers, encrypt).checkUserSecurityQuestionStatus(requestUserSecurityQuestionStatus);
        executeTask(checkUserSecurityQuestionStatusInput.getComponentTag(), call, genericConfirmationCallback, ResponseGenericConfirmation.class);
    }

    /**
     * Second factor step. Passwords are encrypted with encryptPasswordInteractionID, which takes
     * no username, and the trimmed result replaces the plaintext in the input's credential
     * objects.
     */
    public void twoFactorAuthentication(final boolean encrypt, HashMap<String, String> headers, TwoFactorAuthenticationInput twoFactorAuthenticationInput) {
        twoFactorCallback = new BaseModelInterface<ResponseGeneric>() {

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                twoFactorListener.onTwoFactorAuthenticationSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                twoFactorListener.onTwoFactorAuthenticationFailed(message, errorObj);
            }
        };

        if (twoFactorAuthenticationInput.getAuthCredentials() != null && twoFactorAuthenticationInput.getAuthCredentials().size() > 0) {
            for (AuthCredential authCredential : twoFactorAuthenticationInput.getAuthCredentials()) {
                if (authCredential.getPassword() != null) {
                    authCredential.setPassword(FetchSecretTask.encryptPasswordInteractionID(authCredential.getPassword()).trim());
                }
            }
        }

        // Carries only extended properties and credentials; no device, IP or location data is
        // added to this request.
        RequestTwoFactorAuthentication requestTwoFactorAuthentication = new RequestTwoFactorAuthentication(twoFactorAuthenticationInput.getExtendedProperties(),
                twoFactorAuthenticationInput.getAuthCredentials());

        headers = mergeHeaders(headers, twoFactorAuthenticationInput.getCustomExtraHeaders());

        Call<ResponseGeneric> call = NetworkService.create(headers, encrypt).twoFactorAuthentication(requestTwoFactorAuthentication);
        executeTask(twoFactorAuthenticationInput.getComponentTag(), call, twoFactorCallback, ResponseGeneric.class);
    }

    /**
     * Requests the login questions for an alias and reports them to userLoginQuestionsListener; no
     * local state is written.
     */
    public void getUserLoginQuestions(final boolean encrypt, HashMap<String, String> headers, UserLoginQuestionsInput userLoginQuestionsInput) {
        userLoginQuestionsCallback = new BaseModelInterface<ResponseUserLoginQuestions>() {

            @Override
            public void onTaskSuccess(Call<ResponseUserLoginQuestions> call, Response<ResponseUserLoginQuestions> response) {
                userLoginQuestionsListener.onGetUserLoginQuestionsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                userLoginQuestionsListener.onGetUserLoginQuestionsFailed(message, errorObj);
            }
        };

        RequestUserLoginQuestions requestUserLoginQuestions = new RequestUserLoginQuestions(userLoginQuestionsInput.getExtendedProperties(),
                userLoginQuestionsInput.getUserAlias());

        headers = mergeHeaders(headers, userLoginQuestionsInput.getCustomExtraHeaders());

        Call<ResponseUserLoginQuestions> call = NetworkService.create(headers, encrypt).getUserLoginQuestions(requestUserLoginQuestions);
        executeTask(userLoginQuestionsInput.getComponentTag(), call, userLoginQuestionsCallback, ResponseUserLoginQuestions.class);
    }

    /**
     * Sends an answer with its question key and the device data. It reuses
     * genericConfirmationCallback, replacing any callback checkUserSecurityQuestionStatus left
     * there.
     */
    public void validateSecurityQuestion(final boolean encrypt, HashMap<String, String> headers, ValidateSecurityQuestionInput validateSecurityQuestionInput) {
        genericConfirmationCallback = new BaseModelInterface<ResponseGenericConfirmation>() {

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                validateQuestionListener.onCheckValidateSecurityQuestionSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                validateQuestionListener.onCheckValidateSecurityQuestionFailed(message, errorObj);
            }
        };

        RequestValidateSecurityQuestion requestValidateSecurityQuestion = new RequestValidateSecurityQuestion(validateSecurityQuestionInput.getExtendedProperties(),
                validateSecurityQuestionInput.getAnswer(), validateSecurityQuestionInput.getQuestionKey(),
                new DeviceInfo(ConfigData.getDeviceId(),
                        DeviceIdentificationUtils.getDeviceName(),
                        1,
                        ConfigData.getSyncPushToken()));


        headers = mergeHeaders(headers, validateSecurityQuestionInput.getCustomExtraHeaders());

        Call<ResponseGenericConfirmation> call = NetworkService.create(headers, encrypt).validateSecurityQuestion(requestValidateSecurityQuestion);
        executeTask(validateSecurityQuestionInput.getComponentTag(), call, genericConfirmationCallback, ResponseGenericConfirmation.class);
    }

    /**
     * Searches the alias credentials stored by getAliasAvailableCredentials and returns true at
     * the first credential in any group whose access code type id equals the argument. With no
     * stored output it returns false, so before any lookup every type reads as absent.
     */
    public boolean hasAccessCodeType(int accessCodeTypeId) {

        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();

        if (aliasAvailableCredentialsOutput != null) {
            List<GroupCredential> responseGroupCredentialList = aliasAvailableCredentialsOutput.getGroupCredentials();

            for (GroupCredential groupCredential : responseGroupCredentialList) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    // The int argument is boxed for equals, so the comparison is by value.
                    if (credentialDescription.getAccessCodeTypeId().equals(accessCodeTypeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Login with prepared credentials: the username is kept for onTaskSuccess but sent as null,
     * and passwords are not encrypted. The authCredentials field keeps any earlier value. Cookies
     * are cleared before the call is created, and the request goes to loginWithToken with the
     * encrypt flag false.
     */
    public void loginWithCredentials(HashMap<String, String> headers, LoginPresenterInput loginInput) {
        username = loginInput.getUsername();
        componentTag = loginInput.getComponentTag();

        ConfigData.setConfigUsername(username);

        updateLocation();

        RequestLogin requestLogin = new RequestLogin(
                loginInput.getExtendedProperties(),
                new DeviceInfo(ConfigData.getDeviceId(),
                        DeviceIdentificationUtils.getDeviceName(),
                        1,
                        ConfigData.getSyncPushToken()),
                null, NetworkUtils.getCurrentIp(), latitude, longitude,
                loginInput.getAuthCredentials());

        NetworkService.cleanCookies();

        headers = mergeHeaders(headers, loginInput.getCustomExtraHeaders());

        Call<ResponseLogin> call = NetworkService.create(headers, false).loginWithToken(requestLogin);
        executeTask(componentTag, call, this, ResponseLogin.class);
    }

    /**
     * Resets locally stored login state: deletes the stored user, disables three biometric types
     * and sets PASSWORD as the default credential. It also clears widget ids and turns off
     * widgets, watch and the device authentication access code flag. handleOmnichannelChange calls
     * it, and it can be called on its own.
     */
    public void clearLoginData() {
        CustomLogin.deleteUser();

        BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel();
        // A fresh BiometricSettingsModel disables fingerprint, voice and face recognition in turn.
        List<CredentialType> activeBiometricCredentialTypes = Arrays.asList(CredentialType.FINGERPRINT, CredentialType.VOICE_RECOGNITION, CredentialType.FACE_RECOGNITION);
        for (CredentialType credentialType : activeBiometricCredentialTypes) {
            biometricSettingsModel.disableBiometric(credentialType);
        }
        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);

        // Widgets
        DatabaseCache.saveFavouritesIdWidgets((ArrayList) null);
        DatabaseCache.saveProductsIdWidgets(null);
        ConfigData.setProductsWidgetsEnabled(false);
        ConfigData.setFavouritesWidgetsEnabled(false);

        // Watch
        ConfigData.setWatchEnabled(false);
        ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
    }

    /**
     * Handles a login response. The username and omnichannel check run first for any response.
     * Session, profile and configuration updates run only when body and result exist and the
     * status equals "Ok"; the logged-in flags and the listener follow in every case.
     */
    @Override
    public void onTaskSuccess(Call<ResponseLogin> call, Response<ResponseLogin> response) {

        if (username != null) {
            handleOmnichannelChange(username);
            SessionInformation.getSingleton().setUsername(username);
        }

        if (response.body() != null && response.body().getResult() != null && response.body().getStatus().equals("Ok")) {
            // An empty or missing token leaves the previously stored account token in place.
            if (!TextUtils.isEmpty(response.body().getResult().getToken())) {
                ConfigData.setAccountToken(response.body().getResult().getToken());
            }
            SessionInformation.getSingleton().setCustomerId(response.body().getResult().getCustomerId());
            SessionInformation.getSingleton().setCustomerName(response.body().getResult().getName());
            SessionInformation.getSingleton().setLoginResult(response.body().getResult());

            // The last chosen profile keeps its place only if its customer data id appears among
            // the returned profiles; its image, if any, becomes the bitmap saved with the user. A
            // match without an image leaves bitmap null.
            UserProfile profileImageInSession = SelectProfileModel.getLastProfile();
            Bitmap bitmap = null;
            if (profileImageInSession != null) {
                // the stored profile is kept only if it is still among the returned profiles
                boolean equalsCustomData = false;
                for (UserProfile userProfile : response.body().getResult().getUserProfiles()) {
                    if (userProfile.getCustomerDataId().equals(profileImageInSession.getCustomerDataId())) {
                        equalsCustomData = true;
                        if (userProfile.getImage() != null) {
                            // the profile image comes Base64-encoded
                            byte[] decodeByte = Base64.decode(userProfile.getImage(), 0);
                            if (decodeByte != null) {
                                // decodeByteArray gives null for bytes it cannot decode, which
                                // leaves bitmap null, the same as having no image.
                                bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                            }
                        }
                        // Stops at the first profile whose id matches; later duplicates are not
                        // examined.
                        break;
                    }
                }
                if (!equalsCustomData) {
                    SelectProfileModel.saveLastProfile(null);
                }
            }

            // saveNewUser relies on the session username and customer name set above, and on alias
            // credentials stored by an earlier lookup.
            saveUserProfiles(response.body().getResult());
            saveUserType(response.body().getResult());
            saveMenus(response.body().getResult());
            saveNewUser(bitmap);
            saveAccessCodeTypes(response.body());

            // Starts an access code refresh; the callback is empty, so its completion is not
            // observed here.
            SettingsModel model = new SettingsModel(new SettingsModel.ConfigurationsCallback() {
                @Override
                public void setConfigurationsResult() {

                }
            });
            model.refreshAccessCodes();
        }
        // These flags and the listener run even when the status check above failed.
        SessionInformation.getSingleton().setOtherUserLogin(false);
        SessionInformation.getSingleton().setIsUserLogged(true);
        loginListener.onLoginSuccess(response);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Passes failures straight through to the login listener; no session data or stored user
        // is changed.
        loginListener.onLoginFailed(message, errorObj);
    }
}
