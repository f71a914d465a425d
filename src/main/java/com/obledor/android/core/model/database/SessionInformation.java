/*
 * Holds process-wide session and app configuration state in one lazily created instance that other
 * code reads and writes through plain getters and setters. loadFromBundle and writeToBundle copy
 * most fields to and from an Android Bundle under the string keys of SessionBundleKey, so the
 * state can be saved into a Bundle and rebuilt from it. On the way out, nullable numbers and the
 * enum are turned into -1 or an absent key, and on the way back in they become null again. After a
 * restore, the database helper is recreated and the image loader is built from the certificate
 * flags that were just restored. Some setters guard or normalise their input, and some accessors
 * forward to other classes instead of storing a value here.
 */
package com.obledor.android.core.model.database;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.SSLSocketUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/**
 * All instance state lives in the one object returned by getSingleton. The static bundle methods
 * act on that object and take only the Bundle as an argument.
 */
public class SessionInformation {

    /**
     * Log tag used when getConfiguredImageLoader reports the cache directory it picked.
     */
    private static final String TAG = SessionInformation.class.getSimpleName();

    private static final String PROFILE_PICTURE_TEMP = "profile_%s_picture_temp.png";

    private boolean isUserLogged;
    private ArrayList<MobileMenu> menus;
    private ArrayList<Integer> configsIds;
    /**
     * Starts as true, but loadFromBundle sets it to false when the Bundle lacks its key, because
     * Bundle.getBoolean defaults to false.
     */
    private boolean isSingleProfile = true;
    private ArrayList<UserProfile> userProfiles;
    private ArrayList<TransactionConfigurationItem> transactionConfigurationItems;
    private String customerName;
    private String username;
    private String customerId;
    /**
     * Starts as an empty string, but a restore from a Bundle without this key leaves it null,
     * because Bundle.getString returns null for a missing key.
     */
    private String widgetActionId = "";
    private ObledorDatabaseHelper databaseHelper;
    private LanguageRegionDefinition languageRegionDefinition;
    private String projectEndpoint;
    private LanguageRegionDefinition defaultLanguageRegionDefinition;
    private String appName;
    private int readTimeout;
    private int connectionTimeout;
    private String databaseName;
    private int dataBaseVersion;
    private boolean consumeOfflineData;
    /**
     * Null means no credential type has been set. writeToBundle leaves the key out in that case,
     * and loadFromBundle checks containsKey so that a missing key becomes null again rather than
     * 0.
     */
    private Integer authCredentialType;
    private boolean recordCommsForOfflineUse;
    private boolean multiStepLoginEnabled = false;
    private boolean questionsLoginEnabled = false;
    private boolean questionsPasswordRecoveryEnabled = false;
    private boolean isCorporate = false;
    /**
     * Null is written to the Bundle as -1 and -1 is read back as null, so this field cannot carry
     * a real value of -1 through a save and restore.
     */
    private Integer aliasType;
    private int maxLogsSendSimultaneous;
    private String googleProjectNumber;
    /**
     * Boxed Boolean, but writeToBundle unboxes it with putBoolean, so it must not be null when the
     * state is written. The setter accepts null without a check.
     */
    private Boolean openFromWidgets = false;
    private Favourite favouriteFromWidgets;
    /**
     * Starts as true, yet a restore from a Bundle without this key sets it to false.
     */
    private boolean checkUserSecurityQuestionStatusResult = true;
    private boolean userCertificatePinning;
    private String server;
    private LoginAccounts loginAccounts;
    private String augmentedRealityBundleID;
    private String augmentedRealityBundleContent;
    private String wikitudeKey;
    private ArrayList<String> avoidEncryptionUrls;
    private boolean bypassSelfSignedCA;
    private String mitekApiKey;
    private boolean shouldCheckFingerPrintChanges;
    private boolean shouldCheckDebuggable;
    private boolean shouldCheckEmulatorDetection;
    private AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput;
    private boolean shouldDisplayCart = false;
    /**
     * Saved in the Bundle as the enum ordinal, so reordering CredentialType constants changes
     * which type a previously written Bundle restores to.
     */
    private CredentialType defaultLoginCredentialType = CredentialType.PASSWORD;
    private LoyaltyCardCategory mainLoyaltyCardCategory;
    private boolean isFingerprintEnabled;
    private boolean isFacialRecognitionEnabled;
    private boolean isVoiceRecognitionEnabled;
    private boolean isFirstLogin;
    private boolean shouldCheckPackageInstaller;
    private String appStorePackageName;
    private boolean shouldCheckAppSignature;
    private SocialBankingSubscriptionData socialBankingData;
    private int keyGenUserAuthenticationValidityDurationSeconds;
    private boolean writeLogsToFile = false;
    private boolean sendLogsToMonitoring = false;
    /**
     * Survives writeToBundle only when the instance also implements java.io.Serializable.
     * Otherwise a null is written and the restore gives null.
     */
    private Interceptor customInterceptor;
    private boolean userHasProducts = false;
    /**
     * Plain defaults of 1 and 2 for this id and the next. Neither is part of the Bundle round
     * trip, so after a restore they keep whatever the live object holds.
     */
    private int productSubscriptionOnBoardingId = 1;
    private int productSubscriptionAccountOpeningId = 2;
    private boolean hasPassedDashboardOnce = false;
    /**
     * Both counters are boxed Integers that writeToBundle unboxes with putInt, so each must be
     * non-null when the state is written. A missing key restores as 0.
     */
    private Integer cartCounter = 0;
    private Integer messagesCounter = 0;
    /**
     * Cached result of getConfiguredImageLoader. While it is non-null, that method returns it
     * without rebuilding the configuration.
     */
    private ImageLoader imageLoader;
    /**
     * Kept only in memory. The Bundle methods neither write nor read it.
     */
    private ResponseLogin.ResponseLoginResult loginResult;
    private boolean oauthEnable = false;
    private String oauthIdentityBaseUrl;
    private String oauthClientId;
    private String oauthClientRedirectUri;
    private String oauthClientPostLogoutUri;
    private String oauthResponseType;
    private boolean isOtherUserLogin = false;
    private ArrayList<String> oauthScope;
    private HashMap<String, String> customExtraHeaders;
    private String openBankRedirectCallbackUrl;

    /**
     * The single shared instance, created on first use by getSingleton.
     */
    private static SessionInformation sessionInformation;

    /**
     * Private, so getSingleton is the normal route to an instance.
     */
    private SessionInformation() {
        // Any construction after the first one fails here, so a second instance cannot be made
        // even by code that reaches the private constructor.
        if (sessionInformation != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked creation. The outer null check skips the lock on every call after the first.
     * The inner check, made while holding the class lock, stops two threads that both saw null
     * from each building an instance.
     */
    public static SessionInformation getSingleton() {
        if (sessionInformation == null) {
            synchronized (SessionInformation.class) {
                if (sessionInformation == null) {
                    sessionInformation = new SessionInformation();
                }
            }
        }
        return sessionInformation;
    }

    // region Instructions to load and write data from and to a bundle.

    public static void loadFromBundle(final Bundle bundle) {

        // The restored values go into the shared singleton, overwriting whatever it held, rather
        // than into a new object.
        SessionInformation sessionInformation = SessionInformation.getSingleton();

        // For list, String and Serializable entries, a key absent from the Bundle makes the field
        // null instead of keeping its current value.
        sessionInformation.menus = bundle.getParcelableArrayList(SessionBundleKey.Menus.value);
        sessionInformation.configsIds = bundle.getIntegerArrayList(SessionBundleKey.ConfigsIds.value);
        sessionInformation.userProfiles = bundle.getParcelableArrayList(SessionBundleKey.UserProfiles.value);
        // Bundle.getBoolean returns false for a missing key, which overrides this field's initial
        // true.
        sessionInformation.isSingleProfile = bundle.getBoolean(SessionBundleKey.IsSingleProfile.value);
        sessionInformation.transactionConfigurationItems = bundle.getParcelableArrayList(SessionBundleKey.TransactionConfigurationItems.value);
        sessionInformation.customerName = bundle.getString(SessionBundleKey.CustomerName.value);
        sessionInformation.username = bundle.getString(SessionBundleKey.Username.value);
        sessionInformation.customerId = bundle.getString(SessionBundleKey.CustomerId.value);
        sessionInformation.widgetActionId = bundle.getString(SessionBundleKey.WidgetActionId.value);
        sessionInformation.languageRegionDefinition = (LanguageRegionDefinition) bundle.getSerializable(SessionBundleKey.LanguageRegionDefinition.value);
        sessionInformation.projectEndpoint = bundle.getString(SessionBundleKey.ProjectEndpoint.value);
        sessionInformation.defaultLanguageRegionDefinition = (LanguageRegionDefinition) bundle.getSerializable(SessionBundleKey.DefaultLanguageRegionDefinition.value);
        sessionInformation.appName = bundle.getString(SessionBundleKey.AppName.value);
        sessionInformation.readTimeout = bundle.getInt(SessionBundleKey.ReadTimeout.value);
        sessionInformation.connectionTimeout = bundle.getInt(SessionBundleKey.ConnectionTimeout.value);
        sessionInformation.databaseName = bundle.getString(SessionBundleKey.DatabaseName.value);
        sessionInformation.dataBaseVersion = bundle.getInt(SessionBundleKey.DataBaseVersion.value);
        sessionInformation.consumeOfflineData = bundle.getBoolean(SessionBundleKey.ConsumeOfflineData.value);
        // containsKey separates "never written" from a stored 0. writeToBundle omits this key when
        // the field is null, so absence maps back to null.
        sessionInformation.authCredentialType = bundle.containsKey(SessionBundleKey.AuthCredentialType.value) ? bundle.getInt(SessionBundleKey.AuthCredentialType.value) : null;
        sessionInformation.recordCommsForOfflineUse = bundle.getBoolean(SessionBundleKey.RecordCommsForOfflineUse.value);
        sessionInformation.multiStepLoginEnabled = bundle.getBoolean(SessionBundleKey.MultiStepLoginEnabled.value);
        sessionInformation.questionsLoginEnabled = bundle.getBoolean(SessionBundleKey.QuestionsLoginEnabled.value);
        sessionInformation.questionsPasswordRecoveryEnabled = bundle.getBoolean(SessionBundleKey.QuestionsPasswordRecoveryEnabled.value);
        sessionInformation.isCorporate = bundle.getBoolean(SessionBundleKey.IsCorporate.value);
        // Reads with a fallback of -1, which is the sentinel writeToBundle uses for null. For
        // example, a stored 3 restores as 3, and a stored -1 or a missing key restores as null.
        sessionInformation.aliasType = bundle.getInt(SessionBundleKey.AliasType.value, -1) == -1 ? null : bundle.getInt(SessionBundleKey.AliasType.value);
        sessionInformation.maxLogsSendSimultaneous = bundle.getInt(SessionBundleKey.MaxLogsSendSimultaneous.value);
        sessionInformation.googleProjectNumber = bundle.getString(SessionBundleKey.GoogleProjectNumber.value);
        // getBoolean returns a primitive, which is boxed into the Boolean field, so after a
        // restore this field is never null.
        sessionInformation.openFromWidgets = bundle.getBoolean(SessionBundleKey.OpenFromWidgets.value);
        sessionInformation.favouriteFromWidgets = (Favourite) bundle.getSerializable(SessionBundleKey.FavouriteFromWidgets.value);
        sessionInformation.checkUserSecurityQuestionStatusResult = bundle.getBoolean(SessionBundleKey.CheckUserSecurityQuestionStatusResult.value);
        sessionInformation.userCertificatePinning = bundle.getBoolean(SessionBundleKey.UserCertificatePinning.value);
        sessionInformation.server = bundle.getString(SessionBundleKey.Server.value);
        sessionInformation.loginAccounts = (LoginAccounts) bundle.getSerializable(SessionBundleKey.LoginAccounts.value);
        sessionInformation.augmentedRealityBundleID = bundle.getString(SessionBundleKey.AugmentedRealityBundleID.value);
        sessionInformation.augmentedRealityBundleContent = bundle.getString(SessionBundleKey.AugmentedRealityBundleContent.value);
        sessionInformation.wikitudeKey = bundle.getString(SessionBundleKey.WikitudeKey.value);
        sessionInformation.avoidEncryptionUrls = bundle.getStringArrayList(SessionBundleKey.AvoidEncryptionUrls.value);
        sessionInformation.bypassSelfSignedCA = bundle.getBoolean(SessionBundleKey.BypassSelfSignedCA.value);
        sessionInformation.shouldCheckFingerPrintChanges = bundle.getBoolean(SessionBundleKey.ShouldCheckFingerPrintChanges.value);
        sessionInformation.shouldCheckDebuggable = bundle.getBoolean(SessionBundleKey.ShouldCheckDebuggable.value);
        sessionInformation.shouldCheckEmulatorDetection = bundle.getBoolean(SessionBundleKey.ShouldCheckEmulatorDetection.value);
        sessionInformation.aliasAvailableCredentialsOutput = (AliasAvailableCredentialsOutput) bundle.getSerializable(SessionBundleKey.AliasAvailableCredentialsOutput.value);
        sessionInformation.shouldDisplayCart = bundle.getBoolean(SessionBundleKey.ShouldDisplayCart.value);
        // A missing key gives 0 here, not -1, so it restores CredentialType.values()[0] instead of
        // null. Only an explicit -1 restores null. An index at or beyond the number of constants
        // throws ArrayIndexOutOfBoundsException.
        int defaultLoginCredentialTypeIndex = bundle.getInt(SessionBundleKey.DefaultLoginCredentialType.value);
        sessionInformation.defaultLoginCredentialType = defaultLoginCredentialTypeIndex == -1 ? null : CredentialType.values()[defaultLoginCredentialTypeIndex];
        sessionInformation.mainLoyaltyCardCategory = (LoyaltyCardCategory) bundle.getSerializable(SessionBundleKey.MainLoyaltyCardCategory.value);
        sessionInformation.isFingerprintEnabled = bundle.getBoolean(SessionBundleKey.IsFingerprintEnabled.value);
        sessionInformation.isFacialRecognitionEnabled = bundle.getBoolean(SessionBundleKey.IsFacialRecognitionEnabled.value);
        sessionInformation.isVoiceRecognitionEnabled = bundle.getBoolean(SessionBundleKey.IsVoiceRecognitionEnabled.value);
        sessionInformation.isFirstLogin = bundle.getBoolean(SessionBundleKey.IsFirstLogin.value);
        sessionInformation.shouldCheckPackageInstaller = bundle.getBoolean(SessionBundleKey.ShouldCheckPackageInstaller.value);
        sessionInformation.appStorePackageName = bundle.getString(SessionBundleKey.AppStorePackageName.value);
        sessionInformation.shouldCheckAppSignature = bundle.getBoolean(SessionBundleKey.ShouldCheckAppSignature.value);
        sessionInformation.socialBankingData = (SocialBankingSubscriptionData) bundle.getSerializable(SessionBundleKey.SocialBankingData.value);
        sessionInformation.keyGenUserAuthenticationValidityDurationSeconds = bundle.getInt(SessionBundleKey.KeyGenUserAuthenticationValidityDurationSeconds.value);
        sessionInformation.writeLogsToFile = bundle.getBoolean(SessionBundleKey.WriteLogsToFile.value);
        sessionInformation.sendLogsToMonitoring = bundle.getBoolean(SessionBundleKey.SendLogsToMonitoring.value);
        // The cast holds because writeToBundle only stores an Interceptor that is also
        // Serializable, or null.
        sessionInformation.customInterceptor = (Interceptor) bundle.getSerializable(SessionBundleKey.CustomInterceptor.value);
        sessionInformation.userHasProducts = bundle.getBoolean(SessionBundleKey.UserHasProducts.value);
        sessionInformation.hasPassedDashboardOnce = bundle.getBoolean(SessionBundleKey.HasPassedDashboardOnce.value);
        // The int is boxed into the Integer field. A missing key gives 0, so after a restore the
        // counters are never null.
        sessionInformation.cartCounter = bundle.getInt(SessionBundleKey.CartCounter.value);
        sessionInformation.messagesCounter = bundle.getInt(SessionBundleKey.MessagesCounter.value);
        // Unchecked cast. It relies on writeToBundle having stored a HashMap under this key.
        sessionInformation.customExtraHeaders = (HashMap<String, String>) bundle.getSerializable(SessionBundleKey.CustomExtraHeaders.value);
        sessionInformation.oauthEnable = bundle.getBoolean(SessionBundleKey.OAuthEnable.value);
        sessionInformation.oauthIdentityBaseUrl = bundle.getString(SessionBundleKey.OAuthIdentityBaseUrl.value);
        sessionInformation.oauthClientRedirectUri = bundle.getString(SessionBundleKey.OAuthClientRedirectUri.value);
        sessionInformation.oauthClientPostLogoutUri = bundle.getString(SessionBundleKey.OAuthClientPostLogoutUri.value);
        sessionInformation.oauthClientId = bundle.getString(SessionBundleKey.OAuthClientId.value);
        sessionInformation.oauthResponseType = bundle.getString(SessionBundleKey.OAuthResponseType.value);
        sessionInformation.oauthScope = bundle.getStringArrayList(SessionBundleKey.OAuthScope.value);
        sessionInformation.isOtherUserLogin = bundle.getBoolean(SessionBundleKey.IsOtherUserLogin.value);
        sessionInformation.openBankRedirectCallbackUrl = bundle.getString(SessionBundleKey.OpenBankRedirectCallbackUrl.value);

        // Replaces any existing helper with a fresh one, unlike getDatabaseHelper, which only
        // creates one when none exists.
        sessionInformation.initDatabaseHelper();
        // Must run after userCertificatePinning and bypassSelfSignedCA are restored, because
        // getConfiguredImageLoader reads both flags to choose its socket factory. If an image
        // loader was already cached on the singleton, it is returned unchanged and the restored
        // flags have no effect on it.
        sessionInformation.imageLoader = sessionInformation.getConfiguredImageLoader();
    }

    /**
     * Mirror of loadFromBundle. Every field written here must be read there under the same key and
     * with the same encoding (sentinel -1, omitted key or ordinal), or a restore silently gives
     * defaults.
     */
    public static void writeToBundle(final Bundle bundle) {

        // Reads from the shared singleton. The Bundle passed in is only added to, and no other
        // entries are removed.
        SessionInformation sessionInformation = SessionInformation.getSingleton();

        bundle.putParcelableArrayList(SessionBundleKey.Menus.value, sessionInformation.menus);
        bundle.putIntegerArrayList(SessionBundleKey.ConfigsIds.value, sessionInformation.configsIds);
        bundle.putParcelableArrayList(SessionBundleKey.UserProfiles.value, sessionInformation.userProfiles);
        bundle.putBoolean(SessionBundleKey.IsSingleProfile.value, sessionInformation.isSingleProfile);
        bundle.putParcelableArrayList(SessionBundleKey.TransactionConfigurationItems.value, sessionInformation.transactionConfigurationItems);
        bundle.putString(SessionBundleKey.CustomerName.value, sessionInformation.customerName);
        bundle.putString(SessionBundleKey.Username.value, sessionInformation.username);
        bundle.putString(SessionBundleKey.CustomerId.value, sessionInformation.customerId);
        bundle.putString(SessionBundleKey.WidgetActionId.value, sessionInformation.widgetActionId);
        bundle.putSerializable(SessionBundleKey.LanguageRegionDefinition.value, sessionInformation.languageRegionDefinition);
        bundle.putString(SessionBundleKey.ProjectEndpoint.value, sessionInformation.projectEndpoint);
        bundle.putSerializable(SessionBundleKey.DefaultLanguageRegionDefinition.value, sessionInformation.defaultLanguageRegionDefinition);
        bundle.putString(SessionBundleKey.AppName.value, sessionInformation.appName);
        bundle.putInt(SessionBundleKey.ReadTimeout.value, sessionInformation.readTimeout);
        bundle.putInt(SessionBundleKey.ConnectionTimeout.value, sessionInformation.connectionTimeout);
        bundle.putString(SessionBundleKey.DatabaseName.value, sessionInformation.databaseName);
        bundle.putInt(SessionBundleKey.DataBaseVersion.value, sessionInformation.dataBaseVersion);
        bundle.putBoolean(SessionBundleKey.ConsumeOfflineData.value, sessionInformation.consumeOfflineData);
        // The key is omitted for null instead of written with a sentinel. loadFromBundle
        // recognises this through containsKey.
        if (sessionInformation.authCredentialType != null)
            bundle.putInt(SessionBundleKey.AuthCredentialType.value, sessionInformation.authCredentialType);
        bundle.putBoolean(SessionBundleKey.RecordCommsForOfflineUse.value, sessionInformation.recordCommsForOfflineUse);
        bundle.putBoolean(SessionBundleKey.MultiStepLoginEnabled.value, sessionInformation.multiStepLoginEnabled);
        bundle.putBoolean(SessionBundleKey.QuestionsLoginEnabled.value, sessionInformation.questionsLoginEnabled);
        bundle.putBoolean(SessionBundleKey.QuestionsPasswordRecoveryEnabled.value, sessionInformation.questionsPasswordRecoveryEnabled);
        bundle.putBoolean(SessionBundleKey.IsCorporate.value, sessionInformation.isCorporate);
        // Null is encoded as -1. For example, aliasType 2 writes 2 and null writes -1.
        bundle.putInt(SessionBundleKey.AliasType.value, sessionInformation.aliasType != null ? sessionInformation.aliasType : -1);
        bundle.putInt(SessionBundleKey.MaxLogsSendSimultaneous.value, sessionInformation.maxLogsSendSimultaneous);
        bundle.putString(SessionBundleKey.GoogleProjectNumber.value, sessionInformation.googleProjectNumber);
        // Unboxing happens here, so a null openFromWidgets throws NullPointerException.
        bundle.putBoolean(SessionBundleKey.OpenFromWidgets.value, sessionInformation.openFromWidgets);
        bundle.putSerializable(SessionBundleKey.FavouriteFromWidgets.value, sessionInformation.favouriteFromWidgets);
        bundle.putBoolean(SessionBundleKey.CheckUserSecurityQuestionStatusResult.value, sessionInformation.checkUserSecurityQuestionStatusResult);
        bundle.putBoolean(SessionBundleKey.UserCertificatePinning.value, sessionInformation.userCertificatePinning);
        bundle.putString(SessionBundleKey.Server.value, sessionInformation.server);
        bundle.putSerializable(SessionBundleKey.LoginAccounts.value, sessionInformation.loginAccounts);
        bundle.putString(SessionBundleKey.AugmentedRealityBundleID.value, sessionInformation.augmentedRealityBundleID);
        bundle.putString(SessionBundleKey.AugmentedRealityBundleContent.value, sessionInformation.augmentedRealityBundleContent);
        bundle.putString(SessionBundleKey.WikitudeKey.value, sessionInformation.wikitudeKey);
        bundle.putStringArrayList(SessionBundleKey.AvoidEncryptionUrls.value, sessionInformation.avoidEncryptionUrls);
        bundle.putBoolean(SessionBundleKey.BypassSelfSignedCA.value, sessionInformation.bypassSelfSignedCA);
        bundle.putBoolean(SessionBundleKey.ShouldCheckFingerPrintChanges.value, sessionInformation.shouldCheckFingerPrintChanges);
        bundle.putBoolean(SessionBundleKey.ShouldCheckDebuggable.value, sessionInformation.shouldCheckDebuggable);
        bundle.putBoolean(SessionBundleKey.ShouldCheckEmulatorDetection.value, sessionInformation.shouldCheckEmulatorDetection);
        bundle.putSerializable(SessionBundleKey.AliasAvailableCredentialsOutput.value, sessionInformation.aliasAvailableCredentialsOutput);
        bundle.putBoolean(SessionBundleKey.ShouldDisplayCart.value, sessionInformation.shouldDisplayCart);
        // Stores the ordinal, or -1 for null. If PASSWORD has ordinal k, the default field value
        // writes k and restores to PASSWORD.
        bundle.putInt(SessionBundleKey.DefaultLoginCredentialType.value, sessionInformation.defaultLoginCredentialType != null ? sessionInformation.defaultLoginCredentialType.ordinal() : -1);
        bundle.putSerializable(SessionBundleKey.MainLoyaltyCardCategory.value, sessionInformation.mainLoyaltyCardCategory);
        bundle.putBoolean(SessionBundleKey.IsFingerprintEnabled.value, sessionInformation.isFingerprintEnabled);
        bundle.putBoolean(SessionBundleKey.IsFacialRecognitionEnabled.value, sessionInformation.isFacialRecognitionEnabled);
        bundle.putBoolean(SessionBundleKey.IsVoiceRecognitionEnabled.value, sessionInformation.isVoiceRecognitionEnabled);
        bundle.putBoolean(SessionBundleKey.IsFirstLogin.value, sessionInformation.isFirstLogin);
        bundle.putBoolean(SessionBundleKey.ShouldCheckPackageInstaller.value, sessionInformation.shouldCheckPackageInstaller);
        bundle.putString(SessionBundleKey.AppStorePackageName.value, sessionInformation.appStorePackageName);
        bundle.putBoolean(SessionBundleKey.ShouldCheckAppSignature.value, sessionInformation.shouldCheckAppSignature);
        bundle.putSerializable(SessionBundleKey.SocialBankingData.value, sessionInformation.socialBankingData);
        bundle.putInt(SessionBundleKey.KeyGenUserAuthenticationValidityDurationSeconds.value, sessionInformation.keyGenUserAuthenticationValidityDurationSeconds);
        bundle.putBoolean(SessionBundleKey.WriteLogsToFile.value, sessionInformation.writeLogsToFile);
        bundle.putBoolean(SessionBundleKey.SendLogsToMonitoring.value, sessionInformation.sendLogsToMonitoring);
        // A non-Serializable interceptor cannot be put in the Bundle, so null is written in its
        // place and the restore yields no interceptor.
        bundle.putSerializable(SessionBundleKey.CustomInterceptor.value, sessionInformation.customInterceptor instanceof java.io.Serializable ? (java.io.Serializable) sessionInformation.customInterceptor : null);
        bundle.putBoolean(SessionBundleKey.UserHasProducts.value, sessionInformation.userHasProducts);
        bundle.putBoolean(SessionBundleKey.HasPassedDashboardOnce.value, sessionInformation.hasPassedDashboardOnce);
        // putInt unboxes cartCounter and, on the next line, messagesCounter, so a null value in
        // either throws NullPointerException.
        bundle.putInt(SessionBundleKey.CartCounter.value, sessionInformation.cartCounter);
        bundle.putInt(SessionBundleKey.MessagesCounter.value, sessionInformation.messagesCounter);
        bundle.putSerializable(SessionBundleKey.CustomExtraHeaders.value, sessionInformation.customExtraHeaders);
        bundle.putBoolean(SessionBundleKey.OAuthEnable.value, sessionInformation.oauthEnable);
        bundle.putString(SessionBundleKey.OAuthIdentityBaseUrl.value, sessionInformation.oauthIdentityBaseUrl);
        bundle.putString(SessionBundleKey.OAuthClientRedirectUri.value, sessionInformation.oauthClientRedirectUri);
        bundle.putString(SessionBundleKey.OAuthClientPostLogoutUri.value, sessionInformation.oauthClientPostLogoutUri);
        bundle.putString(SessionBundleKey.OAuthResponseType.value, sessionInformation.oauthResponseType);
        bundle.putString(SessionBundleKey.OAuthClientId.value, sessionInformation.oauthClientId);
        bundle.putStringArrayList(SessionBundleKey.OAuthScope.value, sessionInformation.oauthScope);
        bundle.putBoolean(SessionBundleKey.IsOtherUserLogin.value, sessionInformation.isOtherUserLogin);
        bundle.putString(SessionBundleKey.OpenBankRedirectCallbackUrl.value, sessionInformation.openBankRedirectCallbackUrl);
    }

    /**
     * String keys shared by both Bundle methods. A value must stay the same between the write and
     * the read, and keys must not collide with other entries that the same Bundle carries.
     */
    private enum SessionBundleKey {
        Menus("sessionInformation_menus"),
        ConfigsIds("sessionInformation_configsIds"),
        UserProfiles("sessionInformation_userProfiles"),
        IsSingleProfile("sessionInformation_isSingleProfile"),
        TransactionConfigurationItems("sessionInformation_transactionConfigurationItems"),
        CustomerName("sessionInformation_customerName"),
        Username("sessionInformation_username"),
        CustomerId("sessionInformation_customerId"),
        WidgetActionId("sessionInformation_widgetActionId"),
        LanguageRegionDefinition("sessionInformation_languageRegionDefinition"),
        ProjectEndpoint("sessionInformation_projectEndpoint"),
        DefaultLanguageRegionDefinition("sessionInformation_defaultLanguageRegionDefinition"),
        AppName("sessionInformation_appName"),
        RsaPublicKey("sessionInformation_RsaPublicKey"),
        ReadTimeout("sessionInformation_readTimeout"),
        ConnectionTimeout("sessionInformation_connectionTimeout"),
        DatabaseName("sessionInformation_databaseName"),
        DataBaseVersion("sessionInformation_dataBaseVersion"),
        ConsumeOfflineData("sessionInformation_consumeOfflineData"),
        AuthCredentialType("sessionInformation_authCredentialType"),
        RecordCommsForOfflineUse("sessionInformation_recordCommsForOfflineUse"),
        MultiStepLoginEnabled("sessionInformation_multiStepLoginEnabled"),
        QuestionsLoginEnabled("sessionInformation_questionsLoginEnabled"),
        QuestionsPasswordRecoveryEnabled("sessionInformation_questionsPasswordRecoveryEnabled"),
        IsCorporate("sessionInformation_isCorporate"),
        AliasType("sessionInformation_aliasType"),
        MaxLogsSendSimultaneous("sessionInformation_maxLogsSendSimultaneous"),
        GoogleProjectNumber("sessionInformation_googleProjectNumber"),
        OpenFromWidgets("sessionInformation_openFromWidgets"),
        FavouriteFromWidgets("sessionInformation_favouriteFromWidgets"),
        CheckUserSecurityQuestionStatusResult("sessionInformation_checkUserSecurityQuestionStatusResult"),
        UserCertificatePinning("sessionInformation_userCertificatePinning"),
        Server("sessionInformation_server"),
        LoginAccounts("sessionInformation_loginAccounts"),
        AugmentedRealityBundleID("sessionInformation_augmentedRealityBundleID"),
        AugmentedRealityBundleContent("sessionInformation_augmentedRealityBundleContent"),
        WikitudeKey("sessionInformation_wikitudeKey"),
        AvoidEncryptionUrls("sessionInformation_avoidEncryptionUrls"),
        BypassSelfSignedCA("sessionInformation_bypassSelfSignedCA"),
        ShouldCheckFingerPrintChanges("sessionInformation_shouldCheckFingerPrintChanges"),
        ShouldCheckDebuggable("sessionInformation_shouldCheckDebuggable"),
        ShouldCheckEmulatorDetection("sessionInformation_shouldCheckEmulatorDetection"),
        AliasAvailableCredentialsOutput("sessionInformation_aliasAvailableCredentialsOutput"),
        EncryptKeyText("sessionInformation_encryptKeyText"),
        ShouldDisplayCart("sessionInformation_shouldDisplayCart"),
        DefaultLoginCredentialType("sessionInformation_defaultLoginCredentialType"),
        MainLoyaltyCardCategory("sessionInformation_mainLoyaltyCardCategory"),
        IsFingerprintEnabled("sessionInformation_isFingerprintEnabled"),
        IsFacialRecognitionEnabled("sessionInformation_isFacialRecognitionEnabled"),
        IsVoiceRecognitionEnabled("sessionInformation_isVoiceRecognitionEnabled"),
        IsFirstLogin("sessionInformation_isFirstLogin"),
        ShouldCheckPackageInstaller("sessionInformation_shouldCheckPackageInstaller"),
        AppStorePackageName("sessionInformation_appStorePackageName"),
        ShouldCheckAppSignature("sessionInformation_shouldCheckAppSignature"),
        AppSignatureKey("sessionInformation_appSignatureKey"),
        SocialBankingData("sessionInformation_socialBankingData"),
        KeyGenUserAuthenticationValidityDurationSeconds("sessionInformation_keyGenUserAuthenticationValidityDurationSeconds"),
        WriteLogsToFile("sessionInformation_writeLogsToFile"),
        SendLogsToMonitoring("sessionInformation_sendLogsToMonitoring"),
        CustomInterceptor("sessionInformation_customInterceptor"),
        UserHasProducts("sessionInformation_userHasProducts"),
        HasPassedDashboardOnce("sessionInformation_hasPassedDashboardOnce"),
        CartCounter("sessionInformation_cartCounter"),
        MessagesCounter("sessionInformation_messagesCounter"),
        OAuthEnable("sessionInformation_oauthEnable"),
        OAuthClientId("sessionInformation_oauthClientId"),
        OAuthScope("sessionInformation_oauthScope"),
        OAuthIdentityBaseUrl("sessionInformation_oauthIdentityBaseUrl"),
        OAuthClientRedirectUri("sessionInformation_oauthClientRedirectUri"),
        OAuthClientPostLogoutUri("sessionInformation_oauthClientPostLogoutUri"),
        OAuthResponseType("sessionInformation_oauthResponseType"),
        IsOtherUserLogin("sessionInformation_isOtherUserLogin"),
        CustomExtraHeaders("sessionInformation_customExtraHeaders"),
        OpenBankRedirectCallbackUrl("sessionInformation_openBankRedirectCallbackUrl");

        /**
         * The actual Bundle key, for example "sessionInformation_menus" for Menus.
         */
        final private String value;

        SessionBundleKey(final String value) {
            this.value = value;
        }
    }

    // endregion

    public boolean isUserLogged() {
        return isUserLogged;
    }

    public void setIsUserLogged(boolean isUserLogged) {
        this.isUserLogged = isUserLogged;
    }

    public ArrayList<MobileMenu> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<MobileMenu> menus) {
        this.menus = menus;
    }

    public ArrayList<Integer> getConfigsIds() {
        return configsIds;
    }

    public void setConfigsIds(ArrayList<Integer> configsIds) {
        this.configsIds = configsIds;
    }

    public boolean isSingleProfile() {
        return isSingleProfile;
    }

    public void setSingleProfile(boolean singleProfile) {
        isSingleProfile = singleProfile;
    }

    public ArrayList<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    /**
     * Copies the given elements into a new list, so later changes to the caller's list do not
     * reach this object. A null argument makes addAll throw NullPointerException.
     */
    public void setUserProfiles(ArrayList<UserProfile> userProfiles) {
        this.userProfiles = new ArrayList<>();
        this.userProfiles.addAll(userProfiles);
    }

    /**
     * Reads the selection from SelectedUserProfile instead of from userProfiles, so changing the
     * stored list does not change what this returns.
     */
    public UserProfile getUserProfileSelected() {
        return com.obledor.android.core.features.models.profiles.SelectedUserProfile.getSelectedUserProfile();
    }

    public ArrayList<TransactionConfigurationItem> getTransactionConfigurationItems() {
        return transactionConfigurationItems;
    }

    public void setTransactionConfigurationItems(ArrayList<TransactionConfigurationItem> transactionConfigurationItems) {
        this.transactionConfigurationItems = transactionConfigurationItems;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLanguageRegionDefinition(LanguageRegionDefinition languageRegionDefinition) {
        this.languageRegionDefinition = languageRegionDefinition;
    }

    public LanguageRegionDefinition getLanguageRegionDefinition() {
        return languageRegionDefinition;
    }

    public String getProjectEndpoint() {
        return projectEndpoint;
    }

    /**
     * Removes one trailing slash so callers can append paths that start with "/". For example,
     * "api/" becomes "api", while "api//" becomes "api/" because only one slash is removed.
     */
    public void setProjectEndpoint(String projectEndpoint) {
        this.projectEndpoint = projectEndpoint;
        // Null is stored as is. The length check guards the substring arithmetic, although an
        // empty string would already fail endsWith.
        if (this.projectEndpoint != null && this.projectEndpoint.length() > 0 && this.projectEndpoint.endsWith("/")) {
            this.projectEndpoint = this.projectEndpoint.substring(0, this.projectEndpoint.length() - 1);
        }
    }

    public void setDefaultLanguageRegionDefinition(LanguageRegionDefinition defaultLanguageRegionDefinition) {
        this.defaultLanguageRegionDefinition = defaultLanguageRegionDefinition;
    }

    public LanguageRegionDefinition getDefaultLanguageRegionDefinition() {
        return defaultLanguageRegionDefinition;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public int getDataBaseVersion() {
        return dataBaseVersion;
    }

    public void setDataBaseVersion(int dataBaseVersion) {
        this.dataBaseVersion = dataBaseVersion;
    }

    /**
     * Creates the helper on first use, so callers always get an instance without calling
     * initDatabaseHelper themselves.
     */
    public ObledorDatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null)
            initDatabaseHelper();
        return databaseHelper;
    }

    /**
     * Unconditionally replaces the current helper. Callers holding the old one keep using it.
     */
    public void initDatabaseHelper() {
        this.databaseHelper = new ObledorDatabaseHelper();
    }

    public boolean isConsumeOfflineData() {
        return consumeOfflineData;
    }

    public void setConsumeOfflineData(boolean consumeOfflineData) {
        this.consumeOfflineData = consumeOfflineData;
    }

    public Integer getAuthCredentialType() {
        return authCredentialType;
    }

    public void setAuthCredentialType(Integer authCredentialType) {
        this.authCredentialType = authCredentialType;
    }

    public boolean isRecordCommsForOfflineUse() {
        return recordCommsForOfflineUse;
    }

    public void setRecordCommsForOfflineUse(boolean recordCommsForOfflineUse) {
        this.recordCommsForOfflineUse = recordCommsForOfflineUse;
    }

    public void setMultiStepLoginEnabled(boolean multiStepLoginEnabled) {
        this.multiStepLoginEnabled = multiStepLoginEnabled;
    }

    public boolean getMultiStepLoginEnabled() {
        return multiStepLoginEnabled;
    }

    public void setQuestionsLoginEnabled(boolean questionsLoginEnabled) {
        this.questionsLoginEnabled = questionsLoginEnabled;
    }

    public boolean getQuestionsLoginEnabled() {
        return questionsLoginEnabled;
    }

    public void setQuestionsPasswordRecoveryEnabled(boolean questionsPasswordRecoveryEnabled) {
        this.questionsPasswordRecoveryEnabled = questionsPasswordRecoveryEnabled;
    }

    public boolean getQuestionsPasswordRecoveryEnabled() {
        return questionsPasswordRecoveryEnabled;
    }

    public void setIsCorporate(boolean isCorporate) {
        this.isCorporate = isCorporate;
    }

    public boolean getIsCorporate() {
        return isCorporate;
    }

    public Integer getAliasType() {
        return aliasType;
    }

    public void setAliasType(Integer aliasType) {
        this.aliasType = aliasType;
    }

    public int getMaxLogsSendSimultaneous() {
        return maxLogsSendSimultaneous;
    }

    public void setMaxLogsSendSimultaneous(int maxLogsSendSimultaneous) {
        this.maxLogsSendSimultaneous = maxLogsSendSimultaneous;
    }

    public String getGoogleProjectNumber() {
        return googleProjectNumber;
    }

    public void setGoogleProjectNumber(String googleProjectNumber) {
        this.googleProjectNumber = googleProjectNumber;
    }

    /**
     * Same value as the widgetActionId field and the WidgetActionId Bundle key, exposed under a
     * different name.
     */
    public void setActivityToOpenFromWidget(String widgetActionId) {
        this.widgetActionId = widgetActionId;
    }

    public String getActivityToOpenFromWidget() {
        return this.widgetActionId;
    }

    /**
     * May return null if setOpenFromWidgets was given null, even though a Bundle restore never
     * produces null.
     */
    public Boolean getOpenFromWidgets() {
        return openFromWidgets;
    }

    public void setOpenFromWidgets(Boolean openFromWidgets) {
        this.openFromWidgets = openFromWidgets;
    }

    public Favourite getFavouriteFromWidgets() {
        return favouriteFromWidgets;
    }

    public void setFavouriteFromWidgets(Favourite favouriteFromWidgets) {
        this.favouriteFromWidgets = favouriteFromWidgets;
    }

    public boolean isCheckUserSecurityQuestionStatusResult() {
        return checkUserSecurityQuestionStatusResult;
    }

    public void setCheckUserSecurityQuestionStatusResult(boolean checkUserSecurityQuestionStatusResult) {
        this.checkUserSecurityQuestionStatusResult = checkUserSecurityQuestionStatusResult;
    }

    public boolean isUserCertificatePinning() {
        return userCertificatePinning;
    }

    public void setUserCertificatePinning(boolean userCertificatePinning) {
        this.userCertificatePinning = userCertificatePinning;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public LoginAccounts getLoginAccounts() {
        return loginAccounts;
    }

    public void setLoginAccounts(LoginAccounts loginAccounts) {
        this.loginAccounts = loginAccounts;
    }

    public String getAugmentedRealityBundleID() {
        return augmentedRealityBundleID;
    }

    public void setAugmentedRealityBundleID(String augmentedRealityBundleID) {
        this.augmentedRealityBundleID = augmentedRealityBundleID;
    }

    public String getAugmentedRealityBundleContent() {
        return augmentedRealityBundleContent;
    }

    public void setAugmentedRealityBundleContent(String augmentedRealityBundleContent) {
        this.augmentedRealityBundleContent = augmentedRealityBundleContent;
    }

    public String getWikitudeKey() {
        return wikitudeKey;
    }

    public void setWikitudeKey(String wikitudeKey) {
        this.wikitudeKey = wikitudeKey;
    }

    public ArrayList<String> getAvoidEncryptionUrls() {
        return avoidEncryptionUrls;
    }

    public void setAvoidEncryptionUrls(ArrayList<String> avoidEncryptionUrls) {
        this.avoidEncryptionUrls = avoidEncryptionUrls;
    }

    /**
     * Read together with isUserCertificatePinning by getConfiguredImageLoader. When this is true
     * it takes priority over pinning.
     */
    public boolean isToBypassSelfSignedCA() {
        return bypassSelfSignedCA;
    }

    public void setBypassSelfSignedCA(boolean bypassSelfSignedCA) {
        this.bypassSelfSignedCA = bypassSelfSignedCA;
    }

    public String getMitekApiKey() {
        return mitekApiKey;
    }

    public void setMitekApiKey(String mitekApiKey) {
        this.mitekApiKey = mitekApiKey;
    }

    public boolean isShouldCheckFingerPrintChanges() {
        return shouldCheckFingerPrintChanges;
    }

    public void setShouldCheckFingerPrintChanges(boolean shouldCheckFingerPrintChanges) {
        this.shouldCheckFingerPrintChanges = shouldCheckFingerPrintChanges;
    }

    public boolean isShouldCheckDebuggable() {
        return shouldCheckDebuggable;
    }

    public void setShouldCheckDebuggable(boolean shouldCheckDebuggable) {
        this.shouldCheckDebuggable = shouldCheckDebuggable;
    }

    public boolean isShouldCheckEmulatorDetection() {
        return shouldCheckEmulatorDetection;
    }

    public void setShouldCheckEmulatorDetection(boolean shouldCheckEmulatorDetection) {
        this.shouldCheckEmulatorDetection = shouldCheckEmulatorDetection;
    }

    public void setAliasAvailableCredentialsOutput(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        this.aliasAvailableCredentialsOutput = aliasAvailableCredentialsOutput;
    }

    public AliasAvailableCredentialsOutput getAliasAvailableCredentialsOutput() {
        return aliasAvailableCredentialsOutput;
    }

    public boolean isShouldDisplayCart() {
        return shouldDisplayCart;
    }

    public void setShouldDisplayCart(boolean shouldDisplayCart) {
        this.shouldDisplayCart = shouldDisplayCart;
    }

    public void setDefaultLoginCredentialType(CredentialType defaultLoginCredentialType) {
        this.defaultLoginCredentialType = defaultLoginCredentialType;
    }

    public CredentialType getDefaultLoginCredentialType() {
        return defaultLoginCredentialType;
    }

    public void setMainLoyaltyCardCategory(LoyaltyCardCategory mainLoyaltyCardCategory) {
        this.mainLoyaltyCardCategory = mainLoyaltyCardCategory;
    }

    public LoyaltyCardCategory getMainLoyaltyCardCategory() {
        return mainLoyaltyCardCategory;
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

    public boolean isVoiceRecognitionEnabled() {
        return isVoiceRecognitionEnabled;
    }

    public void setVoiceRecognitionEnabled(boolean voiceRecognitionEnabled) {
        isVoiceRecognitionEnabled = voiceRecognitionEnabled;
    }

    public SocialBankingSubscriptionData getSocialBankingData() {
        return socialBankingData;
    }

    public void setSocialBankingData(SocialBankingSubscriptionData socialBankingData) {
        this.socialBankingData = socialBankingData;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public boolean isShouldCheckPackageInstaller() {
        return shouldCheckPackageInstaller;
    }

    public void setShouldCheckPackageInstaller(boolean shouldCheckPackageInstaller) {
        // Stays false unless appStorePackageName is already non-null at call time, so
        // setAppStorePackageName must come first. For example, setting true while the name is null
        // stores false, and setting the name afterwards does not change the flag. loadFromBundle
        // sets the field directly and skips this check.
        this.shouldCheckPackageInstaller = appStorePackageName != null && shouldCheckPackageInstaller;
    }

    public String getAppStorePackageName() {
        return appStorePackageName;
    }

    public void setAppStorePackageName(String appStorePackageName) {
        this.appStorePackageName = appStorePackageName;
    }

    public boolean isShouldCheckAppSignature() {
        return shouldCheckAppSignature;
    }

    public void setShouldCheckAppSignature(boolean shouldCheckAppSignature) {
        // Stays false unless CoreApplicationClass reports a non-null signature key when this is
        // called. A Bundle restore assigns the field directly and does not repeat the check.
        this.shouldCheckAppSignature = CoreApplicationClass.getInstance().getSignatureKey() != null && shouldCheckAppSignature;
    }

    public int getKeyGenUserAuthenticationValidityDurationSeconds() {
        return keyGenUserAuthenticationValidityDurationSeconds;
    }

    public void setKeyGenUserAuthenticationValidityDurationSeconds(int keyGenUserAuthenticationValidityDurationSeconds) {
        this.keyGenUserAuthenticationValidityDurationSeconds = keyGenUserAuthenticationValidityDurationSeconds;
    }

    public boolean isWriteLogsToFile() {
        return writeLogsToFile;
    }

    public void setWriteLogsToFile(boolean writeLogsToFile) {
        this.writeLogsToFile = writeLogsToFile;
    }

    public boolean isSendLogsToMonitoring() {
        return sendLogsToMonitoring;
    }

    public void setSendLogsToMonitoring(boolean sendLogsToMonitoring) {
        this.sendLogsToMonitoring = sendLogsToMonitoring;
    }

    public Interceptor getCustomInterceptor() {
        return customInterceptor;
    }

    public void setCustomInterceptor(Interceptor customInterceptor) {
        this.customInterceptor = customInterceptor;
    }

    public boolean isUserHasProducts() {
        return userHasProducts;
    }

    public void setUserHasProducts(boolean userHasProducts) {
        this.userHasProducts = userHasProducts;
    }

    public int getProductSubscriptionOnBoardingId() {
        return productSubscriptionOnBoardingId;
    }

    public void setProductSubscriptionOnBoardingId(int productSubscriptionOnBoardingId) {
        this.productSubscriptionOnBoardingId = productSubscriptionOnBoardingId;
    }

    public int getProductSubscriptionAccountOpeningId() {
        return productSubscriptionAccountOpeningId;
    }

    public void setProductSubscriptionAccountOpeningId(int productSubscriptionAccountOpeningId) {
        this.productSubscriptionAccountOpeningId = productSubscriptionAccountOpeningId;
    }

    public boolean isHasPassedDashboardOnce() {
        return hasPassedDashboardOnce;
    }

    public void setHasPassedDashboardOnce(boolean hasPassedDashboardOnce) {
        this.hasPassedDashboardOnce = hasPassedDashboardOnce;
    }

    public Integer getCartCounter() {
        return cartCounter;
    }

    public void setCartCounter(Integer cartCounter) {
        this.cartCounter = cartCounter;
    }

    public Integer getMessagesCounter() {
        return messagesCounter;
    }

    public void setMessagesCounter(Integer messagesCounter) {
        this.messagesCounter = messagesCounter;
    }

    /**
     * Builds and initialises the global image loader on the first call, then returns the cached
     * one. The socket factory is chosen from the pinning and bypass flags at first-call time, so
     * later flag changes do not affect an image loader that already exists.
     */
    public ImageLoader getConfiguredImageLoader() {
        if (imageLoader == null) {
            // StorageUtils picks the app's cache directory through the application context. It is
            // only logged here, and the disk cache itself is left to the library's default
            // location.
            File cacheDir = StorageUtils.getCacheDirectory(CoreApplicationClass.getInstance().getContext());
            LogUtils.d(TAG, "CACHEDIR = " + cacheDir);
            // Images are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4
            // for ARGB_8888, which halves bitmap memory at the cost of alpha. EXIF orientation is
            // honoured, and images are scaled exactly to the target view size.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

            SSLSocketUtils.SSLSocketInfo socketInfo;
            // Cases: pinning on and bypass off gives the pinned socket from getSSLSocket. Bypass
            // on gives getUnsafeSocket whether pinning is on or off, because this branch checks
            // for bypass being off first. It reads the flags through getSingleton, which is this
            // same object.
            if (SessionInformation.getSingleton().isUserCertificatePinning() && !SessionInformation.getSingleton().isToBypassSelfSignedCA())
                socketInfo = SSLSocketUtils.getSSLSocket(CoreApplicationClass.getInstance().getContext());
            else if (SessionInformation.getSingleton().isToBypassSelfSignedCA())
                socketInfo = SSLSocketUtils.getUnsafeSocket();
            else
                // Neither pinning nor bypass: keep the default certificate validation
                socketInfo = null;
            // Create global imageLoader configuration

            com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(CoreApplicationClass.getInstance().getContext())
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheExtraOptions(800, 800, null)
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                    .memoryCacheSize(8 * 1024 * 1024)
                    .diskCacheSize(50 * 1024 * 1024)
                    .diskCacheFileCount(100)
                    .threadPriority(3)
                    .defaultDisplayImageOptions(defaultOptions);
            // The builder above keeps one size per image in memory and caps stored disk images at
            // 800 by 800 pixels. It sets a memory cache size of 8 * 1024 * 1024 = 8,388,608 bytes
            // and a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes limited to 100 files. Only
            // when a socket factory was chosen is the default downloader replaced, so null keeps
            // the library's own.
            if (socketInfo != null)
                builder.imageDownloader(new SSLSocketUtils.SSLImageDownloader(CoreApplicationClass.getInstance().getContext(), socketInfo.socketFactory));

            // ImageLoader.getInstance returns the library's process-wide loader, so this init
            // configures the same loader that any other code using ImageLoader.getInstance sees.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(builder.build());
        }
        return imageLoader;
    }

    /**
     * Delegates to CustomLogin. The picture is not held in this object and is not part of the
     * Bundle round trip.
     */
    public Bitmap getProfilePicture() {
        return CustomLogin.getPicture();
    }

    public void setProfilePicture(Bitmap bitmap) {
        CustomLogin.setPicture(bitmap);
    }

    public ResponseLogin.ResponseLoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(ResponseLogin.ResponseLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * The map is stored by reference, so later changes made by the caller show up here and in the
     * next writeToBundle.
     */
    public void setCustomExtraHeaders(HashMap<String, String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    public HashMap<String, String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }


    /**
     * Saved and restored through the OAuthEnable Bundle key.
     */
    public boolean isOauthEnable() {
        return oauthEnable;
    }

    public void setOauthEnable(boolean _oauthEnable) {
        this.oauthEnable = _oauthEnable;
    }

    public String getOauthIdentityBaseUrl() {
        return oauthIdentityBaseUrl;
    }

    public void setOauthIdentityBaseUrl(String _oauthIdentityBaseUrl) {
        this.oauthIdentityBaseUrl = _oauthIdentityBaseUrl;
    }


    /**
     * Reads from ConfigData rather than the oauthClientId field. The Bundle methods still read and
     * write that field, so the two can hold different values.
     */
    @Deprecated
    public String getOauthClientId() {
        return ConfigData.getOAuthClientId();
    }

    /**
     * Writes to ConfigData only. The oauthClientId field that writeToBundle saves is left
     * unchanged.
     */
    @Deprecated
    public void setOauthClientId(String _oauthClientId) {
        ConfigData.setOAuthClientId(_oauthClientId);
    }

    /**
     * This getter and the others below follow the same pattern: each pair forwards to ConfigData
     * and leaves its same-named field and Bundle key untouched.
     */
    @Deprecated
    public String getOauthClientRedirectUri() {
        return ConfigData.getOauthClientRedirectUri();
    }

    @Deprecated
    public void setOauthClientRedirectUri(String _oauthClientRedirectUri) {
        ConfigData.setOauthClientRedirectUri(_oauthClientRedirectUri);
    }

    @Deprecated
    public String getOauthClientPostLogoutUri() {
        return ConfigData.getOauthClientPostLogoutUri();
    }

    @Deprecated
    public void setOauthClientPostLogoutUri(String _oauthClientPostLogoutUri) {
        ConfigData.setOauthClientPostLogoutUri(_oauthClientPostLogoutUri);
    }

    @Deprecated
    public String getOauthResponseType() {
        return ConfigData.getOauthResponseType();
    }

    @Deprecated
    public void setOauthResponseType(String _oauthResponseType) {
        ConfigData.setOauthResponseType(_oauthResponseType);
    }


    /**
     * Returns whatever ConfigData holds, not the oauthScope field that is restored from the
     * Bundle.
     */
    @Deprecated
    public ArrayList<String> getOauthScope() {
        return ConfigData.getOAuthScopeList();
    }

    /**
     * Accepts any List and passes it to ConfigData without storing it here.
     */
    @Deprecated
    public void setOauthScope(List<String> _oauthScope) {
        ConfigData.setOAuthScopeList(_oauthScope);
    }

    /**
     * Part of the Bundle round trip under the IsOtherUserLogin key. A missing key restores it as
     * false.
     */
    public boolean isOtherUserLogin() {
        return isOtherUserLogin;
    }

    public void setOtherUserLogin(boolean otherUserLogin) {
        isOtherUserLogin = otherUserLogin;
    }

    /**
     * Saved and restored as a plain String. A missing key restores it as null.
     */
    public String getOpenBankRedirectCallbackUrl() {
        return openBankRedirectCallbackUrl;
    }

    /**
     * Stored by plain assignment with no trimming, unlike setProjectEndpoint, which removes a
     * trailing slash.
     */
    public void setOpenBankRedirectCallbackUrl(String _openBankRedirectCallbackUrl) {
        openBankRedirectCallbackUrl = _openBankRedirectCallbackUrl;
    }
}
