// Stand-in for Reprint (com.github.ajalt.reprint:core, JitPack only, not served by Maven Central):
// fingerprint authentication through Android's fingerprint API (FingerprintManager). Call
// initialize(context) once, e.g. in Application.onCreate, before the other methods.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("deprecation")
public final class Reprint {

    /** The tag of the one module here, the platform fingerprint sensor. */
    public static final int MODULE_FINGERPRINT = 1;

    private static Context appContext;
    private static CancellationSignal cancellationSignal;

    private Reprint() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static FingerprintManager manager() {
        if (appContext == null) {
            return null;
        }
        return (FingerprintManager) appContext.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isHardwarePresent() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasFingerprintRegistered() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts listening on the sensor; the result comes to the listener on the main thread. A
     * running authentication is cancelled first.
     */
    public static void authenticate(final AuthenticationListener listener) {
        cancelAuthentication();
        if (!isHardwarePresent()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true,
                    "No fingerprint sensor", MODULE_FINGERPRINT, 0);
            return;
        }
        if (!hasFingerprintRegistered()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true,
                    "No fingerprint registered", MODULE_FINGERPRINT, 0);
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finished(signal);
                listener.onSuccess(MODULE_FINGERPRINT);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false,
                        "Fingerprint not recognized", MODULE_FINGERPRINT, 0);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onFailure(AuthenticationFailureReason.SENSOR_FAILED, false, helpString,
                        MODULE_FINGERPRINT, helpCode);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Every error ends the attempt here and goes to the listener as fatal, a timeout
                // included; Reprint's own authenticate(listener) restarts the sensor after a
                // timeout a few times before it reports a failure.
                finished(signal);
                // a cancel asked for through cancelAuthentication is not reported back
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED && signal.isCanceled()) {
                    return;
                }
                listener.onFailure(reasonFor(errorCode), true, errString, MODULE_FINGERPRINT, errorCode);
            }
        };
        try {
            manager().authenticate(null, signal, 0, callback, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            finished(signal);
            listener.onFailure(AuthenticationFailureReason.HARDWARE_UNAVAILABLE, true, e.getMessage(),
                    MODULE_FINGERPRINT, 0);
        }
    }

    public static void cancelAuthentication() {
        CancellationSignal signal = cancellationSignal;
        cancellationSignal = null;
        if (signal != null && !signal.isCanceled()) {
            signal.cancel();
        }
    }

    private static void finished(CancellationSignal signal) {
        if (cancellationSignal == signal) {
            cancellationSignal = null;
        }
    }

    private static AuthenticationFailureReason reasonFor(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                return AuthenticationFailureReason.HARDWARE_UNAVAILABLE;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                return AuthenticationFailureReason.SENSOR_FAILED;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                return AuthenticationFailureReason.TIMEOUT;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                return AuthenticationFailureReason.LOCKED_OUT;
            case FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT:
                return AuthenticationFailureReason.NO_HARDWARE;
            case FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS:
                return AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED;
            default:
                return AuthenticationFailureReason.UNKNOWN;
        }
    }
}
