/*
 * Runs an OpenID Connect login through the AppAuth library. A single instance is created by start.
 * Its constructor checks the required configuration and then fetches the provider's discovery
 * document asynchronously, and only when that callback succeeds are the auth state and
 * authorization service set and the listener told to go on. Login and logout pass through
 * OAuthCallbackActivity, token exchange runs through requestAuthToken and then fetchUserInfo, and
 * refreshToken renews tokens. Outcomes go to the static resultListener, which every public entry
 * point overwrites with its own listener.
 */
package com.obledor.android.core.utils.oauth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthState;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthorizationService;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthorizationServiceConfiguration;
import com.obledor.android.core.utils.oauth.authorizationService.ServiceUtils;
import com.obledor.android.core.utils.oauth.authorizationService.login.objects.LoginExtraParameters;
import com.obledor.android.core.utils.oauth.authorizationService.login.objects.RefreshTokenExtraParameters;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoTaskCallback;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;
import com.obledor.android.core.utils.oauth.resultManager.OAuthCallbackActivity;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Arrays;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.connectivity.ConnectionBuilder;

public class AuthManager implements Serializable {

    /**
     * Stays null until the discovery fetch succeeds, so methods that use it must run after start's
     * listener has received onSuccess.
     */
    private EbkAuthorizationService authorizationService;
    private EbkAuthorizationServiceConfiguration serviceConfiguration;
    /**
     * refreshToken replaces this with a fresh state for the given provider, and requestAuthToken
     * updates it in place.
     */
    private EbkAuthState authState;
    private static AuthManager instance;
    /**
     * Returned as the identifier in success callbacks and added to the authorization request; the
     * one-argument start clears it.
     */
    private static String loginHint;
    /**
     * Shared by all instance methods and callbacks; each entry point overwrites it, so results
     * still pending go to the most recent caller.
     */
    public static OAuthRequestResultListener resultListener;

    /**
     * Classifies token errors: the first string is the code put into ErrorObj, the second is the
     * text searched for in the server's error.
     */
    private enum AuthenticationErrorException {
        AUTHENTICATION_ERROR("28", "invalid"),
        OTP_AUTHENTICATION_NECESSARY("32", "otp"),
        LOCK_AUTHENTICATION("31", "lock"),
        OTHER("11", "");

        private final String text;
        private final String errorCode;

        private AuthenticationErrorException(final String errorCode, final String text) {
            this.text = text;
            this.errorCode = errorCode;
        }

        /**
         * Matching is a case-insensitive substring test in declaration order, so the first
         * constant whose text occurs wins; for example "Invalid_grant" contains "invalid" and
         * gives AUTHENTICATION_ERROR. Null or empty text gives OTHER.
         */
        static AuthenticationErrorException fromErrorText(String errorText) {
            if (!TextUtils.isEmpty(errorText)) {
                AuthenticationErrorException[] possibleExceptions = AuthenticationErrorException.values();
                for (AuthenticationErrorException possibleException : possibleExceptions) {
                    if (errorText.toLowerCase().contains(possibleException.text.toLowerCase())) {
                        return possibleException;
                    }
                }
            }
            return AuthenticationErrorException.OTHER;
        }
    }

    private AuthManager(final OAuthRequestResultListener listener) {
        // When a required setting is missing, the listener hears about it here and no fetch is
        // started.
        if (validateConfig(listener)) {
            // Discovery runs asynchronously, so the constructor returns before authState and
            // authorizationService exist.
            EbkAuthorizationServiceConfiguration.fetchFromUrl(
                    buildDiscoveryUri(Uri.parse(SessionInformation.getSingleton().getOauthIdentityBaseUrl())),
                    new EbkAuthorizationServiceConfiguration.EbkRetrieveConfigurationCallback() {

                        @Override
                        public void onFetchConfigurationCompleted(
                                EbkAuthorizationServiceConfiguration serviceConfiguration,
                                AuthorizationException error) {
                            // Assigned even when null, so refreshToken later sees the failure
                            // through its null check.
                            AuthManager.this.serviceConfiguration = serviceConfiguration;
                            if(serviceConfiguration != null) {
                                authState = new EbkAuthState(serviceConfiguration);

                                AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder()
                                        .setConnectionBuilder(createConnectionFactory())
                                        .build();

                                authorizationService = new EbkAuthorizationService(appAuthConfiguration);
                                // The header is empty here: this call only signals that the
                                // manager is ready, not that a user is signed in.
                                listener.onSuccess(loginHint, "");
                            }else{
                                ErrorObj errorObj;
                                String message;
                                if(error != null){
                                    message = error.errorDescription;
                                    // AppAuth's error code and description are passed through;
                                    // when there is no error object, a configuration-missing
                                    // ErrorObj is built instead.
                                    errorObj = new ErrorObj(String.valueOf(error.code),
                                            null, message,
                                            null, false);
                                }else{
                                    message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "serviceConfiguration");
                                    errorObj = new ErrorObj("27",
                                            null, message,
                                            null, false);
                                }
                                listener.onError(errorObj, message);
                            }
                        }
                    },
                    createConnectionFactory());
        }else{
            instance = null;
        }

    }

    public EbkAuthState getAuthState() {
        return authState;
    }

    private Uri buildDiscoveryUri(Uri issuer) {
        // Appends the standard discovery path, so an issuer path ending in /auth becomes
        // /auth/.well-known/openid-configuration.
        return issuer.buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build();
    }

    private AuthenticationErrorException toAuthenticationError(AuthorizationException ex) {
        // AppAuth code 2 maps straight to AUTHENTICATION_ERROR; any other code is classified by
        // its error text.
        if (ex.code == 2) {
            return AuthenticationErrorException.AUTHENTICATION_ERROR;
        }
        return AuthenticationErrorException.fromErrorText(ex.error);
    }

    private String buildAuthorizationHeader(String accessToken) {
        // For the token "abc" this gives "Bearer abc".
        return String.format("%s %s", "Bearer", accessToken);
    }

    /**
     * Checks the identity base URL, the redirect URI and the post-logout URI in that order and
     * reports only the first one missing. A null listener suppresses the report, but the result is
     * still false.
     */
    private boolean validateConfig(OAuthRequestResultListener listener){
        SessionInformation sessionInformation = SessionInformation.getSingleton();
        ErrorObj error = null;
        Context context = CoreApplicationClass.getInstance().getContext();
        if(sessionInformation.getOauthIdentityBaseUrl() == null || sessionInformation.getOauthIdentityBaseUrl().isEmpty()){
            error = new ErrorObj("27",
                    null, context.getString(R.string.error_necessary_configs_missing, "oauthIdentityBaseUrl"),
                    null, false);
        }else if(ConfigData.getOauthClientRedirectUri() == null || ConfigData.getOauthClientRedirectUri().isEmpty()){
            error = new ErrorObj("27",
                    null, context.getString(R.string.error_necessary_configs_missing, "oauthClientRedirectUri"),
                    null, false);

        }else if(ConfigData.getOauthClientPostLogoutUri() == null || ConfigData.getOauthClientPostLogoutUri().isEmpty()){
            error = new ErrorObj("27",
                    null, context.getString(R.string.error_necessary_configs_missing, "oauthClientPostLogoutUri"),
                    null, false);
        }
        if(error != null){
            if(listener != null){
                listener.onError(error, error.getMessage());
            }
            return false;
        }
        return true;
    }

    private ConnectionBuilder createConnectionFactory() {
        return new ConnectionBuilder() {
            @Override
            public HttpURLConnection openConnection(Uri uri) throws IOException {
                // All AppAuth HTTP traffic, discovery included, opens its connections through
                // ServiceUtils.
                return ServiceUtils.getOpenConnection(uri);
            }
        };
    }

    private String getClientId() {
        // A configured client id wins; null falls back to "AndroidPhone".
        return ConfigData.getOAuthClientId() == null ? "AndroidPhone" : ConfigData.getOAuthClientId();
    }

    private String getResponseType() {
        // With no configured response type, the authorization code type "code" is used.
        return ConfigData.getOauthResponseType() == null ? "code" : ConfigData.getOauthResponseType();
    }

    private void fetchUserInfo() {
        // Formats the current access token as a Bearer header, which both success paths below pass
        // on.
        final String authHeader = buildAuthorizationHeader(authState.getAccessToken());

        if (authState != null && authState.getAuthorizationServiceConfiguration() != null) {
            authorizationService.getUserInfo(authState.createUserInfoRequest(), new GetUserInfoTaskCallback() {
                @Override
                public void onTaskCompleted(UserInfo userInfo) {
                    // The custom tab session is released once user info arrives, whatever the
                    // outcome.
                    if (authorizationService.getCustomTabManager() != null
                            && authorizationService.getCustomTabManager().getClient() != null) {
                        authorizationService.getCustomTabManager().dispose();
                    }
                    if(userInfo == null){
                        Context context = CoreApplicationClass.getInstance().getContext();
                        ErrorObj error = new ErrorObj("11",
                                null, context.getString(R.string.error_generic_server_error_message),
                                null, false);
                        resultListener.onError(error, context.getString(R.string.error_generic_server_error_message));
                    }else {
                        // Only an external provider is recorded; "local" leaves the stored
                        // provider id untouched.
                        if(userInfo.getIDP() != null && !userInfo.getIDP().equals("local")){
                            ConfigData.setExternalProviderId(userInfo.getIDP());
                        }
                        // The alias is preferred as the identifier, and an empty alias falls back
                        // to the user name.
                        String identifier = userInfo.getUserAlias();
                        if(TextUtils.isEmpty(identifier)){
                            identifier = userInfo.getUserName();
                        }
                        resultListener.onSuccess(identifier, authHeader);
                    }
                }
            });
        } else {
            // Without a service configuration no user info is fetched, and success is reported
            // with a null identifier.
            resultListener.onSuccess(null, authHeader);
        }
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public static void resetInstance(){
        instance = null;
    }

    /**
     * Each call replaces resultListener and clears loginHint. If an instance exists, success is
     * reported at once with an empty header; otherwise a new instance is built and readiness
     * arrives later from the discovery callback.
     */
    public static AuthManager start(final OAuthRequestResultListener listener) {
        resultListener = listener;
        loginHint = null;
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager(listener);
                    // The check is repeated with a null listener so a failure already reported by
                    // the constructor isn't reported twice, and the instance is dropped.
                    if (!instance.validateConfig(null)) {
                        instance = null;
                    }
                }
            }
        }else{
            listener.onSuccess(null, "");
        }
        return instance;
    }

    /**
     * Works like the start above, but keeps the hint for the login request and echoes it back in
     * the immediate success call.
     */
    public static AuthManager start(final OAuthRequestResultListener listener, String hint) {
        loginHint = hint;
        resultListener = listener;
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager(listener);
                    if (!instance.validateConfig(null)) {
                        instance = null;
                    }
                }
            }
        }else{
            listener.onSuccess(hint, "");
        }
        return instance;
    }

    public Intent getLogoutRequestIntent(){
        if(authState != null) {
            // Needs authState from a successful discovery; the post-logout URI from ConfigData is
            // where the provider sends the browser after logout.
            return authorizationService.getLogoutRequestIntent(authState.createLogoutRequest(ConfigData.getOauthClientPostLogoutUri()));
        }else{
            ErrorObj error = new ErrorObj("27",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "AuthState"),
                    null, false);
            resultListener.onError(error, error.getMessage());
            // On failure the singleton is cleared so the next start rebuilds it, and null is
            // returned, which callers must handle.
            instance = null;
            return null;
        }
    }

    public Intent getOAuthRequestIntent() {
        if (authState != null && authState.getAuthorizationServiceConfiguration() != null) {
            // Combines the client id, response type, redirect URI, space-separated scopes and the
            // login hint parameters; prompt "login" asks the provider to show its login page even
            // when a session already exists.
            AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                    authState.getAuthorizationServiceConfiguration(),
                    getClientId(),
                    getResponseType(),
                    Uri.parse(ConfigData.getOauthClientRedirectUri()))
                    .setScope(DefaultValues.getScope())
                    .setPrompt("login")
                    .setAdditionalParameters(LoginExtraParameters.getParams(loginHint))
                    .build();
            CustomTabsIntent customTabsIntent = authorizationService.createCustomTabsIntentBuilder().build();
            // CLEAR_TOP removes activities above the target if it is already in the task.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return authorizationService.getAuthorizationRequestIntent(authRequest, customTabsIntent);
        }else{
            ErrorObj error = new ErrorObj("27",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "AuthorizationService"),
                    null, false);
            resultListener.onError(error, error.getMessage());
            instance = null;
            return null;
        }
    }

    public void performAuthRequest(OAuthRequestResultListener listener) {
        resultListener = listener;
        // Checks the static singleton rather than this object, so a call after resetInstance
        // reports an error instead of starting the activity.
        if (getInstance() == null) {
            resultListener.onError(new ErrorObj("27",
                            null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"),
                            null, false),
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"));
            return;
        }
        // The flow goes on in OAuthCallbackActivity, launched from the current top activity with
        // the Authorization request type.
        CoreApplicationClass.getInstance().getTopActivity().startActivity(OAuthCallbackActivity.newIntentToCallActivity(OAuthCallbackActivity.RequestType.Authorization));
    }

    public void performLogout(OAuthRequestResultListener listener) {
        resultListener = listener;
        if (getInstance() == null) {
            listener.onError(new ErrorObj("27",
                            null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"),
                            null, false),
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"));
            return;
        }
        // Built like performAuthRequest, but the error goes to the listener argument directly and
        // the activity gets the Logout type.
        CoreApplicationClass.getInstance().getTopActivity().startActivity(OAuthCallbackActivity.newIntentToCallActivity(OAuthCallbackActivity.RequestType.Logout));
    }

    public void refreshToken(int authType, String lastUsedIdentityProvider, OAuthRequestResultListener listener) {
        resultListener = listener;
        // serviceConfiguration and authorizationService stay null until discovery succeeds, so
        // calling this before start's success callback reports an error.
        if (lastUsedIdentityProvider == null || serviceConfiguration == null || authorizationService == null) {
            ErrorObj error = new ErrorObj("28",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                    null, false);
            if(resultListener != null){
                resultListener.onError(error, error.getMessage());
            }
        } else {
            // The old state is thrown away, and tokens are refreshed against a new state for the
            // given provider.
            authState = EbkAuthState.getNewState(lastUsedIdentityProvider, serviceConfiguration);

            // AppAuth refreshes the tokens when needed before running the action, and the client
            // secret and extra parameters go with the token request.
            authState.performActionWithFreshTokens(
                    authorizationService,
                    new ClientSecretBasic(DefaultValues.clientSecret),
                    RefreshTokenExtraParameters.getParams(authType),
                    new AuthState.AuthStateAction() {
                        @Override
                        public void execute(String accessToken, String idToken, AuthorizationException ex) {
                            if (ex != null) {
                                AuthenticationErrorException authenticationErrorException = toAuthenticationError(ex);

                                // Authentication and OTP errors restart the authorization flow
                                if (Arrays.asList(
                                        AuthenticationErrorException.AUTHENTICATION_ERROR,
                                        AuthenticationErrorException.OTP_AUTHENTICATION_NECESSARY).contains(authenticationErrorException)) {
                                    performAuthRequest(resultListener);
                                } else {
                                    // Other errors keep the classified code, for example
                                    // LOCK_AUTHENTICATION's code for an error text containing
                                    // "lock", and the server's error string becomes the message.
                                    ErrorObj error = new ErrorObj(authenticationErrorException.errorCode,
                                            null, ex.errorDescription,
                                            null, false);
                                    resultListener.onError(error, ex.error);
                                }
                            } else if (accessToken != null && resultListener != null) {
                                // A null token without an exception triggers no callback at all.
                                resultListener.onSuccess(loginHint, buildAuthorizationHeader(accessToken));
                            }
                        }
                    });
        }
    }

    public void requestAuthToken(AuthorizationResponse authorizationResponse, final GetUserInfoTaskCallback callback) {
        ClientSecretBasic authClientAuth = new ClientSecretBasic(DefaultValues.clientSecret);

        // The discovered configuration is attached before the authorization response is recorded
        // in the state.
        authState.setServiceConfiguration(serviceConfiguration);

        authState.update(authorizationResponse, null);

        authorizationService.performTokenRequest(
                authorizationResponse.createTokenExchangeRequest(),
                authClientAuth,
                new AuthorizationService.TokenResponseCallback() {
                    @Override
                    public void onTokenRequestCompleted(
                            TokenResponse tokenResponse, AuthorizationException ex) {

                        authState.update(tokenResponse, ex);
                        // The caller's callback fires with null before the result, only marking
                        // that the exchange has finished; the real outcome goes to resultListener.
                        callback.onTaskCompleted(null);
                        if (tokenResponse != null) {
                            // On success the tokens are now in authState, where fetchUserInfo
                            // reads them to build the header.
                            fetchUserInfo();
                        } else {
                            ErrorObj error = new ErrorObj(String.valueOf(ex.code),
                                    null, ex.errorDescription,
                                    null, false);
                            resultListener.onError(error, ex.error);
                            if (authorizationService.getCustomTabManager() != null
                                    && authorizationService.getCustomTabManager().getClient() != null) {
                                // The custom tab session is freed on a failed exchange as well,
                                // just as fetchUserInfo frees it on success.
                                authorizationService.getCustomTabManager().dispose();
                            }
                        }
                    }
                });
    }
}
