/*
 * Receives biometric prompt results: success, a rejected attempt, or an ended prompt with reason,
 * message and codes.
 */
package com.obledor.android.core.utils.biometric;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

public interface FingerprintRecognizedListener {

    void onCancel(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int lastErrorCode, int errorCode);

    void onFailure();

    void onSuccess();

}
