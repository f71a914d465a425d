/*
 * Screen contract for managing biometric logins through three requests: loading the settings item
 * map, reading the default biometric login and setting a new default.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;

public interface BiometricSettingsManagerView extends BaseView {

    void onGetBiometricSettingsItemMapFailed(String message, ErrorObj errorObj);

    void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput output);

    void onGetDefaultBiometricFailed(String message, ErrorObj errorObj);

    void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput output);

    void onSetNewDefaultBiometricFailed(String message, ErrorObj errorObj);

    /**
     * Success carries no payload, so a screen that wants to show the new default must already hold
     * the value it asked to set.
     */
    void onSetNewDefaultBiometricSuccess();

}
