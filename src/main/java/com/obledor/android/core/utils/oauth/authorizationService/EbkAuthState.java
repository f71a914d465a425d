/*
 * Extends the AppAuth authorization state so that it keeps its own refresh token and a fallback
 * service configuration, and saves itself encrypted after every token update. Each update
 * serializes the whole state to JSON, which is encrypted through NewKeyStoreHelper; ConfigData
 * holds the encrypted result, and getNewAuthState decrypts that same value. jsonDeserialize
 * rebuilds a state by replaying the last authorization and token responses through update, so the
 * overrides here see them too. The same state builds refresh, logout and user info requests, and a
 * separate "oauthState" preference records whether logout finished.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.JSONUtils;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.oauth.DefaultValues;
import com.obledor.android.core.utils.oauth.authorizationService.logout.objects.LogoutRequest;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;

import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link AuthState} extension class that keeps its own refresh token and service configuration
 * and stores itself encrypted in the key store.
 */
public class EbkAuthState extends AuthState
{
  /**
   * Service configuration used when the parent state has none of this type.
   */
  private EbkAuthorizationServiceConfiguration serviceConfiguration;

  /**
   * The current OAuth 2.0 refresh token.
   */
  private String refreshToken;

  /**
   * Builds a new, empty authorization state.
   */
  public EbkAuthState(AuthorizationServiceConfiguration configuration)
  {
    // The cast means any configuration that is not an EbkAuthorizationServiceConfiguration fails
    // here with a ClassCastException.
    super(configuration);
    serviceConfiguration = (EbkAuthorizationServiceConfiguration) configuration;

    // A fresh state is marked as needing a refresh, so AppAuth's fresh-token calls request new
    // tokens before handing any out.
    setNeedsTokenRefresh(true);
}



  /**
   * Retrieves the new encrypted auth state object
   */
  public static void getNewAuthState(NewKeyStoreHelper.KeyStoreHelperEncryptInterface onDecryptListener) {
    // This picks the key type by the same rule as encryptAndStoreAuthStateObject, so decryption
    // uses the key kind that storing would have used.
    KeyStoreType type = Reprint.hasFingerprintRegistered() ? KeyStoreType.FINGERPRINT_OAUTH_KEY : KeyStoreType.DEFAULT_KEY;
    NewKeyStoreHelper.getInstance().decryptLongData(ConfigData.getOAuthBiometricRefreshToken(), onDecryptListener, type);
  }  /**
   * Deserializes the state with {@link #jsonDeserialize(String, EbkAuthorizationServiceConfiguration)},
   * or builds an empty one if the JSON is invalid.
   */
  public static EbkAuthState getNewState(String jsonStr, EbkAuthorizationServiceConfiguration configuration) {
    // Invalid JSON is not reported to the caller; it yields an empty state that needs a token
    // refresh.
    try {
      return jsonDeserialize(jsonStr, configuration);
    } catch (JSONException e) {
      return new EbkAuthState(configuration);
    }
  }

  /**
   * Restores the state from its serialized form
   * @param jsonStr serialized state
   * @return the authstate object
   */
  public static EbkAuthState jsonDeserialize(String jsonStr, EbkAuthorizationServiceConfiguration configuration) throws JSONException
  {
    // A null string gives an empty JSON object, because JSONObject.put with a null value stores no
    // key.
    JSONObject json = jsonStr == null ? new JSONObject().put("jsonStr", jsonStr) : new JSONObject(jsonStr);

    // The parent deserialization is used only to recover the last responses; the state returned is
    // a new instance of this class.
    AuthState openIdState = AuthState.jsonDeserialize(json);
    EbkAuthState state = new EbkAuthState(configuration);

    // The stored refresh token is set first; the token response replayed below replaces it only if
    // that response carries its own refresh token.
    state.setRefreshToken( JSONUtils.jsonGetString(json, "refreshToken"));

    AuthorizationResponse authResponse =
        openIdState.getLastAuthorizationResponse();
    TokenResponse tokenResponse =  openIdState.getLastTokenResponse();

    if (authResponse != null) {
      // The authorization response goes in before the token response, in the order they arrived,
      // so the token response is what remains last.
      state.update(authResponse, null);
    }
    if (tokenResponse != null) {
      // This goes through this class's update override, so deserializing also encrypts and stores
      // the state again.
      state.update(tokenResponse, null);
    }
    // This sets the field again after the replayed updates, so the fallback configuration is the
    // one passed in.
    state.setServiceConfiguration(configuration);
    return state;
  }

  /**
   * @return whether the logout was completed
   */
  public static boolean logoutWasDone() {
    // This returns false when the flag has never been written.
    return CoreApplicationClass.getInstance().getContext().getSharedPreferences("oauthState", Context.MODE_PRIVATE).getBoolean("logoutWasCompleted", false);
  }

  /**
   * Saves in the preferences whether the logout was completed
   * @param state state of the logout
   */
  public static void setLogoutWasDone(boolean state) {
    SharedPreferences.Editor prefs =
        CoreApplicationClass.getInstance().getContext().getSharedPreferences("oauthState", Context.MODE_PRIVATE).edit();
    prefs.putBoolean("logoutWasCompleted", state);
    // commit writes synchronously, so a failed write surfaces here as an exception and not as a
    // silently lost flag.
    if (!prefs.commit()) {
      throw new IllegalStateException("Failed to write state to shared prefs");
    }
  }

  /**
   * Creates an end session request with the current ID token
   */
  public LogoutRequest createLogoutRequest(String postLogoutRedirectUri ) {
    EbkAuthorizationServiceConfiguration config = (EbkAuthorizationServiceConfiguration) getAuthorizationServiceConfiguration();
    // getAuthorizationServiceConfiguration only returns this subtype or the field, so the cast
    // holds; null comes back when neither has a configuration.
    if(config != null) return new LogoutRequest(getIdToken(), config.getEndSessionEndpoint(), postLogoutRedirectUri);

    return null;
  }

  @Override
  public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration() {
    AuthorizationServiceConfiguration configuration = super.getAuthorizationServiceConfiguration();
    // The parent's configuration wins only when it is this subtype; a plain
    // AuthorizationServiceConfiguration there falls back to the field.
    return configuration instanceof EbkAuthorizationServiceConfiguration ? configuration : serviceConfiguration;
  }

  /**
   * Gets the OAuth 2.0 refresh token, if present.
   */
  @Override
  public String getRefreshToken() {
    // This returns only this class's field and ignores the parent's refresh token.
    return refreshToken;
  }

  /**
   * See {@link #jsonDeserialize(String, EbkAuthorizationServiceConfiguration)}.
   */
  @Override
  public JSONObject jsonSerialize()
  {
    JSONObject json = super.jsonSerialize();
    // This key is the one jsonDeserialize reads back into setRefreshToken.
    JSONUtils.jsonPut(json, "refreshToken", refreshToken);

    return json;
  }

  /**
   * Sets the OAuth 2.0 refresh token.
   */
  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setServiceConfiguration(EbkAuthorizationServiceConfiguration serviceConfiguration) {
    this.serviceConfiguration = serviceConfiguration;
  }

  /**
   * Updates this authorization state from the provided token response
   * and stores the state encrypted.
   */
  @Override
  public void update(TokenResponse response, AuthorizationException ex)
  {
    super.update(response, ex);
    // A response without a refresh token, as refresh responses may be, keeps the previous one.
    if (null != response && null != response.refreshToken)
    {
      refreshToken = response.refreshToken;
    }

    // Storing also runs when the update carries an exception, so the stored copy always reflects
    // the latest state.
    encryptAndStoreAuthStateObject(NewKeyStoreHelper.getInstance());
  }

  public void encryptAndStoreAuthStateObject(NewKeyStoreHelper keyStoreHelper){
    String jsonString = jsonSerializeString();

    // Nothing is persisted below API level 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      KeyStoreType finalType = Reprint.hasFingerprintRegistered() ? KeyStoreType.FINGERPRINT_OAUTH_KEY : KeyStoreType.DEFAULT_KEY;


      // Moving to the fingerprint key deletes the default key, so data encrypted under it earlier
      // can no longer be decrypted.
      if(finalType == KeyStoreType.FINGERPRINT_OAUTH_KEY)
        NewKeyStoreHelper.getInstance().deleteKey(KeyStoreType.DEFAULT_KEY);
      keyStoreHelper.encryptLongData(jsonString, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
        @Override
        public void onAuthenticateRequiredWithSuccess() {
          // When the key store requires user authentication, the same JSON is encrypted again
          // through the fingerprint path, and this callback receives that result too.
          keyStoreHelper.encryptForFingerprintKeyStore(jsonString, this, finalType);
        }

        @Override
        public void onEncryptSuccessResult(String encryptedToken) {
           // This stored string is what getNewAuthState later decrypts.
           ConfigData.setOAuthBiometricRefreshToken(encryptedToken);
        }
      }, finalType);

    }

  }


    @Override
    public TokenRequest createTokenRefreshRequest(Map<String, String> additionalParameters) {
        if (refreshToken == null) {
            throw new IllegalStateException("No refresh token available for refresh request");
        }

        AuthorizationServiceConfiguration serviceConfig;
        String clientId;
        String scope;
        Uri redirectUri;

        //without an authorization response the request data comes from the last token response
        if(getLastAuthorizationResponse() == null && getLastTokenResponse() != null){
            serviceConfig = getAuthorizationServiceConfiguration();
            clientId = getLastTokenResponse().request.clientId;
            scope = DefaultValues.getScope();
            redirectUri = getLastTokenResponse().request.redirectUri;
        }else {
            serviceConfig = getLastAuthorizationResponse().request.configuration;
            clientId = getLastAuthorizationResponse().request.clientId;
            scope = getLastAuthorizationResponse().request.scope;
            redirectUri = getLastAuthorizationResponse().request.redirectUri;
        }
        // The request is a refresh_token grant that always uses this class's own refresh token.
        return new TokenRequest.Builder(serviceConfig, clientId)
                .setGrantType("refresh_token")
                .setScope(scope)
                .setRefreshToken(refreshToken)
                .setAdditionalParameters(additionalParameters)
                .setRedirectUri(redirectUri)
                .build();
    }

  public GetUserInfoRequest createUserInfoRequest() {

    // The header value takes the form "Bearer " plus the access token, for example "Bearer
    // abc123".
    String authorizationHeaderValue = String.format("%s %s", "Bearer", getAccessToken());
    EbkAuthorizationServiceConfiguration config = (EbkAuthorizationServiceConfiguration) getAuthorizationServiceConfiguration();

    if(config != null) return new GetUserInfoRequest(config.getUserInfoEndpoint(), authorizationHeaderValue);

    return null;
  }

}
