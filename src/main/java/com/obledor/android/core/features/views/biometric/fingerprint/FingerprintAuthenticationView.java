/*
 * Screen contract for fingerprint login: two boolean reports on the sensor and on enrolment, then
 * an outcome; failure carries only a CharSequence message and no ErrorObj.
 */
package com.obledor.android.core.features.views.biometric.fingerprint;

import com.obledor.android.core.features.views.BaseView;

public interface FingerprintAuthenticationView extends BaseView {

    void hasFingerprintRegistered(boolean hasFingerprint);

    void isFingerprintSensorAvailable(boolean hasSensor);

    void onFingerprintAuthenticationFailed(CharSequence errorMessage);

    void onFingerprintAuthenticationSuccess();

}
