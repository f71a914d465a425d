/*
 * Mutable holder for settings supplied at start-up: endpoints, timeouts, OAuth client data,
 * logging and encryption switches, device-integrity checks and biometric options. Every member is
 * a plain field with a getter and setter, with no validation or copying, so lists, maps and the
 * interceptor are shared by reference with the caller. Unset fields keep Java defaults (null, 0 or
 * false), except serviceCustomEndpoints, keyGenUserAuthenticationValidityDurationSeconds and
 * oauthEnable, which are initialised explicitly.
 */
package com.obledor.android.core.model.database;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

public class CoreConfigurationObject {

    private String defaultEndpoint;
    private String openBankRedirectCallbackUrl;
    /**
     * OAuth client values held only in memory here; this class writes nothing to the database.
     */
    private String oauthClientId, oauthIdentityBaseUrl;
    private String oauthClientRedirectUri, oauthClientPostLogoutUri;
    private String oauthResponseType;
    private String appName;
    /**
     * All three default to 0 when never set, and no setter checks their range.
     */
    private int connectionTimeout, readTimeout, maxLogsSendSimultaneous;
    private boolean recordCommsForOffline;
    private boolean sendLogsToMonitoring;
    private boolean encryptBody;
    private boolean encryptLogsContent;
    private boolean bypassSelfSignedCertificates;
    private boolean userCertificatePinning;
    /**
     * Null until setAvoidEncryptionUrls is called, so readers must handle a missing list.
     */
    private ArrayList<String> avoidEncryptionUrls;
    /**
     * An OkHttp Interceptor kept as given; null means none was supplied.
     */
    private Interceptor customInterceptor;
    private List<String> oauthScope;
    /**
     * All five check flags start false, so each check stays off unless enabled through its setter.
     */
    private boolean shouldCheckPackageInstaller, shouldCheckDebuggable, shouldCheckAppSignature, shouldCheckEmulatorDetection, shouldCheckFingerPrintChanges;
    private boolean writeLogsToFile;
    /**
     * Null until set, unlike serviceCustomEndpoints, which starts as an empty map.
     */
    private HashMap<String, String> customExtraHeaders;
    /**
     * Starts as an empty map, so getServiceCustomEndpoints returns a usable map before any setter
     * call; passing null to the setter removes that guarantee.
     */
    private HashMap<String, String> serviceCustomEndpoints = new HashMap<>();
    private boolean isFingerprintEnabled;
    private boolean isFacialRecognitionEnabled;
    private boolean isVoiceRecognitionEnabled;
    /**
     * Boxed, so an unset type reads as null rather than as a numeric value.
     */
    private Integer authCredentialType;
    /**
     * Null until setDefaultLocation is called.
     */
    private LanguageRegionDefinition defaultLocation;
    /**
     * Starts at 2, and because the setter takes a primitive int the field can never become null.
     */
    private Integer keyGenUserAuthenticationValidityDurationSeconds = 2;

    /**
     * Off by default and changed only through setOauthEnable.
     */
    private boolean oauthEnable = false;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isFingerprintEnabled() {
        return isFingerprintEnabled;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        isFingerprintEnabled = fingerprintEnabled;
    }

    public boolean isFacialRecognitionEnabled() {
        return isFacialRecognitionEnabled;
    }

    public void setFacialRecognitionEnabled(boolean facialRecognitionEnabled) {
        isFacialRecognitionEnabled = facialRecognitionEnabled;
    }

    public String getOpenBankRedirectCallbackUrl() {
        return openBankRedirectCallbackUrl;
    }

    public void setOpenBankRedirectCallbackUrl(String openBankRedirectCallbackUrl) {
        this.openBankRedirectCallbackUrl = openBankRedirectCallbackUrl;
    }

    public String getDefaultEndpoint() {
        return defaultEndpoint;
    }

    public void setDefaultEndpoint(String defaultEndpoint) {
        this.defaultEndpoint = defaultEndpoint;
    }


    public String getOauthClientId() {
        return oauthClientId;
    }

    public void setOauthClientId(String oauthClientId) {
        this.oauthClientId = oauthClientId;
    }

    public String getOauthIdentityBaseUrl() {
        return oauthIdentityBaseUrl;
    }

    public void setOauthIdentityBaseUrl(String oauthIdentityBaseUrl) {
        this.oauthIdentityBaseUrl = oauthIdentityBaseUrl;
    }

    public void setOauthResponseType(String oauthResponseType) {
        this.oauthResponseType = oauthResponseType;
    }

    public String getOauthResponseType() {
        return oauthResponseType;
    }

    public String getOauthClientPostLogoutUri() {
        return oauthClientPostLogoutUri;
    }

    public void setOauthClientPostLogoutUri(String oauthClientPostLogoutUri) {
        this.oauthClientPostLogoutUri = oauthClientPostLogoutUri;
    }

    public String getOauthClientRedirectUri() {
        return oauthClientRedirectUri;
    }

    public void setOauthClientRedirectUri(String oauthClientRedirectUri) {
        this.oauthClientRedirectUri = oauthClientRedirectUri;
    }

    /**
     * Returns the stored list itself; changes made by the caller show up in this object.
     */
    public List<String> getOauthScope() {
        return oauthScope;
    }

    public void setOauthScope(List<String> oauthScope) {
        this.oauthScope = oauthScope;
    }

    public int getMaxLogsSendSimultaneous() {
        return maxLogsSendSimultaneous;
    }

    public void setMaxLogsSendSimultaneous(int maxLogsSendSimultaneous) {
        this.maxLogsSendSimultaneous = maxLogsSendSimultaneous;
    }

    public boolean isRecordCommsForOffline() {
        return recordCommsForOffline;
    }

    public void setRecordCommsForOffline(boolean recordCommsForOffline) {
        this.recordCommsForOffline = recordCommsForOffline;
    }

    /**
     * Returns the live map, so callers can add entries in place instead of building a new map.
     */
    public HashMap<String, String> getServiceCustomEndpoints() {
        return serviceCustomEndpoints;
    }

    /**
     * Replaces the map reference outright; entries added to the previous map are not carried over.
     */
    public void setServiceCustomEndpoints(HashMap<String, String> serviceCustomEndpoints) {
        this.serviceCustomEndpoints = serviceCustomEndpoints;
    }

    public boolean isSendLogsToMonitoring() {
        return sendLogsToMonitoring;
    }

    public void setSendLogsToMonitoring(boolean sendLogsToMonitoring) {
        this.sendLogsToMonitoring = sendLogsToMonitoring;
    }

    public void setVoiceRecognitionEnabled(boolean voiceRecognitionEnabled) {
        isVoiceRecognitionEnabled = voiceRecognitionEnabled;
    }

    public boolean isVoiceRecognitionEnabled() {
        return isVoiceRecognitionEnabled;
    }

    public void setAuthCredentialType(Integer authCredentialType) {
        this.authCredentialType = authCredentialType;
    }

    public Integer getAuthCredentialType() {
        return authCredentialType;
    }

    /**
     * Named without an is or get prefix, unlike the other boolean getters.
     */
    public boolean encryptBody() {
        return encryptBody;
    }

    public void setEncryptBody(boolean encryptBody) {
        this.encryptBody = encryptBody;
    }

    /**
     * Keeps the caller's list by reference; later changes to it are visible here.
     */
    public void setAvoidEncryptionUrls(ArrayList<String> avoidEncryptionUrls) {
        this.avoidEncryptionUrls = avoidEncryptionUrls;
    }

    public ArrayList<String> getAvoidEncryptionUrls() {
        return avoidEncryptionUrls;
    }

    public void setCustomInterceptor(Interceptor customInterceptor) {
        this.customInterceptor = customInterceptor;
    }

    public Interceptor getCustomInterceptor() {
        return customInterceptor;
    }

    public void setDefaultLocation(LanguageRegionDefinition defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public LanguageRegionDefinition getDefaultLocation() {
        return defaultLocation;
    }

    public void setShouldCheckPackageInstaller(boolean shouldCheckPackageInstaller) {
        this.shouldCheckPackageInstaller = shouldCheckPackageInstaller;
    }

    public boolean isShouldCheckPackageInstaller() {
        return shouldCheckPackageInstaller;
    }

    public void setShouldCheckDebuggable(boolean shouldCheckDebuggable) {
        this.shouldCheckDebuggable = shouldCheckDebuggable;
    }

    public boolean isShouldCheckDebuggable() {
        return shouldCheckDebuggable;
    }

    public void setShouldCheckAppSignature(boolean shouldCheckAppSignature) {
        this.shouldCheckAppSignature = shouldCheckAppSignature;
    }

    public boolean isShouldCheckAppSignature() {
        return shouldCheckAppSignature;
    }

    /**
     * No range check: zero or negative timeouts are kept exactly as passed.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setBypassSelfSignedCertificates(boolean bypassSelfSignedCertificates){
        this.bypassSelfSignedCertificates = bypassSelfSignedCertificates;
    }

    public boolean isBypassSelfSignedCertificates() {
        return bypassSelfSignedCertificates;
    }

    /**
     * Keeps the caller's map by reference and accepts null, which getCustomExtraHeaders then
     * returns.
     */
    public void setCustomExtraHeaders(HashMap<String, String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    public HashMap<String, String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    public boolean isWriteLogsToFile() {
        return writeLogsToFile;
    }

    public void setWriteLogsToFile(boolean writeLogsToFile) {
        this.writeLogsToFile = writeLogsToFile;
    }

    public boolean isShouldCheckEmulatorDetection() {
        return shouldCheckEmulatorDetection;
    }

    public void setShouldCheckEmulatorDetection(boolean shouldCheckEmulatorDetection) {
        this.shouldCheckEmulatorDetection = shouldCheckEmulatorDetection;
    }

    public boolean isShouldCheckFingerPrintChanges() {
        return shouldCheckFingerPrintChanges;
    }

    public void setShouldCheckFingerPrintChanges(boolean shouldCheckFingerPrintChanges) {
        this.shouldCheckFingerPrintChanges = shouldCheckFingerPrintChanges;
    }

    public boolean isUserCertificatePinning() {
        return userCertificatePinning;
    }

    public void setUserCertificatePinning(boolean userCertificatePinning) {
        this.userCertificatePinning = userCertificatePinning;
    }

    /**
     * Unboxes the Integer field; this cannot throw, because the field starts at 2 and the setter
     * only accepts int.
     */
    public int getKeyGenUserAuthenticationValidityDurationSeconds() {
        return keyGenUserAuthenticationValidityDurationSeconds;
    }

    /**
     * Autoboxes the int into the Integer field with no range check, so zero or negative values are
     * stored as given.
     */
    public void setKeyGenUserAuthenticationValidityDurationSeconds(int keyGenUserAuthenticationValidityDurationSeconds) {
        this.keyGenUserAuthenticationValidityDurationSeconds = keyGenUserAuthenticationValidityDurationSeconds;
    }

    public boolean isOauthEnable() {
        return oauthEnable;
    }

    public void setOauthEnable(boolean oauthEnable) {
        this.oauthEnable = oauthEnable;
    }

    public void setEncryptLogsContent(boolean encryptLogsContent){
        this.encryptLogsContent = encryptLogsContent;
    }

    public boolean isEncryptLogsContent(){
        return this.encryptLogsContent;
    }
}
