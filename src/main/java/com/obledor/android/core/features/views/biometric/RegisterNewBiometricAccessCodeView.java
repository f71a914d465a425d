/*
 * Screen contract for registering a new biometric access code, answered with a
 * ResponseRegisterNewBiometricAccessCode on success or with a message and an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

public interface RegisterNewBiometricAccessCodeView extends BaseView {

    void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj);

    void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode response);

}
