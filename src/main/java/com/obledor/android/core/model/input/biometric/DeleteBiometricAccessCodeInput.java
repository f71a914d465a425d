/*
 * Holds a device id and an int credential type, both set once by the constructor. The version
 * argument becomes BaseInput's component tag, and no headers are set.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class DeleteBiometricAccessCodeInput extends BaseInput {

    private String deviceId;
    /**
     * A plain int, unlike the CredentialType used by RegisterNewBiometricAccessCodeInput, so it
     * can never be null and toString prints the raw number.
     */
    private int credentialType;

    public DeleteBiometricAccessCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String deviceId, int credentialType) {
        super(version, extendedPropertiesList);
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    public int getCredentialType() {
        return credentialType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Prints both of its own fields; BaseInput fields are omitted.
     */
    @Override
    public String toString() {
        return "DeleteBiometricAccessCodeInput{" +
                "deviceId='" + deviceId + '\'' +
                ", credentialType=" + credentialType +
                '}';
    }
}
