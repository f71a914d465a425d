/*
 * Applies and reads the app's settings, holding them in the SessionInformation singleton and the
 * persisted ConfigData store. setConfigurations copies a full startup configuration into both
 * places, while the smaller get and set methods each read or change one persisted setting and
 * report through a callback instead of returning a value. Endpoints already stored in ConfigData
 * take precedence over the ones passed at configuration time. The model also reconciles stored
 * biometric settings with the access code types of the last login result. Callers must use the
 * constructor that supplies the callbacks their methods use: setConfigurations needs the
 * ConfigurationsCallback constructor, and the other get and set methods need the five-callback
 * one.
 */
package com.obledor.android.core.features.models.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/***
 *This model will provide interaction with settings information
 */
public class SettingsModel extends BaseModel {

    public interface LanguageRegionCallback {
        void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition);

        /**
         * Every setter in this model passes true unconditionally, because none of them has a
         * failure path that is checked.
         */
        void onSetLanguageRegionDefinitionSuccess(Boolean setSuccess);
    }

    public interface EndpointCallback {
        void onGetEndpointSuccess(String endpoint);

        void onSetEndpointSuccess(Boolean setSuccess);
    }

    public interface OfflineModeCallback {
        void onGetOfflineModeSuccess(boolean offlineMode);

        void onSetOfflineModeSuccess(Boolean setSuccess);
    }

    public interface OfflineArCallback {
        void onGetOfflineARSuccess(boolean offlineAr);

        void onSetOfflineARSuccess(Boolean setSuccess);
    }

    public interface EncryptedBodyCallback {
        void onGetEncryptedBodySuccess(boolean encryptedBody);

        void onSetEncryptedBodySuccess(Boolean setSuccess);
    }



    /**
     * These are assigned only by the five-argument constructor; an instance built with the
     * ConfigurationsCallback constructor leaves them null, so its get and set methods cannot
     * report.
     */
    private LanguageRegionCallback languageCallback;
    private EndpointCallback endpointCallback;
    private OfflineModeCallback offlineModeCallback;
    private EncryptedBodyCallback encryptedBodyCallback;
    private OfflineArCallback offlineArCallback;

    public SettingsModel(LanguageRegionCallback languageCallback, EndpointCallback endpointCallback, OfflineModeCallback offlineModeCallback,
    									OfflineArCallback offlineArCallback, EncryptedBodyCallback encryptedBodyCallback) {
        this.languageCallback = languageCallback;
        this.endpointCallback = endpointCallback;
        this.offlineModeCallback = offlineModeCallback;
        this.offlineArCallback = offlineArCallback;
        this.encryptedBodyCallback = encryptedBodyCallback;
    }

    /**
     * Leaves the five settings callbacks null, so this instance suits setConfigurations and the
     * callback-free methods initDatabase and refreshAccessCodes.
     */
    public SettingsModel(ConfigurationsCallback callback) {
        configurationsCallback = callback;
    }

    /**
     * Returns the current locale definition.
     */
    public void getLanguageRegionDefinition(Activity activity) {
        // Runs synchronously: the locale is read from LocaleUtils and handed to the callback
        // before the method returns.
        LanguageRegionDefinition languageRegionDefinition = LocaleUtils.getCurrentLocale();
        languageCallback.onGetLanguageRegionDefinitionSuccess(languageRegionDefinition);
    }

    /**
     * Applies the given locale definition.
     */
    public void setLanguageRegionDefinition(Activity activity, LanguageRegionDefinition definition) {
        // Success is reported without checking the outcome of LocaleUtils.setLocale.
        LocaleUtils.setLocale(activity, definition);
        languageCallback.onSetLanguageRegionDefinitionSuccess(true);
    }

    public void initDatabase() {
        SessionInformation.getSingleton().initDatabaseHelper();
    }

    /**
     * Set only by the single-callback constructor, and null when the five-callback constructor was
     * used.
     */
    private ConfigurationsCallback configurationsCallback;

    public interface ConfigurationsCallback {
        void setConfigurationsResult();
    }

    /**
     * Writes each argument either to the session singleton, which holds it in memory, or to
     * ConfigData, which persists it, and then notifies configurationsCallback once everything is
     * in place.
     */
    public void setConfigurations(String appName,
                                  String projectEndpoint,
                                  LanguageRegionDefinition languageRegionDefinition,
                                  int readTimeout, int connectionTimeout,
                                  Integer authCredentialsType,
                                  boolean recordCommsForOfflineUse,
                                  int maxLogsSendSimultaneous,
                                  boolean userCertificatePinning,
                                  boolean encryptBodyEnabled,
                                  ArrayList<String> avoidEncryptionFunctions,
                                  boolean bypassSelfSignedCA,
                                  boolean shouldCheckFingerPrintChanges,
                                  boolean shouldCheckDebuggable,
                                  boolean shouldCheckEmulatorDetection,
                                  boolean shouldCheckPackageInstaller,
                                  HashMap<String, String> serviceCustomEndpoints,
                                  boolean fingerprintEnabled,
                                  boolean facialRecognitionEnabled,
                                  boolean voiceRecognitionEnabled,
                                  boolean shouldCheckAppSignature,
                                  int keyGenUserAuthenticationValidityDurationSeconds,
                                  boolean writeLogsToFile,
                                  boolean sendLogsToMonitoring,
                                  Interceptor customInterceptor,
                                  boolean encryptLogsContentEnabled,
                                  boolean oauthEnable,
                                  String oauthClientId,
                                  List<String> oauthScope,
                                  String projectIDSEndpoint,
                                  String oauthClientRedirectUri,
                                  String oauthClientPostLogoutUri,
                                  String oauthResponseType,
                                  HashMap<String, String> customExtraHeaders,
                                  String openBankRedirectCallbackUrl) {
        // Values go onto the shared singleton, so they apply app-wide, and each call overwrites
        // the previous configuration.
        SessionInformation sessionInformation = SessionInformation.getSingleton();
        sessionInformation.setAppName(appName);
        sessionInformation.setDefaultLanguageRegionDefinition(languageRegionDefinition);
        sessionInformation.setReadTimeout(readTimeout);
        sessionInformation.setConnectionTimeout(connectionTimeout);
        sessionInformation.setAuthCredentialType(authCredentialsType);
        sessionInformation.setRecordCommsForOfflineUse(recordCommsForOfflineUse);
 
        
        // A stored project endpoint takes precedence. The passed endpoint is written to ConfigData
        // only when none is stored (null or empty), so a value set through setProjectEndpoint
        // survives later calls here.
        if (TextUtils.isEmpty(ConfigData.getProjectEndPoint()))
        {
            ConfigData.setProjectEndpoint(projectEndpoint);
            sessionInformation.setProjectEndpoint(projectEndpoint);
        }
        else
        {
        	sessionInformation.setProjectEndpoint(ConfigData.getProjectEndPoint());
        }
        // The offline flag comes from persisted ConfigData rather than from an argument, so a
        // change made through setOfflineMode reaches the session only on the next
        // setConfigurations call.
        sessionInformation.setConsumeOfflineData(ConfigData.getOfflineMode());
        
        sessionInformation.setMaxLogsSendSimultaneous(maxLogsSendSimultaneous);
        sessionInformation.setUserCertificatePinning(userCertificatePinning);
        // Unlike the endpoints, this has no precedence check: each call overwrites whatever
        // setEncryptedBody stored earlier.
        ConfigData.setEncryptBodyEnabled(encryptBodyEnabled);
        sessionInformation.setAvoidEncryptionUrls(avoidEncryptionFunctions);
        sessionInformation.setBypassSelfSignedCA(bypassSelfSignedCA);
        sessionInformation.setShouldCheckFingerPrintChanges(shouldCheckFingerPrintChanges);
        sessionInformation.setShouldCheckDebuggable(shouldCheckDebuggable);
        sessionInformation.setShouldCheckEmulatorDetection(shouldCheckEmulatorDetection);
        sessionInformation.setShouldCheckPackageInstaller(shouldCheckPackageInstaller);
        DatabaseCache.saveServiceCustomEndpoints(serviceCustomEndpoints);
        LocaleUtils.applyLocaleDefinitionsContext();
        // Derived from the biometric settings stored in DatabaseCache, falling back to PASSWORD
        // when no stored item is both active and default.
        sessionInformation.setDefaultLoginCredentialType(getDefaultCredentialType());
        sessionInformation.setFingerprintEnabled(fingerprintEnabled);
        sessionInformation.setFacialRecognitionEnabled(facialRecognitionEnabled);
        sessionInformation.setVoiceRecognitionEnabled(voiceRecognitionEnabled);
        sessionInformation.setShouldCheckAppSignature(shouldCheckAppSignature);
        sessionInformation.setKeyGenUserAuthenticationValidityDurationSeconds(keyGenUserAuthenticationValidityDurationSeconds);
        sessionInformation.setWriteLogsToFile(writeLogsToFile);
        sessionInformation.setSendLogsToMonitoring(sendLogsToMonitoring);
        sessionInformation.setCustomInterceptor(customInterceptor);
        ConfigData.setEncryptLogsContentEnabled(encryptLogsContentEnabled);
        sessionInformation.setOauthEnable(oauthEnable);
        
        // This follows the same precedence as the project endpoint: a stored identity endpoint
        // wins, and the passed one is persisted only when nothing is stored (null or empty).
        if (TextUtils.isEmpty(ConfigData.getProjectIDSEndPoint())) {
            ConfigData.setProjectIDSEndpoint(projectIDSEndpoint);
            sessionInformation.setOauthIdentityBaseUrl(projectIDSEndpoint);
        } else {
            sessionInformation.setOauthIdentityBaseUrl(ConfigData.getProjectIDSEndPoint());
        }

        sessionInformation.setOauthClientId(oauthClientId);
        sessionInformation.setOauthScope(oauthScope);
        sessionInformation.setOauthClientRedirectUri(oauthClientRedirectUri);
        sessionInformation.setOauthClientPostLogoutUri(oauthClientPostLogoutUri);
        sessionInformation.setOauthResponseType(oauthResponseType);
        sessionInformation.setCustomExtraHeaders(customExtraHeaders);
        sessionInformation.setOpenBankRedirectCallbackUrl(openBankRedirectCallbackUrl);
        // Called last, so the listener sees the complete configuration.
        configurationsCallback.setConfigurationsResult();
    }

    /**
     * Builds the biometric settings items for the biometric types enabled in the session
     */
    private HashMap<CredentialType, BiometricSettingsItem> buildBiometricSettings() {
        // Each item starts with all three flags false, and the map holds between zero and three
        // entries. Fingerprint also needs hardware and an enrolled fingerprint, while voice and
        // face need only the session flag. For example, with fingerprint and face enabled but no
        // fingerprint enrolled, the map contains only FACE_RECOGNITION.
        HashMap<CredentialType, BiometricSettingsItem> settingsItems = new HashMap<>();
        CredentialType tmpCredentialType;
        if (com.github.ajalt.reprint.core.Reprint.isHardwarePresent() && com.github.ajalt.reprint.core.Reprint.hasFingerprintRegistered() && SessionInformation.getSingleton().isFingerprintEnabled()) {
            tmpCredentialType = CredentialType.FINGERPRINT;
            settingsItems.put(tmpCredentialType, new BiometricSettingsItem(tmpCredentialType, false, false, false));
        }
        if (SessionInformation.getSingleton().isVoiceRecognitionEnabled()) {
            tmpCredentialType = CredentialType.VOICE_RECOGNITION;
            settingsItems.put(tmpCredentialType, new BiometricSettingsItem(tmpCredentialType, false, false, false));
        }
        if (SessionInformation.getSingleton().isFacialRecognitionEnabled()) {
            tmpCredentialType = CredentialType.FACE_RECOGNITION;
            settingsItems.put(tmpCredentialType, new BiometricSettingsItem(tmpCredentialType, false, false, false));
        }
        return settingsItems;
    }

    public void getEndpoint() {

    	
    	// The persisted endpoint wins; the session value is used only when ConfigData holds null
    	// or an empty string.
    	String endPoint = ConfigData.getProjectEndPoint();
        if (TextUtils.isEmpty(endPoint)) {
            endpointCallback.onGetEndpointSuccess(SessionInformation.getSingleton().getProjectEndpoint());
        } else {
            endpointCallback.onGetEndpointSuccess(endPoint);
        }
    }
    
    public void getEncryptedBody() {
        encryptedBodyCallback.onGetEncryptedBodySuccess(ConfigData.isEncryptBodyEnabled());
    }


    /**
     * Writing to ConfigData makes this value override the endpoint passed to later
     * setConfigurations calls. Setting an empty string clears that override, so the next
     * setConfigurations restores the passed endpoint.
     */
    public void setProjectEndpoint(String endpoint) {
        ConfigData.setProjectEndpoint(endpoint);
        SessionInformation.getSingleton().setProjectEndpoint(endpoint);
        endpointCallback.onSetEndpointSuccess(true);
    }

    public void setProjectIdsEndpoint(String endpoint) {
        ConfigData.setProjectIDSEndpoint(endpoint);
        SessionInformation.getSingleton().setOauthIdentityBaseUrl(endpoint);
        // This reports through the same callback method as setProjectEndpoint, so the listener
        // cannot tell which endpoint was changed.
        endpointCallback.onSetEndpointSuccess(true);
    }


    public void getOfflineMode() {
        offlineModeCallback.onGetOfflineModeSuccess(ConfigData.getOfflineMode());
    }

    public void getOfflineAr() {
    	
        offlineArCallback.onGetOfflineARSuccess(ConfigData.getArOffLineBundleOnly());
    }

    public void setOfflineMode(boolean offlineMode) {
        // Only the persisted value changes here; the session's offline flag stays as it is until
        // setConfigurations runs again.
        ConfigData.setOfflineMode(offlineMode);
        offlineModeCallback.onSetOfflineModeSuccess(true);
    }

    public void setOfflineAr(boolean offlineAr) {
        ConfigData.setArOffLineBundleOnly(offlineAr);
        offlineArCallback.onSetOfflineARSuccess(true);
    }
    
    public void setEncryptedBody(boolean encrypted) {
        // The next setConfigurations call overwrites this with its encryptBodyEnabled argument.
        ConfigData.setEncryptBodyEnabled(encrypted);
        encryptedBodyCallback.onSetEncryptedBodySuccess(true);
    }


    /**
     * Retrieves the stored default credential
     * @return the CredentialType of the first item that is active and default, or PASSWORD if there is none
     */
    private CredentialType getDefaultCredentialType() {
        // HashMap iteration order is unspecified, so if several stored items are both active and
        // default, which one is chosen depends on the map's internal order.
        CredentialType defaultCredentialType = CredentialType.PASSWORD;
        HashMap<CredentialType, BiometricSettingsItem> authCredentialsMap = DatabaseCache.getBiometricSettings();
        if (authCredentialsMap != null && !authCredentialsMap.isEmpty()) {
            for (BiometricSettingsItem biometricSettingsItem : authCredentialsMap.values()) {
                if (biometricSettingsItem.isActive() && biometricSettingsItem.isDefault()) {
                    defaultCredentialType = biometricSettingsItem.getBiometricType();
                    break;
                }
            }
        }
        return defaultCredentialType;
    }


    /**
     * Loop through the list of access code types of the login result, updating the status of the matching items;
     * the credential type is disabled when the list doesn't contain it
     *
     * @param accessCodeTypes list of access code types of the login result
     * @param credentialType  the credential type that will be checked
     */
    private void checkAccessCodes(List<AccessCodeTypes> accessCodeTypes, CredentialType credentialType) {
        // Items match on type id, and every matching item triggers a status update, so duplicate
        // entries are each applied. A credential type absent from the list is disabled.
        boolean listContainsCredentialType = false;
        for (AccessCodeTypes item : accessCodeTypes) {
            if (item.getAccessCodeTypeId() == credentialType.getTypeId()) {
                listContainsCredentialType = true;
                updateAccessCodeStatus(credentialType, item.getAccessCodeStatusId());
            }
        }
        if (!listContainsCredentialType) {
            BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel();
            biometricSettingsModel.disableBiometric(credentialType);
        }
    }

    /**
     * Method that locks the credential type when its status is locked and disables it when its status isn't active
     *
     * @param credentialType the biometric type's whose status is going to be updated
     * @param newStatus      the new biometric status
     */
    private void updateAccessCodeStatus(CredentialType credentialType, int newStatus) {
        BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel();
        // Locked status locks the type, Active leaves it unchanged, and any other status disables
        // it.
        if (newStatus == AccessCodeTypes.AccessCodeStatusIdType.Locked.getTypeId()) {
            biometricSettingsModel.lockBiometric(credentialType, false);
        } else if (newStatus != AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId()) {
            biometricSettingsModel.disableBiometric(credentialType);
        }
    }

    /**
     * Method that updates the biometric authentication types from the access code types of the login result
     */
    private void loadAccessCodes() {
        // Nothing happens until a login result exists in the session.
        ResponseLogin.ResponseLoginResult responseLoginResult = SessionInformation.getSingleton().getLoginResult();
        if (null != responseLoginResult) {
            // Defaults are seeded only when no biometric settings are stored, so existing stored
            // settings are not replaced.
            if (DatabaseCache.getBiometricSettings() == null) {
                DatabaseCache.saveBiometricSettings(buildBiometricSettings());
            }
            List<AccessCodeTypes> accessCodeTypes = responseLoginResult.getAccessCodeTypes();
            // An empty list skips every check, so nothing is disabled. With a non-empty list, any
            // type missing from it is disabled. For example, a list holding only an Active
            // fingerprint entry leaves fingerprint unchanged and disables face and voice.
            if (!accessCodeTypes.isEmpty()) {
                checkAccessCodes(accessCodeTypes, CredentialType.FINGERPRINT);
                checkAccessCodes(accessCodeTypes, CredentialType.FACE_RECOGNITION);
                checkAccessCodes(accessCodeTypes, CredentialType.VOICE_RECOGNITION);
            }
        }
    }
    
    public void refreshAccessCodes() {
        loadAccessCodes();
    }
}
