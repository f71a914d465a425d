/*
 * Holds three values, all set once by the constructor: which CredentialType is affected, a Base64
 * string, and a BiometricStatusType choosing between activate, deactivate and enroll. The version
 * argument becomes BaseInput's component tag, and no header map is set.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Biometric type whose status changes, the change asked for, and the data that goes with it
 * (null where the change needs none).
 */
public class ChangeBiometricStatusInput extends BaseInput {

    /**
     * Nested in this class, so other code refers to it as
     * ChangeBiometricStatusInput.BiometricStatusType.
     */
    public enum BiometricStatusType {
        ACTIVATE,
        DEACTIVATE,
        ENROLL
    }

    private CredentialType biometricType;
    /**
     * Kept exactly as passed, since this class neither encodes nor decodes it; callers must supply
     * text that is already Base64.
     */
    private String base64Data;
    private BiometricStatusType biometricStatusType;

    public ChangeBiometricStatusInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, CredentialType biometricType, String base64Data, BiometricStatusType biometricStatusType) {
        super(version, extendedPropertiesList);
        this.biometricType = biometricType;
        this.base64Data = base64Data;
        this.biometricStatusType = biometricStatusType;
    }

    public String getBase64Data() {
        return base64Data;
    }

    public BiometricStatusType getBiometricStatusType() {
        return biometricStatusType;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    /**
     * Prints the three own fields, quoting only the Base64 string; BaseInput fields are left out.
     */
    @Override
    public String toString() {
        return "ChangeBiometricStatusInput{" +
                "biometricType=" + biometricType +
                ", base64Data='" + base64Data + '\'' +
                ", biometricStatusType=" + biometricStatusType +
                '}';
    }
}
