package com.obledor.android.core.features.presenters.biometric.fingerprint;

import auth.biometric.fingerprint.core.api.FingerprintError;
import auth.biometric.fingerprint.core.api.FingerprintCallback;
import auth.biometric.fingerprint.core.api.FingerprintHelper;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;

import moxy.InjectViewState;

/**
 * The presenter passes itself to FingerprintHelper as the callback, so authentication results come
 * back through onSuccess and onFailure.
 */
@InjectViewState
public class FingerprintAuthenticationPresenter extends BasePresenter<FingerprintAuthenticationView> implements FingerprintCallback {


    private static final String TAG = FingerprintAuthenticationPresenter.class.getSimpleName();


    public void authenticateWithFingerprint() {
        FingerprintHelper.authenticate(FingerprintAuthenticationPresenter.this);
    }

    public void cancelAuthentication() {
        FingerprintHelper.cancelAuthentication();
    }

    public void hasFingerprintRegistered() {
        getViewState().hasFingerprintRegistered(FingerprintHelper.hasFingerprintRegistered());
    }

    public void isFingerprintSensorAvailable() {
        getViewState().isFingerprintSensorAvailable(FingerprintHelper.isSensorAvailable());
    }


    @Override
    public void onSuccess(int resultCode) {
        // The result code is not forwarded; the view only learns that authentication succeeded.
        getViewState().onFingerprintAuthenticationSuccess();
    }

    @Override
    public void onFailure(FingerprintError error, boolean isDeviceLocked, CharSequence message, int helpCode, int errorCode) {
        // Only the message reaches the view. The error kind, lock state, help code and error code
        // are dropped here.
        getViewState().onFingerprintAuthenticationFailed(message);
    }


}
