/*
 * Defines the error codes attached to failures as strings, so callers compare them with equals
 * rather than by reference or as numbers.
 */
package com.obledor.android.core.features.constants;

public class ErrorCodeConstants {
    /**
     * Because values are strings, "0" here never equals an int 0, so convert before comparing with
     * numeric codes.
     */
    public static final String ServiceFailErrorCode = "0";
    public static final String ServiceNotFoundErrorCode = "1";
    public static final String NetworkFailErrorCode = "2";
    /**
     * This code has three digits and equals the HTTP 502 status. It sits between local codes 2 and
     * 4, and no constant uses "3".
     */
    public static final String WebServerDownHttpErrorCode = "502";
    public static final String NetworkInvalidCertificateErrorCode = "4";
    public static final String InvalidInputErrorCode = "5";
    public static final String RequestCanceledErrorCode = "6";
    public static final String TransactionAuthorizationErrorCode = "7";
    public static final String ServiceResultNull = "8";
    public static final String ServiceSessionTimeout = "9";

    /**
     * The local sequence continues from here, and all codes in the class are distinct strings, so
     * each one maps to a single constant.
     */
    public static final String AssimetricKeyFailErrorCode = "10";
    public static final String GenericErrorCode = "11";
    public static final String SegmentErrorCode = "12";
    public static final String PermissionsErrorCode = "13";
    public static final String InvalidBiometricsCode = "14";
    public static final String AccessCodeTypeIDNotAuthorizedCode = "15";
    public static final String ResponseBodyNotInstanceOfResponseObject = "16";
    public static final String NotificationsNotAuthorized = "17";
    public static final String FingerprintNotRegistered = "18";

    public static final String BiometricActivationCodeError = "19";
    public static final String BiometricDeactivationCodeError = "20";
    public static final String BiometricOutdatedKeyError = "21";
    public static final String AddContactToDeviceError = "22";

    public static final String NoLogsOnLogFolderError = "23";
    public static final String FlagSendLogsToMonitoringIsFalseError = "24";
    public static final String SmsSendError = "25";
    public static final String SelectProfileError = "26";
    public static final String NecessaryConfigsMissing = "27";
    public static final String OAuthTokenInvalid = "28";
    public static final String OAuthCanceled = "29";
    public static final String OpenBankConsentInvalid = "30";
    public static final String BiometricLocked = "31";
    public static final String SmsRequired = "32";
    /**
     * These two four-digit codes lie outside the 0 to 32 range of the local codes and are declared
     * out of numeric order.
     */
    public static final String NetworkNotAvailableErrorCode = "1009";
    public static final String NetworkTimeoutErrorCode = "1001";
}
