/*
 * Carries one CredentialType, set only by the constructor, which passes the version argument to
 * BaseInput as the component tag and sets no header map.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class CheckBiometricPermissionInput extends BaseInput {

    private CredentialType biometricType;

    public CheckBiometricPermissionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, CredentialType biometricType) {
        super(version, extendedPropertiesList);
        this.biometricType = biometricType;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    /**
     * Prints only biometricType; no BaseInput field appears.
     */
    @Override
    public String toString() {
        return "CheckBiometricPermissionInput{" +
                "biometricType=" + biometricType +
                '}';
    }
}
