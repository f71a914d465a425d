/*
 * Persists app settings as string key/value rows in the "config" table of an SQLCipher database,
 * reached through the SessionInformation singleton's database helper. Each public accessor maps to
 * one key constant and goes through either getValueFromKey, which reads the value column of the
 * first matching row, or setValue, which inserts a row with CONFLICT_REPLACE. Flags are stored as
 * the text "true" or "false", integers as decimal text and the OAuth scope list as Gson JSON, so
 * each getter must parse the form its setter wrote. The filtered favourites list is handled
 * differently: it goes through DatabaseCache under a file name prefixed by the current login
 * username.
 */
package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ConfigData {

    private static final String TAG = ConfigData.class.getSimpleName();

    /**
     * Each constant below is the text written to the key column; changing one leaves any row
     * already stored under the old text unreachable.
     */
    private static final String COUNTRY = "country";
    private static final String LANGUAGE = "language";
    private static final String USERNAME = "username";
    private static final String DEFAULT_CURRENCY = "currencyDefault";
    private static final String ACCESS_CODE_TYPES_MATRIZ = "accessCodeTypesMatriz";
    private static final String ACCESS_CODE_TYPES_SMS = "accessCodeTypesSms";
    private static final String MODIFIED_ENDPOINT = "endpoint";
    private static final String MODIFIED_IDS_ENDPOINT = "idsEndpoint";
    private static final String DEVICE_ID = "accountPublicDeviceID";
    private static final String INTERACTION_ID = "accountPublicInteractionID";
    private static final String ACCOUNT_TOKEN = "accountPublicDataToken";

    private static final String OMINCHANNEL_CODE = "omnichannelCode";

    /**
     * Suffix of the DatabaseCache file name; the current username is prepended as
     * "<username>_dataCacheFilteredFavouritesWidgetsList", so each user gets a separate list.
     */
    private static final String FILTERED_FAVOURITES_WIDGETS_DATA_CACHE_FILENAME = "dataCacheFilteredFavouritesWidgetsList";

    private static final String IS_PRODUCTS_WIDGETS_ENABLED = "isProductsWidgetEnabled";
    private static final String IS_FAVOURITES_WIDGETS_ENABLED = "isFavouritesWidgetEnabled";

    private static final String CURRENCY_DECIMAL_PLACES = "decimalPlaces";
    private static final String CURRENCIES_DECIMAL_PLACES = "currenciesDecimalPlaces";
    private static final String CURRENCY_SYMBOL = "currencySymbol";
    private static final String CURRENCY_SYMBOL_POSITION = "currencySymbolPosition";
    private static final String CURRENCY_DECIMAL_SEPARATOR = "decimalSeparator";
    private static final String CURRENCY_THOUSAND_SEPARATOR = "thousandsSeparator";
    private static final String NEGATIVE_SIGN_POSITION = "negativeSignPosition";

    private static final String DATE_FORMAT = "dateFormat";

    private static final String PUSH_TOKEN = "pushToken";
    private static final String MENU_IMAGE_STRING_PATH = "menuImgPath";
    private static final String CORE_VERSION = "currentCoreVersion";
    private static final String CUSTOMER_DATA_ID = "customerDataId";

    private static final String OAUTH_CLIENT_ID = "oauthClientId";
    private static final String OAUTH_RESPONSE_TYPE = "oauthResponseType";
    private static final String OAUTH_SCOPE_LIST = "oauthScopeList";
    private static final String OAUTH_CLIENT_REDIRECT_URI = "oauthClientAuthorizationRedirect";
    private static final String OAUTH_CLIENT_POST_LOGOUT_REDIRECT_URI = "oauthClientLogoutRedirect";
    private static final String OAUTH_EXTERNAL_PROVIDER_ID = "oauthExternalProviderId";
    private static final String OAUTH_BIOMETRIC_REFRESH_TOKEN = "oAuthBiometricRefreshToken";

    private static final String IS_FINGER_PRINT_AUTHENTICATION_ENABLED = "isFingerPrintAuthenticationEnabled";
    private static final String IS_WATCH_ENABLED = "isWatchEnabled";
    private static final String BIOMETRIC_OPTION_FINGERPRINT_ACCESS_CODE_REGISTERED = "biometricOptionFingerprintAccessCodeRegistered";
    private static final String BIOMETRIC_OPTION_DEVICE_ACCESS_CODE_REGISTERED = "biometricOptionDeviceAccessCodeRegistered";

    private static final String IS_ENCRYPT_BODY_ENABLED = "isEncryptBodyEnabled";

    /**
     * Column names of the config table, shared by the query in getValueFromKey and the insert in
     * setValue.
     */
    private static final String KEY = "key";
    private static final String VALUE = "value";

    /**
     * Table holding every key/value row this class reads and writes.
     */
    private static final String CONFIG_TABLE = "config";
    private static final String COOKIES_LIST_KEY = "cookiesList";
    private static final String VARIANT_KEY = "variant";
    private static final String RELEASE_NOTES_VERSION_KEY = "releaseNotesAppVersion";

    private static final String IS_CONSUMING_OFFLINE = "isConsumingOffline";
    private static final String IS_AR_OFFLINE_BUNDLE_ONLY = "isArOfflineBundleOnly";

    private static final String IS_ENCRYPT_LOGS_CONTENT_ENABLED = "isEncryptLogsContentEnabled";

    public static String getVariant() {
        return getValueFromKey(VARIANT_KEY);
    }

    public static void setVariant(String variant) {
        setValue(VARIANT_KEY, variant);
    }

    public static String getDeviceId() {
        return getValueFromKey(DEVICE_ID);
    }

    public static void setDeviceId(String deviceId) {
        setValue(DEVICE_ID, deviceId);
    }

    public static String getInteractionId() {
        return getValueFromKey(INTERACTION_ID);
    }

    public static void setInteractionId(String interactionId) {
        setValue(INTERACTION_ID, interactionId);
    }

    public static String getAccountToken() {
        return getValueFromKey(ACCOUNT_TOKEN);
    }

    public static void setAccountToken(String accountToken) {
        setValue(ACCOUNT_TOKEN, accountToken);
    }

    /**
     * A missing row, or a stored SQL NULL, is turned into an empty string, so callers never
     * receive null here.
     */
    public static String getOmnichannelCode() {
        String omnichannelCode = getValueFromKey(OMINCHANNEL_CODE);

        if (omnichannelCode == null) {
            omnichannelCode = "";
        }

        return omnichannelCode;
    }

    public static void setOmnichannelCode(String omnichannelCode) {
        setValue(OMINCHANNEL_CODE, omnichannelCode);
    }

    public static String getCountry() {
        return getValueFromKey(COUNTRY);
    }

    public static String getCookiesList(){
        return getValueFromKey(COOKIES_LIST_KEY);
    }

    public static void setCountry(String country) {
        setValue(COUNTRY, country);
    }

    public static void setCookiesList(String cookies) {
        setValue(COOKIES_LIST_KEY, cookies);
    }

    public static String getLanguage() {
        return getValueFromKey(LANGUAGE);
    }

    public static void setLanguage(String language) {
        setValue(LANGUAGE, language);
    }

    /**
     * If the key has never been written, parseInt receives null and throws NumberFormatException;
     * this and the two int getters below need their setter to run first.
     */
    public static int getCurrencySymbolPosition() {
        return Integer.parseInt(getValueFromKey(CURRENCY_SYMBOL_POSITION));
    }

    /**
     * String.valueOf stores 2 as "2", the form the matching getter parses back.
     */
    public static void setCurrencySymbolPosition(int currencySymbolPosition) {
        setValue(CURRENCY_SYMBOL_POSITION, String.valueOf(currencySymbolPosition));
    }

    public static int getNegativeSignPosition() {
        return Integer.parseInt(getValueFromKey(NEGATIVE_SIGN_POSITION));
    }

    public static void setNegativeSignPosition(int negativeSignPosition) {
        setValue(NEGATIVE_SIGN_POSITION, String.valueOf(negativeSignPosition));
    }

    public static int getCurrencyDecimalPlaces() {
        return Integer.parseInt(getValueFromKey(CURRENCY_DECIMAL_PLACES));
    }

    public static void setCurrencyDecimalPlaces(int decimalPlaces) {
        setValue(CURRENCY_DECIMAL_PLACES, String.valueOf(decimalPlaces));
    }

    /**
     * Unlike the single decimal-places value, this one is kept and returned as raw text with no
     * parsing.
     */
    public static String getCurrenciesDecimalPlaces() {
        return getValueFromKey(CURRENCIES_DECIMAL_PLACES);
    }

    public static void setCurrenciesDecimalPlaces(String value) {
        setValue(CURRENCIES_DECIMAL_PLACES, value);
    }

    public static String getCurrencySymbol() {
        return getValueFromKey(CURRENCY_SYMBOL);
    }

    public static void setCurrencySymbol(String currencySymbol) {
        setValue(CURRENCY_SYMBOL, currencySymbol);
    }

    public static String getCurrencyDecimalSeparator() {
        return getValueFromKey(CURRENCY_DECIMAL_SEPARATOR);
    }

    public static void setCurrencyDecimalSeparator(String decimalSeparator) {
        setValue(CURRENCY_DECIMAL_SEPARATOR, decimalSeparator);
    }

    public static String getCurrencyThousandSeparator() {
        return getValueFromKey(CURRENCY_THOUSAND_SEPARATOR);
    }

    public static void setCurrencyThousandSeparator(String thousandsSeparator) {
        setValue(CURRENCY_THOUSAND_SEPARATOR, thousandsSeparator);
    }

    /**
     * Only the exact lowercase "true" gives true; a missing key makes equals run on null and throw
     * NullPointerException.
     */
    public static boolean getUseDefaultCurrency() {
        return (getValueFromKey(DEFAULT_CURRENCY)).equals("true");
    }

    /**
     * Writes the lowercase text that getUseDefaultCurrency compares against.
     */
    public static void setUseDefaultCurrency(boolean isUseDefaultCurrency) {
        setValue(DEFAULT_CURRENCY, isUseDefaultCurrency ? "true" : "false");
    }

    public static String getDateFormat() {
        return getValueFromKey(DATE_FORMAT);
    }

    public static void setDateFormat(String dateFormat) {
        setValue(DATE_FORMAT, dateFormat);
    }

    public static void setProjectEndpoint(String modifiedEndpoint) {
        setValue(MODIFIED_ENDPOINT, modifiedEndpoint);
    }

    public static String getProjectEndPoint() {
        return getValueFromKey(MODIFIED_ENDPOINT);
    }

    public static void setProjectIDSEndpoint(String modifiedIDSEndpoint) {
        setValue(MODIFIED_IDS_ENDPOINT, modifiedIDSEndpoint);
    }

    public static String getProjectIDSEndPoint() {
        return getValueFromKey(MODIFIED_IDS_ENDPOINT);
    }

    public static String getSyncPushToken() {
        return getValueFromKey(PUSH_TOKEN);
    }

    public static void setSyncPushToken(String token) {
        setValue(PUSH_TOKEN, token);
    }

    /**
     * A missing key is written back as "false" before returning, so the first read also performs a
     * database write and later reads find the row. The same lazy default is used by the
     * favourites, watch and access-code-registered getters below.
     */
    public static boolean isProductsWidgetsEnabled() {
        String value = getValueFromKey(IS_PRODUCTS_WIDGETS_ENABLED);
        if (value == null) {
            setProductsWidgetsEnabled(false);
            value = "false";
        }
        return (value.equals("true"));
    }

    public static void setProductsWidgetsEnabled(boolean isProductsWidgetEnabled) {
        setValue(IS_PRODUCTS_WIDGETS_ENABLED, isProductsWidgetEnabled ? "true" : "false");
    }

    public static boolean isFavouritesWidgetsEnabled() {
        String value = getValueFromKey(IS_FAVOURITES_WIDGETS_ENABLED);
        if (value == null) {
            setFavouritesWidgetsEnabled(false);
            value = "false";
        }
        return (value.equals("true"));
    }

    public static void setFavouritesWidgetsEnabled(boolean isFavouriteWidgetEnabled) {
        setValue(IS_FAVOURITES_WIDGETS_ENABLED, isFavouriteWidgetEnabled ? "true" : "false");
    }

    /**
     * A null list is replaced by an empty one, so the cache file is overwritten rather than left
     * holding an older list. The method returns true whenever writeCacheObject returns normally.
     */
    public static Boolean setWidgetsFilteredFavourites(ArrayList<Favourite> filteredList) {
        if (filteredList == null) {
            filteredList = new ArrayList<>();
        }

        String filename = String.format("%s_%s", CustomLogin.getUsername(), FILTERED_FAVOURITES_WIDGETS_DATA_CACHE_FILENAME);
        DatabaseCache.writeCacheObject(filename, filteredList);
        return true;
    }

    /**
     * Switches DatabaseCache's empty-list mode off before reading and does not switch it back, so
     * the setting carries over to later cache reads. A null read yields an empty list, while any
     * exception, including a failed cast, yields null, so callers can tell an empty cache from a
     * failed read.
     */
    public static ArrayList<Favourite> getWidgetsFilteredFavourites() {
        try {
            DatabaseCache.setReturnEmptyLists(false);
            String filename = String.format("%s_%s", CustomLogin.getUsername(), FILTERED_FAVOURITES_WIDGETS_DATA_CACHE_FILENAME);
            ArrayList<Favourite> filteredList = (ArrayList<Favourite>) DatabaseCache.readCacheObject(filename);
            if (filteredList == null) {
                filteredList = new ArrayList<>();
            }
            return filteredList;

        } catch (Exception ex) {
            return null;
        }
    }

    public static String getStringMenuImagePath() {
        return getValueFromKey(MENU_IMAGE_STRING_PATH);
    }


    public static String getCoreVersion() {
        return getValueFromKey(CORE_VERSION);
    }

    public static void setCoreVersion(String coreVersion) {
        setValue(CORE_VERSION, coreVersion);
    }

    /**
     * Two-step lookup: the stored customer data id is itself used as the key of the path row, so
     * with customerDataId "c42" the path is read from key "c42". With no id there is nothing to
     * look up, and null is returned.
     */
    public static String getCustomerBackgroundPath() {
        if (getCustomerDataId() == null) {
            return null;
        }

        return getValueFromKey(getCustomerDataId());
    }

    /**
     * Writes nothing when no customer data id is stored, so a path set before setCustomerDataId is
     * dropped.
     */
    public static void setCustomerBackgroundPath(String menuImageString) {
        if (getCustomerDataId() != null) {
            setValue(getCustomerDataId(), menuImageString);
        }
    }

    public static String getConfigUsername() {
        return getValueFromKey(USERNAME);
    }

    public static void setConfigUsername(String username) {
        setValue(USERNAME, username);
    }

    /**
     * Besides being returned directly, this value is the key under which the background path is
     * stored.
     */
    public static String getCustomerDataId() {
        return getValueFromKey(CUSTOMER_DATA_ID);
    }

    public static void setCustomerDataId(String theId) {
        setValue(CUSTOMER_DATA_ID, theId);
    }

    /**
     * A null list is stored as the JSON "[]", so a cleared list reads back as an empty list rather
     * than null.
     */
    public static void setOAuthScopeList(List<String> oauthScopeList) {
        String response = oauthScopeList != null ? new Gson().toJson(oauthScopeList) : new Gson().toJson(new ArrayList<String>());
        setValue(OAUTH_SCOPE_LIST, response);
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<String> generic type for Gson. If the
     * key was never written the JSON string is null and Gson returns null, not an empty list.
     */
    public static ArrayList<String> getOAuthScopeList() {
        String oAuthScopeListCallbackString = getValueFromKey(OAUTH_SCOPE_LIST);
        Type oAuthScopeListType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(oAuthScopeListCallbackString, oAuthScopeListType);
    }

    public static void setOAuthClientId(String oauthClientId) {
        setValue(OAUTH_CLIENT_ID, oauthClientId);
    }

    public static String getOAuthClientId() {
        return getValueFromKey(OAUTH_CLIENT_ID);
    }

    public static void setOauthResponseType(String oauthResponseType) {
        setValue(OAUTH_RESPONSE_TYPE, oauthResponseType);
    }

    public static String getOauthResponseType() {
        return getValueFromKey(OAUTH_RESPONSE_TYPE);
    }

    public static void setExternalProviderId(String externalProviderId) {
        setValue(OAUTH_EXTERNAL_PROVIDER_ID, externalProviderId);
    }

    public static String getExternalProviderId() {
        return getValueFromKey(OAUTH_EXTERNAL_PROVIDER_ID);
    }

    public static void setOauthClientRedirectUri(String oauthClientRedirectUri) {
        setValue(OAUTH_CLIENT_REDIRECT_URI, oauthClientRedirectUri);
    }

    public static String getOauthClientRedirectUri() {
        return getValueFromKey(OAUTH_CLIENT_REDIRECT_URI);
    }

    public static void setOauthClientPostLogoutUri(String oauthClientPostLogoutUri) {
        setValue(OAUTH_CLIENT_POST_LOGOUT_REDIRECT_URI, oauthClientPostLogoutUri);
    }

    public static String getOauthClientPostLogoutUri() {
        return getValueFromKey(OAUTH_CLIENT_POST_LOGOUT_REDIRECT_URI);
    }

    /**
     * Only an explicit "false" turns this off, because a missing row reads as enabled.
     */
    public static void setEncryptBodyEnabled(boolean status) {
        setValue(IS_ENCRYPT_BODY_ENABLED, status ? "true" : "false");
    }

    /**
     * Defaults to true when the key is missing or empty, the reverse of the other flag getters;
     * "true" in any letter case also counts.
     */
    public static boolean isEncryptBodyEnabled() {
        String value = getValueFromKey(IS_ENCRYPT_BODY_ENABLED);
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase("true");
    }

    @Deprecated
    public static void setFingerprintAuthenticationEnabled(boolean isFingerPrintAuthEnabled) {
        setValue(IS_FINGER_PRINT_AUTHENTICATION_ENABLED, isFingerPrintAuthEnabled ? "true" : "false");
    }

    /**
     * A missing or empty value reads as false, and the comparison ignores case, unlike the lazily
     * defaulted getters, which need lowercase "true".
     */
    @Deprecated
    public static boolean getFingerprintAuthenticationEnabled() {
        String value = getValueFromKey(IS_FINGER_PRINT_AUTHENTICATION_ENABLED);
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase("true");
    }


    public static void setWatchEnabled(boolean isWatchEnabled) {
        setValue(IS_WATCH_ENABLED, isWatchEnabled ? "true" : "false");
    }

    public static boolean isWatchEnabled() {
        String value = getValueFromKey(IS_WATCH_ENABLED);
        if (value == null) {
            setWatchEnabled(false);
            value = "false";
        }
        return (value.equals("true"));
    }

    @Deprecated
    public static void setFingerPrintAuthenticationAccessCodeRegistered(boolean isFingerPrintAuthenticationAccessCodeRegistered) {
        setValue(BIOMETRIC_OPTION_FINGERPRINT_ACCESS_CODE_REGISTERED, isFingerPrintAuthenticationAccessCodeRegistered ? "true" : "false");
    }

    @Deprecated
    public static boolean isFingerPrintAuthenticationAccessCodeRegistered() {
        String value = getValueFromKey(BIOMETRIC_OPTION_FINGERPRINT_ACCESS_CODE_REGISTERED);
        if (value == null) {
            setFingerPrintAuthenticationAccessCodeRegistered(false);
            value = "false";
        }
        return (value.equals("true"));
    }

    public static void setDeviceAuthenticationAccessCodeRegistered(boolean isDeviceAuthenticationAccessCodeRegistered) {
        setValue(BIOMETRIC_OPTION_DEVICE_ACCESS_CODE_REGISTERED, isDeviceAuthenticationAccessCodeRegistered ? "true" : "false");
    }

    public static boolean isDeviceAuthenticationAccessCodeRegistered() {
        String value = getValueFromKey(BIOMETRIC_OPTION_DEVICE_ACCESS_CODE_REGISTERED);
        if (value == null) {
            setDeviceAuthenticationAccessCodeRegistered(false);
            value = "false";
        }
        return (value.equals("true"));
    }

    /**
     * A missing key returns an empty string instead of null, and nothing is written back.
     */
    public static String getReleaseNotesAppVersion() {
        String value = getValueFromKey(RELEASE_NOTES_VERSION_KEY);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public static void setReleaseNotesAppVersion(String version) {
        setValue(RELEASE_NOTES_VERSION_KEY, version);
    }

    public static void setAccessCodeTypeMatriz(String accessCodeType) {
        setValue(ACCESS_CODE_TYPES_MATRIZ, accessCodeType);
    }

    /**
     * Reports only whether a row exists: any stored non-null text, including "false", yields true,
     * and the stored text is never returned. getAccessCodeTypeSms below follows the same rule.
     */
    public static boolean getAccessCodeTypeMatriz() {
        return getValueFromKey(ACCESS_CODE_TYPES_MATRIZ) != null;
    }

    public static void setAccessCodeTypeSms(String accessCodeType) {
        setValue(ACCESS_CODE_TYPES_SMS, accessCodeType);
    }

    public static boolean getAccessCodeTypeSms() {
        return getValueFromKey(ACCESS_CODE_TYPES_SMS) != null;
    }

    /**
     * Waits for the database through awaitDatabase, then selects the value column with the key
     * bound as a query parameter. Only the first matching row is used, and the cursor is closed on
     * both the hit and the miss path. Returns null when no row matches or when the stored value is
     * SQL NULL.
     */
    private static String getValueFromKey(String key) {
        SQLiteDatabase database = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase();
        String keyStr = KEY + " = ?";
        Cursor cursor = database.query(CONFIG_TABLE, new String[]{VALUE}, keyStr, new String[]{key}, null, null, null);

        if (cursor.moveToFirst()) {
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }

        cursor.close();
        return null;
    }

    /**
     * Uses obtainDatabase, while reads use awaitDatabase. CONFLICT_REPLACE deletes any row that
     * clashes on a unique constraint before inserting, so a constrained key column keeps one row
     * per key. A null value is stored as SQL NULL and reads back as null.
     */
    private static void setValue(String key, String value) {
        SQLiteDatabase database = SessionInformation.getSingleton().getDatabaseHelper().obtainDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY, key);
        cv.put(VALUE, value);
        database.insertWithOnConflict(CONFIG_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void setOfflineMode(boolean value) {
        setValue(IS_CONSUMING_OFFLINE, value ? "true" : "false");
    }

    /**
     * A missing or empty value reads as false, with no write-back; the AR-bundle and
     * log-encryption getters below use the same rule.
     */
    public static boolean getOfflineMode() {
        String value = getValueFromKey(IS_CONSUMING_OFFLINE);
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase("true");
    }

    public static void setArOffLineBundleOnly(boolean value) {
        setValue(IS_AR_OFFLINE_BUNDLE_ONLY, value ? "true" : "false");
    }

    public static boolean getArOffLineBundleOnly() {
        String value = getValueFromKey(IS_AR_OFFLINE_BUNDLE_ONLY);
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase("true");
    }

    public static void setOAuthBiometricRefreshToken(String refreshToken) {
        setValue(OAUTH_BIOMETRIC_REFRESH_TOKEN, refreshToken);
    }

    public static String getOAuthBiometricRefreshToken() {
        return getValueFromKey(OAUTH_BIOMETRIC_REFRESH_TOKEN);
    }

    public static void setEncryptLogsContentEnabled(boolean status) {
        setValue(IS_ENCRYPT_LOGS_CONTENT_ENABLED, status ? "true" : "false");
    }

    public static boolean isEncryptLogsContentEnabled() {
        // Defaults to false, unlike isEncryptBodyEnabled, which defaults to true when its key is
        // missing.
        String value = getValueFromKey(IS_ENCRYPT_LOGS_CONTENT_ENABLED);
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase("true");
    }
}
