/*
 * Carries one credential type. It calls the no-argument BaseOutput constructor implicitly, so all
 * shared fields stay null.
 */
package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * The credential type used by default for biometric login.
 */
public class DefaultBiometricLoginOutput extends BaseOutput implements Serializable {

    private CredentialType credentialType;

    /**
     * The type is stored as given, so null is kept as null.
     */
    public DefaultBiometricLoginOutput(CredentialType credentialType) {
        this.credentialType = credentialType;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }
}
