/*
 * Wraps the Reprint fingerprint API for a Moxy view. It starts and cancels scans, and checks
 * whether a sensor is present and whether fingerprints are enrolled. Each answer is pushed to the
 * view state rather than returned. Scan outcomes arrive later on the listener methods and reach
 * the view as a plain success or a failure message.
 */
package com.obledor.android.core.features.presenters.biometric.fingerprint;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;

import moxy.InjectViewState;

/**
 * The presenter passes itself to Reprint as the callback, so authentication results come
 * back through onSuccess and onFailure.
 */
@InjectViewState
public class FingerprintAuthenticationPresenter extends BasePresenter<FingerprintAuthenticationView> implements AuthenticationListener {


    private static final String TAG = FingerprintAuthenticationPresenter.class.getSimpleName();


    public void authenticateWithFingerprint() {
        Reprint.authenticate(FingerprintAuthenticationPresenter.this);
    }

    public void cancelAuthentication() {
        Reprint.cancelAuthentication();
    }

    /**
     * The check runs now, but its answer goes to the view state callback, so the method itself
     * returns nothing.
     */
    public void hasFingerprintRegistered() {
        getViewState().hasFingerprintRegistered(Reprint.hasFingerprintRegistered());
    }

    public void isFingerprintSensorAvailable() {
        getViewState().isFingerprintSensorAvailable(Reprint.isHardwarePresent());
    }


    @Override
    public void onSuccess(int resultCode) {
        getViewState().onFingerprintAuthenticationSuccess();
    }

    @Override
    public void onFailure(AuthenticationFailureReason error, boolean isDeviceLocked, CharSequence message, int helpCode, int errorCode) {
        getViewState().onFingerprintAuthenticationFailed(message);
    }


}
