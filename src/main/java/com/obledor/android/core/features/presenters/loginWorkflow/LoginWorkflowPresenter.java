/*
 * Runs a multi-step login workflow for a view. execute takes a typed input, deserializes its JSON
 * body for the current step (start, authentication, registration, profile selection, security
 * questions or consents) and starts a chain of model requests. The chain is linked through
 * RequestFinishedInterface callbacks. Each chain ends in returnSuccess or returnError, which push
 * a LoginWorkflowOutput or an ErrorObj to the Moxy view state. Tag and headers from the latest
 * execute, the authentication and workflow outputs, the requested credentials and the pending
 * fingerprint credential carry state between steps. Error, status, headers and extended properties
 * are cleared on every execute and refilled from each response.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.models.auth.SelectProfileModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.currencies.CurrenciesModel;
import com.obledor.android.core.features.models.transactionconfiguration.TransactionConfigurationModel;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginRegistrationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginDashboardOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginRegistrationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginSelectProfileOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

/**
 * Generic over the view type so subclasses can bind a view that extends LoginWorkflowView. The
 * protected members and the protected step handlers let them reuse or override parts of the flow.
 */
@InjectViewState
public class LoginWorkflowPresenter<T extends LoginWorkflowView> extends BasePresenter<T> {

    /**
     * Transaction id passed to the SMS token request when the second authentication level starts,
     * and when a token is resent during the authentication step.
     */
    protected static final int AUTHENTICATE_TRANSACTION_ID = 639;
    /**
     * Transaction id passed to the SMS token request when registration requires activation, and
     * when a token is resent during the registration step.
     */
    protected static final int REGISTER_TRANSACTION_ID = 1479;

    /**
     * Copied from the input by execute and passed into every model input built afterwards,
     * including inputs built inside asynchronous callbacks.
     */
    protected int componentTag;
    /**
     * Extra request headers copied from the input by execute. Every model input of the current and
     * later steps reuses this same map reference.
     */
    HashMap<String, String> customHeaders;

    /**
     * Output of the authentication screen, serialized to JSON as the screen data. handleStartStep
     * recreates it. The second authentication level replaces it with a list of second-level
     * credentials.
     */
    private LoginAuthenticationOutput loginAuthenticationOutput;
    /**
     * The last output built by returnSuccess. While it is null, a resend-token request is not
     * honored. After a successful resend, this same object is pushed to the view again.
     */
    private LoginWorkflowOutput loginWorkflowOutput;
    private LoginDashboardOutput loginDashboardOutput;
    /**
     * Set to true only by the first-login branch of handleStartStep and never set back to false
     * here. Once set, every later alias-credentials result on this presenter is flagged as a first
     * login.
     */
    private boolean isFirstLogin = false;
    /**
     * Filled by getDefaultBiometricLoginCredential before the start step uses it. While it is
     * null, the permission check falls back to PASSWORD.
     */
    private CredentialType defaultCredentialType;
    /**
     * Collects the credentials sent at the first and second authentication levels across steps,
     * and nothing here clears it. checkRegistration derives the registration password from this
     * list.
     */
    private List<AuthCredential> credentialsRequested = new ArrayList<>();
    /**
     * The fingerprint credential whose password is being prepared from the keystore. doLogin sets
     * it and returnSuccess clears it. While it is non-null after a first-level login, the
     * second-level credential screen is skipped.
     */
    protected AuthCredential fingerprintAuthCredential;

    /**
     * Reset by cleanBaseOutputParameters and replaced by alias-credentials and SMS-token responses
     * that carry properties. It is passed into later model inputs and into every
     * LoginWorkflowOutput.
     */
    protected List<ExtendedPropertie> extendedProperties;

    /**
     * Response error, status and headers merged by setBaseOutputParameters from each response of
     * the current chain, and cleared before each new step.
     */
    private ErrorObj baseError;
    private String baseStatus;
    private HashMap<String, List<String>> headers;

    /**
     * Checks device permissions for the given credential type and reports to the callback. A
     * mandatory permission that is refused reaches onError with code 13 and the permission name as
     * its message, whether the user invalidated it or denied it. The type must be non-null because
     * it is switched on.
     */
    private void checkForPermissions(CredentialType defaultCredentialType, final RequestFinishedInterface requestFinishedInterface) {

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void userInvalidateMandatoryPermission(String permission, List<String> initialOptionalPermissionList) {
                ErrorObj errorObj = new ErrorObj("13", null, permission, null, false);
                requestFinishedInterface.onError(permission, errorObj);
            }

            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> initialOptionalPermissionList) {
                ErrorObj errorObj = new ErrorObj("13", null, permission, null, false);
                requestFinishedInterface.onError(permission, errorObj);
            }
        };

        // Face recognition needs camera and storage, and voice recognition needs microphone and
        // storage. Every other type has no mandatory permission. Coarse and fine location are
        // optional in all three cases.
        switch (defaultCredentialType) {
            case FACE_RECOGNITION:
                getValidatePermissions()
                        .setListener(validatePermissionsListener)
                        .addMandatoryPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
                        .setOptionalPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                        .checkPermissions();
                break;
            case VOICE_RECOGNITION:
                getValidatePermissions()
                        .setListener(validatePermissionsListener)
                        .addMandatoryPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE})
                        .setOptionalPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                        .checkPermissions();
                break;
            default:
                getValidatePermissions()
                        .setListener(validatePermissionsListener)
                        .addMandatoryPermissions(new String[0])
                        .setOptionalPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                        .checkPermissions();
                break;
        }

    }

    /**
     * Selects a profile, then loads all transaction configurations, then loads currencies. Only
     * after all three succeed is the caller's onSuccess called. A failure at any stage goes
     * unchanged to the caller's onError, and later stages are not started.
     */
    private void doSelectProfile(SelectProfileInput input, final RequestFinishedInterface requestFinishedInterface) {
        SelectProfileModel selectProfileModel = new SelectProfileModel(new SelectProfileModel.SelectProfileListener() {
            @Override
            public void onSelectProfileSuccess(Response<ResponseSelectProfile> response) {
                // When response.body() is null, the dashboard output keeps its previous value, but
                // the chain still continues.
                if (response.body() != null) {
                    setBaseOutputParameters(response.body());
                    ResponseSelectProfile.ResponseSelectProfileResult result = response.body().getResult();
                    // The dashboard output later serialized for the DASHBOARD screen is built from
                    // every field of the select-profile result.
                    loginDashboardOutput = new LoginDashboardOutput(result.getAccessCodeTypes(), result.getAccounts(),
                            result.getConfigIds(), result.getOperationsIds(), result.getCorporateName(),
                            result.getCustomerId(), result.getDefaultAccount(), result.getDefaultAccountCurrency(),
                            result.getInteractionId(), result.getLastSignonData(), result.getName(), result.getToken(),
                            result.getTotalMessages(), result.getUnreadMessages(), result.getUserType(), result.getWasMigrated(),
                            result.getProfileType(), result.getSubscriptionObjects(), result.getExtendedProperties());
                }
                // Uses the same tag and headers as the select-profile request, with no extended
                // properties.
                TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, customHeaders, 0);
                getAllTransactionConfiguration(transactionConfigurationInput, new RequestFinishedInterface() {
                    @Override
                    public void onSuccess() {
                        // The currencies request carries only tag and headers, with no extended
                        // properties.
                        BaseInput baseInputAux = new BaseInput(componentTag, null, customHeaders);
                        CurrenciesModel currenciesModel = new CurrenciesModel(new CurrenciesModel.CurrenciesCallback() {
                            @Override
                            public void onGetCurrenciesSuccess(Response<ResponseCurrencies> response) {
                                if (response.body() != null) {
                                    // The currency list is stored as a JSON string in ConfigData.
                                    // With an empty body, nothing is stored but the chain still
                                    // reports success.
                                    ConfigData.setCurrenciesDecimalPlaces(new Gson().toJson(response.body().getResult().getCurrencies()));
                                }
                                requestFinishedInterface.onSuccess();
                            }

                            @Override
                            public void onGetCurrenciesFailed(String result, ErrorObj error) {
                                requestFinishedInterface.onError(result, error);
                            }
                        });
                        currenciesModel.getCurrencies(false, null, baseInputAux);
                    }

                    @Override
                    public void onError(String result, ErrorObj error) {
                        requestFinishedInterface.onError(result, error);
                    }
                });
            }

            @Override
            public void onSelectProfileFailed(String result, ErrorObj error) {
                requestFinishedInterface.onError(result, error);
            }
        });
        selectProfileModel.selectProfile(false, null, input, false);
    }

    /**
     * Sends the second-level credentials. A successful response merges its base parameters only
     * when a body is present, but onSuccess is called either way. A failure is forwarded
     * unchanged.
     */
    private void doTwoFactorAuthentication(TwoFactorAuthenticationInput input, final RequestFinishedInterface requestFinishedInterface) {
        LoginModel loginModel = new LoginModel(new LoginModel.TwoFactorAuthenticationListener() {

            @Override
            public void onTwoFactorAuthenticationSuccess(Response<ResponseGeneric> response) {
                if (response.body() != null) {
                    setBaseOutputParameters(response.body());
                }
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onTwoFactorAuthenticationFailed(String result, ErrorObj error) {
                requestFinishedInterface.onError(result, error);
            }

        });
        loginModel.twoFactorAuthentication(false, null, input);
    }

    /**
     * Checks permissions for the default credential type first, and only on success requests the
     * alias's available credentials. A successful response is turned into the AUTHENTICATION
     * screen. The response's extended properties replace the stored ones only when present. Both
     * request failure and permission failure go straight to the view.
     */
    private void getAliasAvailableCredentials(AliasAvailableCredentialsInput aliasAvailableCredentialsInput) {
        LoginModel loginModel = new LoginModel(new LoginModel.AliasCredentialsListener() {

            @Override
            public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response) {
                if (response.body() != null && response.body().getResult() != null) {
                    if (response.body().getResult().getExtendedProperties() != null) {
                        extendedProperties = response.body().getResult().getExtendedProperties();
                    }
                    setBaseOutputParameters(response.body());
                }
                // An existing output is reused, so the biometric type, picture or token set by the
                // start step survive into this screen.
                if (loginAuthenticationOutput == null) {
                    loginAuthenticationOutput = new LoginAuthenticationOutput();
                }

                // The credential list always comes from the helper's first level. The username is
                // the alias sent in the request.
                loginAuthenticationOutput.setLoginCredentialTypeList(LoginWorkflowHelper.getListCredentialsFirstLevel());
                loginAuthenticationOutput.setUsername(aliasAvailableCredentialsInput.getAliasValue());
                loginAuthenticationOutput.setCustomUserFullName(CustomLogin.getUsername());
                loginAuthenticationOutput.setFirstLogin(isFirstLogin);
                Gson gson = new Gson();
                returnSuccess(gson.toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
            }

            @Override
            public void onGetAliasAvailableCredentialsFailed(String result, ErrorObj error) {
                returnError(result, error);
            }

        });
        // check for permissions on login authentication screen
        checkForPermissions(defaultCredentialType != null ? defaultCredentialType : CredentialType.PASSWORD, new RequestFinishedInterface() {
            @Override
            public void onSuccess() {
                loginModel.getAliasAvailableCredentials(false, null, aliasAvailableCredentialsInput);
            }

            @Override
            public void onError(String result, ErrorObj error) {
                // The permission error is rebuilt as code 13 carrying the callback's message,
                // which is the permission name.
                ErrorObj errorObj = new ErrorObj("13", null, result, null, false);
                returnError(result, errorObj);
            }
        });
    }

    /**
     * Loads all transaction configurations into the session singleton. The callback gets success
     * even when the response or response.body() is null.
     */
    private void getAllTransactionConfiguration(TransactionConfigurationInput transactionConfigurationInput, final RequestFinishedInterface requestFinishedInterface) {
        // Only the two overrides of onTransactionConfigurationSuccess are marked as overrides. The
        // empty id-availability methods do nothing in this flow.
        TransactionConfigurationModel transactionConfigurationModel = new TransactionConfigurationModel(new TransactionConfigurationModel.TransactionConfigurationCallback() {
            public void onTransactionIdAvailable() {

            }

            public void onTransactionIdNotAvailable() {

            }

            @Override
            public void onTransactionConfigurationSuccess(int transactionId) {

            }

            @Override
            public void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> response) {
                if (response != null && response.body() != null) {
                    // The session keeps its own ArrayList copy of the item list.
                    SessionInformation.getSingleton().setTransactionConfigurationItems(new ArrayList(response.body().getResult().getItems()));
                    // Stops at the first item that explicitly allows the cart. This code only ever
                    // sets the flag to true, so a true value from earlier stays when no item
                    // allows the cart.
                    for (TransactionConfigurationItem item : response.body().getResult().getItems()) {
                        if (item.getAllowToCart() != null && item.getAllowToCart()) {
                            SessionInformation.getSingleton().setShouldDisplayCart(true);
                            break;
                        }
                    }
                    setBaseOutputParameters(response.body());
                }
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onTransactionConfigurationFailed(String result, ErrorObj error) {
                requestFinishedInterface.onError(result, error);
            }
        });
        transactionConfigurationModel.requestTransactionConfiguration(false, null, transactionConfigurationInput);
    }

    /**
     * Handles authentication without OAuth. The helper maps the input to a level: 0 requests the
     * alias's credentials, 1 logs in with first-level credentials, 2 sends second-factor
     * credentials, and -1 reports the default invalid-input error. A null input produces no
     * response to the view.
     */
    private void handleOldAuthenticationStep(final LoginAuthenticationInput input) {
        if (input != null) {

            switch (LoginWorkflowHelper.getAuthenticationLevelForCustomLogin(input)) {
                case 0:
                    AliasAvailableCredentialsInput aliasAvailableCredentialsInput = new AliasAvailableCredentialsInput(componentTag, extendedProperties,
                            customHeaders, input.getUsername(), null);
                    getAliasAvailableCredentials(aliasAvailableCredentialsInput);
                    break;
                case 1 /*login model first authentication level */:
                    // An empty username in the input is filled from the username shown on the
                    // earlier authentication screen, so the client need not send it twice.
                    if (loginAuthenticationOutput != null && !TextUtils.isEmpty(loginAuthenticationOutput.getUsername())
                            && TextUtils.isEmpty(input.getUsername())) {
                        input.setUsername(loginAuthenticationOutput.getUsername());
                    }
                    // Credentials are recorded before the request, so they stay in the list even
                    // when login fails.
                    credentialsRequested.addAll(input.getAuthCredentials());
                    doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders,
                            LoginWorkflowHelper.getUsernameForAuthentication(input), input.getAuthCredentials()), new RequestFinishedInterface() {
                        @Override
                        public void onSuccess() {
                            List<LoginWorkflowCredentialType> listCredTmp = LoginWorkflowHelper.getListCredentialsSecondLevel(input.getSelectedWorkflowCredentialType());
                            // The second level is shown only when no fingerprint credential is
                            // pending, the helper returns credentials, and the first one is
                            // mandatory or non-mandatory ones are not avoided. For example, a
                            // non-mandatory first credential with avoidance enabled skips to the
                            // next workflow step.
                            if (fingerprintAuthCredential == null && listCredTmp != null && !listCredTmp.isEmpty()
                                    && (listCredTmp.get(0).isMandatory() || !input.isAvoidNonMandatoryCredentials())) {
                                loginAuthenticationOutput = new LoginAuthenticationOutput();
                                loginAuthenticationOutput.setLoginCredentialTypeList(listCredTmp);
                                // An SMS token is requested before the second-level screen is
                                // returned, so the screen appears only after the token has been
                                // sent.
                                sendSmsToken(new SendSmsTokenInput(componentTag, extendedProperties, customHeaders, AUTHENTICATE_TRANSACTION_ID,
                                        new HashMap<String, String>()), new RequestFinishedInterface() {
                                    @Override
                                    public void onError(String result, ErrorObj error) {
                                        returnError(null, null);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Gson gson = new Gson();
                                        returnSuccess(gson.toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
                                    }
                                });
                            } else {
                                checkAndReturnNextStepAfterAuthentication(input, LoginWorkflowScreenType.AUTHENTICATION);
                            }
                        }

                        @Override
                        public void onError(String result, ErrorObj error) {
                            returnError(result, error);
                        }
                    });
                    break;
                case 2/*login model second authentication level*/:
                    // Second-level credentials are appended to the first-level ones already
                    // recorded.
                    credentialsRequested.addAll(input.getAuthCredentials());
                    doTwoFactorAuthentication(new TwoFactorAuthenticationInput(componentTag,
                                    extendedProperties,
                                    customHeaders,
                                    input.getAuthCredentials()),
                            new RequestFinishedInterface() {
                                @Override
                                public void onSuccess() {
                                    checkAndReturnNextStepAfterAuthentication(input, LoginWorkflowScreenType.AUTHENTICATION);
                                }

                                @Override
                                public void onError(String result, ErrorObj error) {
                                    returnError(result, error);
                                }
                            });
                    break;
                // After reporting the error, control falls into the default branch, which only
                // breaks.
                case -1:
                    returnError(null, null);
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches one workflow step by input type. Base output parameters are cleared first, so
     * error, status, headers and extended properties from an earlier step cannot leak into this
     * step's output. Gson returns null for a null body; each handler treats a null input as shown
     * in its own code.
     */
    private void parseInputToLoginObject(LoginWorkflowInput input) {
        cleanBaseOutputParameters();
        Gson deserializer = new Gson();
        switch (input.getType()) {
            case START:
                LoginStartInput startInput = deserializer.fromJson(input.getBody(), LoginStartInput.class);
                handleStartStep(startInput);
                break;
            case AUTHENTICATION:
                LoginAuthenticationInput authenticationInput = deserializer.fromJson(input.getBody(), LoginAuthenticationInput.class);
                handleAuthenticationStep(authenticationInput);
                break;
            case REGISTRATION:
                parseInputToLoginObjectRegistration(input);
                break;
            case SELECT_PROFILE:
                SelectProfileInput selectProfileInput = deserializer.fromJson(input.getBody(), SelectProfileInput.class);
                // A select-profile body that cannot be parsed to an object is reported as the
                // default invalid-input error.
                if (selectProfileInput != null) {
                    doSelectProfile(selectProfileInput, new RequestFinishedInterface() {
                        @Override
                        public void onSuccess() {
                            Gson gson = new Gson();
                            returnSuccess(gson.toJson(loginDashboardOutput), LoginWorkflowScreenType.DASHBOARD);
                        }

                        @Override
                        public void onError(String result, ErrorObj error) {
                            // Any failure in the select-profile chain is rewrapped as code 26,
                            // keeping only its message.
                            ErrorObj errorObj = new ErrorObj("26", null, result, null, false);
                            returnError(result, errorObj);
                        }
                    });
                } else {
                    returnError(null, null);
                }
                break;

            // These screens carry no body to parse. The helper derives the next step from the
            // screen type that was just completed.
            case SECURITY_QUESTIONS:
            case CONSENTS:
                checkAndReturnNextStepAfterAuthentication(null, input.getType());
                break;
            default:
                returnError(null, null);
                break;
        }
    }

    /**
     * Fills in defaults before notifying the view. A null message becomes the localized
     * invalid-input string. A null error becomes code 5 with that message, so returnError(null,
     * null) sends code 5 and the invalid-input text. It is final, so subclasses cannot change how
     * errors reach the view.
     */
    final void returnError(String message, ErrorObj errorObj) {
        if (message == null) {
            Context context = CoreApplicationClass.getInstance().getApplicationContext();
            message = context.getResources().getString(R.string.error_invalid_presenter_input);
        }

        if (errorObj == null) {
            errorObj = new ErrorObj("5", null, message, null, false);
        }
        getViewState().onExecuteFailed(message, errorObj);
    }

    /**
     * Every successful screen passes through here. It clears the pending fingerprint credential,
     * wraps the merged base parameters with the data and screen type, and keeps the result in
     * loginWorkflowOutput for later resends.
     */
    private void returnSuccess(String data, LoginWorkflowScreenType workflowScreenType) {
        fingerprintAuthCredential = null;
        loginWorkflowOutput = new LoginWorkflowOutput(baseError, baseStatus, extendedProperties, headers, data, workflowScreenType);
        getViewState().onExecuteSuccess(loginWorkflowOutput);
    }

    /**
     * Requests an SMS token. On success, the response's extended properties replace the stored
     * ones when present, and its base parameters are merged before onSuccess. On failure, the
     * error goes straight to the view as code 25 through returnError, and the caller's onError is
     * not called from here.
     */
    private void sendSmsToken(SendSmsTokenInput input, final RequestFinishedInterface requestFinishedInterface) {
        TransactionWorkflowModel transactionWorkflowModel = new TransactionWorkflowModel(new TransactionWorkflowModel.SendSmsTokenListener() {

            @Override
            public void onSendSmsTokenSuccess(Response<ResponseSendSmsToken> response) {
                if (response.body() != null) {
                    if (response.body().getResult().getExtendedProperties() != null) {
                        extendedProperties = response.body().getResult().getExtendedProperties();
                    }
                    setBaseOutputParameters(response.body());
                }
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onSendSmsTokenFailed(String result, ErrorObj error) {
                ErrorObj errorObj = new ErrorObj("25", null, result, null, false);
                returnError(result, errorObj);
            }

        });
        transactionWorkflowModel.sendSmsToken(false, null, input);
    }

    /**
     * Moves on after a completed step. Without login pending tasks, the default error is returned.
     * Otherwise the helper picks the next screen from the completed one. Registration runs its own
     * checks. Security questions, consents and dashboard return a null payload. Any unlisted step
     * type sends nothing to the view.
     */
    protected void checkAndReturnNextStepAfterAuthentication(LoginAuthenticationInput authenticationInput, LoginWorkflowScreenType workflowScreenType) {
        PendingTasks pendingTasks = LoginWorkflowHelper.getLoginPendingTasks();
        if (pendingTasks == null) {
            returnError(null, null);
        } else {
            LoginWorkflowScreenType actionStep = LoginWorkflowHelper.getNextStepOfAuthentication(workflowScreenType);
            switch (actionStep) {
                case REGISTRATION:
                    checkRegistration();
                    break;
                case SECURITY_QUESTIONS:
                    returnSuccess(null, LoginWorkflowScreenType.SECURITY_QUESTIONS);
                    break;
                case CONSENTS:
                    returnSuccess(null, LoginWorkflowScreenType.CONSENTS);
                    break;
                case SELECT_PROFILE:
                    // With a single profile, it is selected automatically, and the select-profile
                    // chain leads straight to the dashboard. With several profiles, their list is
                    // returned for the user to choose.
                    if (LoginWorkflowHelper.isSingleProfile()) {
                        doSelectProfile(new SelectProfileInput(componentTag, extendedProperties, customHeaders, LoginWorkflowHelper.getSingleProfileData()), new RequestFinishedInterface() {
                            @Override
                            public void onSuccess() {
                                Gson gson = new Gson();
                                returnSuccess(gson.toJson(loginDashboardOutput), LoginWorkflowScreenType.DASHBOARD);
                            }

                            @Override
                            public void onError(String result, ErrorObj error) {
                                returnError(result, error);
                            }
                        });
                    } else {
                        LoginSelectProfileOutput loginSelectProfileOutput = new LoginSelectProfileOutput(
                                (ArrayList) LoginWorkflowHelper.getMultiProfileData());
                        Gson gson = new Gson();
                        returnSuccess(gson.toJson(loginSelectProfileOutput), LoginWorkflowScreenType.SELECT_PROFILE);
                    }
                    break;
                case DASHBOARD:
                    returnSuccess(null, LoginWorkflowScreenType.DASHBOARD);
                    break;
                case ERROR:
                    returnError(null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Prepares the password of fingerprintAuthCredential, which must be set beforehand. It returns
     * null when encryption was started. It returns code 21 when no keystore type applies to the
     * credential. It returns code 14 after deleting the fingerprint key when the keys fail
     * validation. The password itself is set later, in the encryption callback, which then runs
     * onPasswordSet.
     */
    protected ErrorObj checkAndSetAuthCredentialPasswordForFingerprintKey(final Runnable onPasswordSet) {
        ErrorObj errorObj = null;
        // The fingerprint data is built only when both config values are non-empty. For example,
        // access code type 3 with codes "AB " and " X1" gives "3AB" + "X1" = "3ABX1".
        String fingerprintId = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) &&
                !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            fingerprintId = fingerprintAuthCredential.getAccessCodeTypeId() +
                    ConfigData.getOmnichannelCode().trim() +
                    ConfigData.getDeviceId().trim();
        }
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        String finalData = fingerprintId;
        // Keys are validated before anything is encrypted. Invalid keys lead to deleting the
        // fingerprint key and returning code 14, so no encryption starts.
        if (keyStoreHelper.validateKeys()) {
            KeyStoreType keyStoreType = LoginWorkflowHelper.getFingerprintOrDeviceKeystoreType(keyStoreHelper, fingerprintAuthCredential.getAccessCodeTypeId());
            if (keyStoreType != null) {
                // The credential is captured in a local, so the callback sets the password on this
                // credential even if the field is cleared by returnSuccess or replaced before
                // encryption finishes.
                final AuthCredential fingerprintCredential = fingerprintAuthCredential;
                keyStoreHelper.encryptForFingerprintKeyStore(finalData, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onEncryptSuccessResult(String encryptedValue) {
                        fingerprintCredential.setPassword(encryptedValue);
                        onPasswordSet.run();
                    }

                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        // When the keystore first required user authentication and that succeeded,
                        // encryption is retried with the same data, listener and keystore type.
                        keyStoreHelper.encryptForFingerprintKeyStore(finalData, this, keyStoreType);
                    }
                }, keyStoreType);
            } else {
                errorObj = new ErrorObj("21", null, "", null, false);
            }

        } else {
            LoginWorkflowHelper.deleteInvalidFingerprintKey();
            errorObj = new ErrorObj("14", null, "", null, false);
        }
        return errorObj;
    }

    /**
     * Logs in with OAuth using the fingerprint. It decrypts the stored biometric refresh token
     * with the fingerprint OAuth key, refreshes the token with the fingerprint credential type,
     * and stores the encrypted auth state. It then logs in with the new token and moves to the
     * next step. Invalid keys give code 14 and a missing key gives code 21, both sent to the view
     * right away.
     */
    protected void checkFingerprintForOauthKeyAndGetRefreshToken(final LoginAuthenticationInput input) {
        ErrorObj errorObj = null;
        NewKeyStoreHelper instance = NewKeyStoreHelper.getInstance();
        if (instance.validateKeys()) {
            if (instance.checkKeyExistance(KeyStoreType.FINGERPRINT_OAUTH_KEY)) {
                instance.decryptLongData(ConfigData.getOAuthBiometricRefreshToken(),
                        new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                            @Override
                            public void onEncryptSuccessResult(String data) {
                                AuthManager.getInstance().refreshToken(CredentialType.FINGERPRINT.getTypeId(),
                                        data, new OAuthRequestResultListener() {
                                            @Override
                                            public void onSuccess(String data, final String resultValue) {
                                                AuthManager.getInstance().getAuthState().encryptAndStoreAuthStateObject(instance);
                                                // A null input logs in with an empty credential list
                                                // instead of failing.
                                                List<AuthCredential> authCredentialList = input != null ? input.getAuthCredentials() : new ArrayList<AuthCredential>();
                                                doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders, data,
                                                        resultValue, authCredentialList), new RequestFinishedInterface() {
                                                    @Override
                                                    public void onSuccess() {
                                                        checkAndReturnNextStepAfterAuthentication(input, LoginWorkflowScreenType.AUTHENTICATION);
                                                    }

                                                    @Override
                                                    public void onError(String result, ErrorObj error) {
                                                        returnError(result, error);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(ErrorObj errorObj, String message) {
                                                returnError(message, errorObj);
                                            }
                                        });
                            }

                            @Override
                            public void onAuthenticateRequiredWithSuccess() {
                                // When user authentication was required and succeeded, decryption
                                // of the same stored token is retried through the keystore cipher,
                                // with this listener.
                                instance.decryptCipherForFingerprintKeyStore(ConfigData.getOAuthBiometricRefreshToken(), this, KeyStoreType.FINGERPRINT_OAUTH_KEY);
                            }
                        }, KeyStoreType.FINGERPRINT_OAUTH_KEY);
            } else {
                errorObj = new ErrorObj("21", null, "", null, false);
            }

        } else {
            LoginWorkflowHelper.deleteInvalidFingerprintKey();
            errorObj = new ErrorObj("14", null, "", null, false);
        }
        // Only the synchronous key checks report errors here. Failures after decryption has
        // started are reported by the callbacks.
        if (errorObj != null) {
            returnError(errorObj.getMessage(), errorObj);
        }
    }

    /**
     * Builds the registration screen from the login pending tasks. The password is derived from
     * all credentials requested so far, together with the activation and credential-update flags.
     * When activation is required, an SMS token with the registration transaction id is sent
     * before the screen is returned. Without pending tasks, the default error is returned.
     */
    protected void checkRegistration() {
        PendingTasks loginPendingTasks = LoginWorkflowHelper.getLoginPendingTasks();
        if (loginPendingTasks == null) {
            returnError(null, null);
        } else {
            final LoginRegistrationOutput output = new LoginRegistrationOutput(LoginWorkflowHelper.getPasswordForDefaultCredentialType(credentialsRequested),
                    loginPendingTasks.getRequiresActivation(), loginPendingTasks.getRequiresCredentialUpdate());
            if (loginPendingTasks.getRequiresActivation()) {
                sendSmsToken(new SendSmsTokenInput(componentTag, extendedProperties, customHeaders, REGISTER_TRANSACTION_ID,
                        new HashMap<String, String>()), new RequestFinishedInterface() {
                    @Override
                    public void onError(String result, ErrorObj error) {
                        returnError(result, error);
                    }

                    @Override
                    public void onSuccess() {
                        Gson gson = new Gson();
                        returnSuccess(gson.toJson(output), LoginWorkflowScreenType.REGISTRATION);
                    }
                });
            } else {
                Gson gson = new Gson();
                returnSuccess(gson.toJson(output), LoginWorkflowScreenType.REGISTRATION);
            }
        }
    }

    /**
     * Extended properties are also cleared. Model inputs built before any response replaces them
     * therefore carry null properties.
     */
    protected void cleanBaseOutputParameters() {
        baseError = null;
        baseStatus = null;
        headers = null;
        extendedProperties = null;
    }

    /**
     * Logs in. With OAuth, the token goes in the Authorization header and fingerprint handling is
     * skipped. Without OAuth, every fingerprint credential with an empty password first gets its
     * password prepared from the fingerprint keystore, and the login is then sent by the
     * encryption callback.
     */
    protected void doLogin(LoginPresenterInput input, final RequestFinishedInterface requestFinishedInterface) {
        LoginModel loginModel = new LoginModel(new LoginModel.LoginListener() {
            @Override
            public void onLoginSuccess(Response<ResponseLogin> response) {
                if (response.body() != null) {
                    setBaseOutputParameters(response.body());
                }
                requestFinishedInterface.onSuccess();
            }

            @Override
            public void onLoginFailed(String result, ErrorObj error) {
                requestFinishedInterface.onError(result, error);
            }
        });
        // With OAuth, the credentials are sent together with the token from the input in the
        // Authorization header.
        if (LoginWorkflowHelper.isOAuthAuthentication()) {
            HashMap<String, String> tokenHeader = new HashMap<>();
            tokenHeader.put("Authorization", input.getToken());
            loginModel.loginWithCredentials(tokenHeader, input);
        } else {
            ErrorObj error = null;
            boolean isFingerprintLogin = false;
            if (input.getAuthCredentials() != null) {
                // Only fingerprint credentials without a password trigger keystore preparation. If
                // there are several, the field and the error end up holding the last one's result.
                for (AuthCredential authCredential : input.getAuthCredentials()) {
                    if (authCredential.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()
                            && TextUtils.isEmpty(authCredential.getPassword())) {
                        fingerprintAuthCredential = authCredential;
                        isFingerprintLogin = true;
                        error = checkAndSetAuthCredentialPasswordForFingerprintKey(() -> loginModel.login(null, input));

                    }
                }
            }
            // A preparation error is reported instead of logging in. Without fingerprint
            // credentials, the login is sent right away. With successful preparation, neither
            // branch runs.
            if (error != null && fingerprintAuthCredential != null) {
                returnError(error.getMessage(), error);
            } else if (!isFingerprintLogin) {
                // Fingerprint login is sent from the encryption callback
                loginModel.login(null, input);
            }
        }
    }

    /**
     * Public entry point for each workflow step. A null input is answered with code 5 and the
     * invalid-input text. Otherwise the tag and headers used by every later request are stored
     * before dispatching.
     */
    public void execute(LoginWorkflowInput input) {
        if (input == null) {
            Context context = CoreApplicationClass.getInstance().getApplicationContext();
            ErrorObj errorObj = new ErrorObj("5", null,
                    context.getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onExecuteFailed(context.getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            customHeaders = input.getCustomExtraHeaders();
            componentTag = input.getComponentTag();
            parseInputToLoginObject(input);
        }
    }

    /**
     * Returns the accumulated list itself, not a copy, so changes made by callers affect the
     * password derived later by checkRegistration.
     */
    public List<AuthCredential> getCredentialsRequested() {
        return credentialsRequested;
    }

    public HashMap<String, String> getCustomHeaders() {
        return customHeaders;
    }

    /**
     * Loads the default biometric type into defaultCredentialType and then calls onSuccess. When
     * it is the fingerprint and the helper's existence check returns true, the fingerprint key is
     * deleted and the helper's default credential type is used instead. onError is never called
     * from here.
     */
    protected void getDefaultBiometricLoginCredential(final RequestFinishedInterface requestFinishedInterface) {
        new BiometricSettingsModel(new BiometricSettingsModel.BiometricSettingsCallback() {

            // The per-type settings map is not needed for the login flow and is ignored.
            @Override
            public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsCardList) {

            }

            @Override
            public void onGetDefaultBiometric(CredentialType credentialType) {
                if (credentialType == CredentialType.FINGERPRINT && LoginWorkflowHelper.validateFingerprintExistence()) {
                    LoginWorkflowHelper.deleteInvalidFingerprintKey();
                    defaultCredentialType = LoginWorkflowHelper.getDefaultCredentialType();
                } else {
                    defaultCredentialType = credentialType;
                }
                requestFinishedInterface.onSuccess();
            }
        }).loadDefaultBiometric();
    }

    /**
     * Null until the first successful step of this presenter.
     */
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }

    /**
     * Handles the authentication step. A resend request is honored only after an earlier output
     * exists. With OAuth, input holding fingerprint credentials goes through the biometric refresh
     * token, and any other input runs an interactive authorization request before logging in with
     * the returned token. Without OAuth, the level-based handling is used.
     */
    protected void handleAuthenticationStep(LoginAuthenticationInput authenticationInput) {
        if (authenticationInput != null && authenticationInput.isResendSmsToken() &&
                loginWorkflowOutput != null) {
            resendSmsToken(AUTHENTICATE_TRANSACTION_ID);
        } else {
            if (LoginWorkflowHelper.isOAuthAuthentication()) {
                if (authenticationInput != null && LoginWorkflowHelper.hasFingerprintCredentials(authenticationInput.getAuthCredentials())) { //AUTHENTICATE WITH OAUTH USING FINGERPRINT
                    checkFingerprintForOauthKeyAndGetRefreshToken(authenticationInput);
                } else { //EXECUTE REGULAR OAUTH AUTHORIZATION REQUEST
                    AuthManager.getInstance().performAuthRequest(new OAuthRequestResultListener() {
                        @Override
                        public void onSuccess(String data, String resultValue) {
                            List<AuthCredential> authCredentialList = authenticationInput != null ? authenticationInput.getAuthCredentials() : new ArrayList<AuthCredential>();
                            doLogin(new LoginPresenterInput(componentTag, extendedProperties, customHeaders, data, resultValue, authCredentialList),
                                    new RequestFinishedInterface() {
                                        @Override
                                        public void onSuccess() {
                                            checkAndReturnNextStepAfterAuthentication(authenticationInput, LoginWorkflowScreenType.AUTHENTICATION);
                                        }

                                        @Override
                                        public void onError(String result, ErrorObj error) {
                                            returnError(result, error);
                                        }
                                    });
                        }

                        @Override
                        public void onError(ErrorObj errorObj, String message) {
                            // A failed authorization request clears the other-user-login flag in
                            // the session before the error is reported.
                            SessionInformation.getSingleton().setOtherUserLogin(false);
                            returnError(message, errorObj);
                        }
                    });
                }
            } else {
                handleOldAuthenticationStep(authenticationInput);
            }
        }
    }

    /**
     * Starts the workflow with a fresh authentication output. A stored custom login, unless
     * logging in as another user, leads to a returning-user screen with the default biometric and
     * picture. That screen carries an OAuth token or the alias's credentials. Otherwise the screen
     * is marked as a first login.
     */
    protected void handleStartStep(LoginStartInput startInput) {
        boolean loginWithNewUser = false;
        if (startInput != null) {
            loginWithNewUser = startInput.isLoginWithOtherUser();
        }

        loginAuthenticationOutput = new LoginAuthenticationOutput();

        if (!loginWithNewUser && LoginWorkflowHelper.hasCustomLogin()) {
            getDefaultBiometricLoginCredential(new RequestFinishedInterface() {
                @Override
                public void onSuccess() {
                    // defaultCredentialType is set by the biometric callback before this onSuccess
                    // runs, so it is non-null here.
                    loginAuthenticationOutput.setBiometricType(LoginAuthenticationOutput.BiometricType.getCredentialType(defaultCredentialType.getTypeId()));
                    loginAuthenticationOutput.setUserPicture(LoginWorkflowHelper.getUserProfilePicture());
                    if (LoginWorkflowHelper.isOAuthAuthentication()) {
                        // OAuth starts with the stored custom login value, and the resulting token
                        // is sent inside the serialized authentication output.
                        AuthManager.start(new OAuthRequestResultListener() {
                            @Override
                            public void onSuccess(String resultKey, String resultValue) {
                                loginAuthenticationOutput.setToken(resultValue);
                                returnSuccess(new Gson().toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
                            }

                            @Override
                            public void onError(ErrorObj errorObj, String message) {
                                returnError(message, errorObj);
                            }
                        }, CustomLogin.getValue());
                    } else {
                        AliasAvailableCredentialsInput aliasAvailableCredentialsInput = new AliasAvailableCredentialsInput(componentTag, extendedProperties,
                                customHeaders, LoginWorkflowHelper.getCustomLogin(), null);
                        getAliasAvailableCredentials(aliasAvailableCredentialsInput);
                    }
                }

                @Override
                public void onError(String result, ErrorObj error) {

                }
            });
        } else {
            loginAuthenticationOutput.setFirstLogin(true);
            isFirstLogin = true;
            if (LoginWorkflowHelper.isOAuthAuthentication()) {
                AuthManager.start(new OAuthRequestResultListener() {
                    @Override
                    public void onSuccess(String resultKey, String resultValue) {
                        // For a first OAuth login, the raw result value is sent as the screen data
                        // instead of a serialized authentication output.
                        returnSuccess(resultValue, LoginWorkflowScreenType.AUTHENTICATION);
                    }

                    @Override
                    public void onError(ErrorObj errorObj, String message) {
                        returnError(message, errorObj);
                    }
                });
            } else {
                Gson gson = new Gson();
                returnSuccess(gson.toJson(loginAuthenticationOutput), LoginWorkflowScreenType.AUTHENTICATION);
            }
        }
    }

    /**
     * Handles the registration step. A resend request is honored only after an earlier output
     * exists. Otherwise the helper derives the next step from REGISTRATION, which can include
     * profile selection or the dashboard.
     */
    protected void parseInputToLoginObjectRegistration(LoginWorkflowInput input) {
        Gson gson = new Gson();
        LoginRegistrationInput registrationInput = gson.fromJson(input.getBody(), LoginRegistrationInput.class);
        if (registrationInput != null && registrationInput.isResendSmsToken() && loginWorkflowOutput != null) {
            resendSmsToken(REGISTER_TRANSACTION_ID);
        } else {
            checkAndReturnNextStepAfterAuthentication(null, input.getType());
        }
    }

    /**
     * Resends an SMS token for the given transaction. On success, the previously stored output is
     * pushed to the view again without being rebuilt, so the screen stays the same. The pending
     * fingerprint credential is not cleared here.
     */
    protected void resendSmsToken(int transactionId) {
        sendSmsToken(new SendSmsTokenInput(componentTag, extendedProperties, customHeaders, transactionId,
                new HashMap<String, String>()), new RequestFinishedInterface() {
            @Override
            public void onError(String result, ErrorObj error) {
                returnError(result, error);
            }

            @Override
            public void onSuccess() {
                getViewState().onExecuteSuccess(loginWorkflowOutput);
            }
        });
    }

    /**
     * Merges instead of overwriting: only a non-null error, a non-empty status or non-null headers
     * replace the stored value. For example, if login returns status and headers and a later
     * response returns only an error, the final output carries all three.
     */
    protected void setBaseOutputParameters(ResponseObject responseObject) {
        if (responseObject.getError() != null) {
            baseError = responseObject.getError();
        }
        if (!TextUtils.isEmpty(responseObject.getStatus())) {
            baseStatus = responseObject.getStatus();
        }
        if (responseObject.getHeaders() != null) {
            headers = responseObject.getHeaders();
        }
    }

    /**
     * Links the asynchronous model requests in a chain. onSuccess continues to the next request or
     * screen, and onError carries the message and error to the step that started the chain.
     */
    protected interface RequestFinishedInterface {
        void onSuccess();

        void onError(String result, ErrorObj error);

    }
}
