/*
 * Holds the names shared by the database classes in this package: the database name and version,
 * the table and column names, and the keys for configuration values and cached objects. All but
 * two constants are protected, so only classes in this package or subclasses can use them;
 * SENT_TOKEN_TO_SERVER and REGISTRATION_COMPLETE are public and visible everywhere. Cache keys are
 * matched exactly against stored rows, so renaming one leaves entries written under the old text
 * unread.
 */
package com.obledor.android.core.model.database;

public class DatabaseConsts {

    protected static final String DATABASE_NAME = "mobilebank_demo";
    protected static final int DATABASE_VERSION = 11;

    /**
     * CustomLogin writes every row of this table with id 0 and reads only that row.
     */
    protected static final String TABLE_CUSTOM_LOGIN = "customLogin";
    protected static final String CUSTOM_LOGIN_ID = "id";
    protected static final String CUSTOM_LOGIN_CONTRACT_NUMBER = "contractNumber";
    protected static final String CUSTOM_LOGIN_USERNAME = "username";
    /**
     * Holds the access code type as decimal text, written with String.valueOf and read back with
     * Integer.parseInt.
     */
    protected static final String CUSTOM_LOGIN_ACCESS_CODE_TYPE = "loginAccessCodeType";
    /**
     * Holds the picture as the byte array from BarcodeUtils.encodeBitmapToByteArray, or null when
     * none was given.
     */
    protected static final String CUSTOM_LOGIN_IMAGE_PROFILE = "imageProfile";

    protected static final String TABLE_CONFIG = "config";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    protected static final String CONFIG_CUSTOMER_DATA_ID = "customerDataId";
    protected static final String CONFIG_ACCOUNT_TOKEN = "accountPublicDataToken";
    protected static final String CONFIG_DEVICEID = "accountPublicDeviceID";
    protected static final String CONFIG_INTERACTIONID = "accountPublicInteractionID";
    /**
     * Has the same text as CUSTOM_LOGIN_USERNAME, but the two are separate constants, so changing
     * one leaves the other as it is.
     */
    protected static final String CONFIG_USERNAME = "username";
    protected static final String CONFIG_IS_USER_LOGGED = "isUserLogged";
    protected static final String CONFIG_IS_FINGERPRINT_AUTHENTICATION_ENABLED = "isFingerPrintAuthenticationEnabled";
    protected static final String CONFIG_IS_FINGERPRINT_AUTHENTICATION_ACTIVE = "isFingerPrintAuthenticationActive";
    protected static final String CONFIG_CORE_VERSION = "currentCoreVersion";
    /**
     * Has the same text as DATA_CACHE_KEY, which names the key column of the cache table.
     */
    protected static final String CONFIG_KEY = "key";
    protected static final String CONFIG_KEY_ENDPOINT = "endpoint";
    protected static final String CONFIG_KEY_IDS_ENDPOINT = "idsEndpoint";
    protected static final String CONFIG_VALUE = "value";
    protected static final String CONFIG_PUSH_TOKEN = "pushToken";
    protected static final String CONFIG_CURRENCIES_DECIMAL_PLACES = "currenciesDecimalPlaces";
    protected static final String CONFIG_ACCESS_CODE_TYPE_MATRIZ = "accessCodeTypesMatriz";
    protected static final String CONFIG_ACCESS_CODE_TYPE_SMS = "accessCodeTypesSms";
    protected static final String CONFIG_USE_LEGACY_KEYSTORE_KEYS = "useLegacyKeystoreKeys";
    protected static final String CONFIG_OMNICHANNEL_CODE = "omnichannelCode";
    protected static final String CONFIG_IS_ENCRYPT_BODY_ENABLED = "isEncryptBodyEnabled";
    protected static final String CONFIG_IS_ENCRYPT_LOGS_CONTENT_ENABLED = "isEncryptLogsContentEnabled";
    protected static final String CONFIG_IS_FAVOURITES_WIDGET_ENABLED = "isFavouritesWidgetEnabled";
    protected static final String CONFIG_IS_PRODUCTS_WIDGET_ENABLED = "isProductsWidgetEnabled";
    protected static final String CONFIG_IS_CONSUMING_OFFLINE = "isConsumingOffline";
    protected static final String CONFIG_IS_AR_OFFLINE_BUNDLE_ONLY = "isArOfflineBundleOnly";
    protected static final String CONFIG_IS_WATCH_ENABLED = "isWatchEnabled";
    protected static final String CONFIG_IS_DEVICE_ID_FROM_PHONE = "isDeviceIdFromPhone";

    //config all
    protected static final String CONFIG_KEY_CURRENCY_SYMBOL = "currencySymbol";
    protected static final String CONFIG_KEY_CURRENCY_DECIMAL_PLACES = "decimalPlaces";
    protected static final String CONFIG_KEY_CURRENCY_DECIMAL_SEPEARTOR = "decimalSeparator";
    protected static final String CONFIG_KEY_CURRENCY_THOUSANDS_SEPEARTORS = "thousandsSeparator";
    protected static final String CONFIG_KEY_CURRENCY_SYMBOL_POSITION = "currencySymbolPosition";
    protected static final String CONFIG_KEY_CURRENCY_NEGATIVE_SIGN_POSITION = "negativeSignPosition";
    protected static final String CONFIG_KEY_CURRENCY_DEFAULT = "currencyDefault";
    protected static final String CONFIG_KEY_VARIANT = "variant";
    protected static final String CONFIG_KEY_DATE_FORMAT = "dateFormat";
    protected static final String CONFIG_KEY_MENU_IMAGE_PATH = "menuImgPath";
    protected static final String CONFIG_KEY_LANGUAGE = "language";
    protected static final String CONFIG_KEY_COUNTRY = "country";

    //OAuth
    protected static final String CONFIG_OAUTH_CLIENT_ID = "oauthClientId";
    protected static final String CONFIG_OAUTH_SCOPE_LIST = "oauthScopeList";
    protected static final String CONFIG_OAUTH_RESPONSE_TYPE = "oauthResponseType";
    protected static final String CONFIG_OAUTH_CLIENT_AUTHORIZATION_REDIRECT = "oauthClientAuthorizationRedirect";
    protected static final String CONFIG_OAUTH_CLIENT_LOGOUT_REDIRECT = "oauthClientLogoutRedirect";
    protected static final String EXTERNAL_PROVIDER_ID = "oauthExternalProviderId";
    protected static final String OAUTH_BIOMETRIC_REFRESH_TOKEN = "oAuthBiometricRefreshToken";

    protected static final String SHOW_RELEASE_NOTES = "showReleaseNotes";
    protected static final String RELEASE_NOTES_APP_VERSION = "releaseNotesAppVersion";

    /**
     * DatabaseCache looks entries up in this table by an exact match on the key column.
     */
    protected static final String TABLE_DATA_CACHE = "cache";
    protected static final String DATA_CACHE_KEY = "key";
    /**
     * Holds the Java-serialized bytes of the cached object, or null when serialization failed.
     */
    protected static final String DATA_CACHE_OBJECT = "object";
    /**
     * Set to System.currentTimeMillis on every write; DatabaseCache's reads do not select it.
     */
    protected static final String DATA_CACHE_TIMESTAMP = "timestamp";
    /**
     * saveFavouritesIdWidgets stores a list of strings under this key, and the list is read with
     * the empty-list flag on, as is the products list below.
     */
    protected static final String DATA_CACHE_FAVOURITES_ID_WIDGETS_LIST = "dataCacheFavouritesIdWidgetsList";
    protected static final String DATA_CACHE_FILTERED_FAVOURITES_WIDGETS_LIST = "dataCacheFilteredFavouritesWidgetsList";
    protected static final String DATA_CACHE_PRODUCTS_ID_WIDGETS_LIST = "dataCacheProductsIdWidgetsList";
    protected static final String DATA_CACHE_QUICK_ACTIONS_LIST = "dataCacheQuickActionsList";
    protected static final String BIOMETRIC_OPTION_FINGERPRINT_ACCESS_CODE_REGISTERED = "biometricOptionFingerprintAccessCodeRegistered";
    protected static final String BIOMETRIC_OPTION_DEVICE_ACCESS_CODE_REGISTERED = "biometricOptionDeviceAccessCodeRegistered";
    protected static final String BIOMETRIC_OPTION_FINGERPRINT_SCENARIO_LIST = "biometricOptionFingerprintScenarioList";
    protected static final String DATA_CACHE_BIOMETRIC_SETTINGS_ITEM_MAP = "dataCacheBiometricSettingsItemMap";
    /**
     * This key and the next two are stored with the saved username and an underscore in front, so
     * each username keeps its own list.
     */
    protected static final String DATA_CACHE_LOYALTY_CARDS_LIST = "loyaltyCardsList";
    protected static final String DATA_CACHE_LOYALTY_CARD_CATEGORIES_LIST = "loyaltyCardCategoriesList";
    protected static final String DATA_CACHE_RECENT_PHONE_CONTACT_LIST = "recentPhoneContactsList";
    protected static final String COOKIES_LIST = "cookiesList";

    /**
     * Used without a username prefix, so one endpoint map is shared by every login.
     */
    protected static final String DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_HASHMAP = "serviceCustomEndpointsHashMap";
}
