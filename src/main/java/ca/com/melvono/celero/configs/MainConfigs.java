/*
 * Defines fixed tuning and behaviour constants: network timeouts, feature switches, date offsets
 * in months, supported locales, the login credential type, redirect URIs, a table of replacement
 * service paths, thread and paging counts, session and key-auth durations, and the app name and
 * currency. Every field is static and final, but the locale list and the path map are mutable
 * collections behind final references.
 */
package ca.com.melvono.celero.configs;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.ArrayList;
import java.util.HashMap;

public class MainConfigs {

    /*
      Maintained Configuration.

      Don't change any of these values unless you know what you are doing.
     */
    public static final int TIMEOUT_CONNECTION = 200000;

    public static final int TIMEOUT_READ = 200000;

    public static final boolean IS_FACIAL_RECOGNITION_ENABLED = true;
    public static final boolean IS_VOICE_RECOGNITION_ENABLED = true;
    public static final boolean IS_FINGERPRINT_ENABLED = true;
    public static final boolean IS_VOICE_ENABLED = true;

    public static final int DATE_DEFAULT_MINUS_MONTHS = 6;

    public static final int DATE_ONE_YEAR_MINUS_MONTHS = 12;

    /**
     * Double-brace initialization makes an anonymous ArrayList subclass whose instance initializer
     * adds the entries; final fixes only the reference, so add or remove calls still change this
     * shared list.
     */
    public static final ArrayList<LanguageRegionDefinition> APP_LOCALES = new ArrayList<LanguageRegionDefinition>() {
        {
            // Single locale with display name English, language code en and region GB.
            add(new LanguageRegionDefinition("English","en", "GB"));
        }
    };

    public static final CredentialType AUTH_CREDENTIAL_TYPE = CredentialType.PASSWORD;

    public static final String CLIENT_REDIRECT_URI = "bow:/idsCallback";
    /**
     * Equals CLIENT_REDIRECT_URI with the query string ?error=access_denied appended; it shares
     * the bow: scheme with the post-logout URI.
     */
    public static final String CLIENT_REDIRECT_URI_ERROR = "bow:/idsCallback?error=access_denied";
    public static final String CLIENT_POST_LOGOUT_REDIRECT_URI = "bow:/idsHome";

    /**
     * Maps eight left-hand service paths to right-hand replacements using the same double-brace
     * pattern; all keys differ, so no put overwrites an earlier one, and a path absent from the
     * map has no entry, so get returns null for it.
     */
    public static final HashMap<String, String> SERVICE_CUSTOM_ENDPOINTS = new HashMap<String, String>() {
        {
            put("private/customer/accountPersonalization", "private/custom/accounts/personalization");
            put("private/currentAccount/currentAccounts", "private/custom/accounts/getAllAccounts");
            put("private/documents/generateOperationPDF", "private/custom/documents/generateOperationPDF");
            put("private/operations/operationDetail", "private/operations/customoperationdetail");
            put("private/operations/operationStatusIn", "private/operations/customoperationstatusin");
            put("private/operations/cancelOperation", "private/custom/pendingoperations/CancelOperation");
            put("private/operations/lastOperations", "private/operations/customLastOperations");
            put("private/operations/operationsFilter", "private/operations/customOperationsFilter");

        }
    };


    public static final int NBR_OF_THREADS_TO_PROCESS_REQUESTS = 8;

    public static final int RECYCLER_VIEW_MORE_TRIGGER = 10;

    public static final boolean ENCRYPT_BODY = false;

    public static final boolean ENCRYPT_CACHE = false;

    public static final int NUMBER_OF_DECIMAL_PLACES_EXCHANGE_RATES = 4;

    public static final boolean SHOULD_RECORD_COMMS_FOR_OFFLINE_USE = false;

    public static final boolean SHOULD_CHECK_APP_SIGNATURE = false;

    /**
     * This timeout defines for how long a session is valid (in milliseconds).
     * Set to 15 minutes.
     **/
    public static final int SESSION_TIMEOUT = 900000;

    /**
     * The duration of the user authentication interval, in seconds.
     **/
    public static final int KEY_GEN_USER_AUTHENTICATION_VALIDITY_DURATION_SECONDS = 30;

    public static final boolean SHOULD_BLOCK_SCREENSHOTS = false;

    public static final boolean SHOULD_CHECK_DEBUGGABLE = false;
    public static final boolean SHOULD_CHECK_PACKAGE_INSTALLER = false;

    /**
     * App Name
     */
    public static final String APP_NAME = "XPress";
    /**
     * ISO 4217 currency code for the euro.
     */
    public static final String APP_CURRENCY = "EUR";
}
