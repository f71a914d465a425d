package com.obledor.android.core.utils.biometric;

import c.e.a.b.a.a_2;

/**
 * Result callbacks for both prompt paths. onFailure may repeat before onSuccess or onCancel.
 */
public interface FingerprintRecognizedListener {

    void onCancel(a_2 failureReason, boolean fatal, CharSequence errorMessage, int lastErrorCode, int errorCode);

    void onFailure();

    void onSuccess();

}
