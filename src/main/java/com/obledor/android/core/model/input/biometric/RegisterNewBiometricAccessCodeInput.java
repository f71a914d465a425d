/*
 * Holds a security key, a device id and a CredentialType, all set once by the constructor with no
 * setters. The version argument goes to BaseInput as the component tag, and no header map is set.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class RegisterNewBiometricAccessCodeInput extends BaseInput {

    private String securityKey;
    private String deviceId;
    /**
     * An enum value, unlike the int credential type in DeleteBiometricAccessCodeInput; it can
     * still be null if the caller passes null.
     */
    private CredentialType credentialType;

    public RegisterNewBiometricAccessCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String securityKey, String deviceId, CredentialType credentialType) {
        super(version, extendedPropertiesList);
        this.securityKey = securityKey;
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    /**
     * Prints the three own fields, quoting the two strings, and omits the BaseInput fields.
     */
    @Override
    public String toString() {
        return "RegisterNewBiometricAccessCodeInput{" +
                "securityKey='" + securityKey + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", credentialType=" + credentialType +
                '}';
    }
}
