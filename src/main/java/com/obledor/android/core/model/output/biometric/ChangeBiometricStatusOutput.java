package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * Result of turning a biometric credential on or off: whether it is now active, and its token.
 */
public class ChangeBiometricStatusOutput extends BaseOutput implements Serializable {

    private boolean active;
    private String token;
    private CredentialType credentialType;

    /**
     * A null active flag counts as not active.
     */
    public ChangeBiometricStatusOutput(Boolean active, String token, CredentialType credentialType) {
        this.active = Boolean.TRUE.equals(active);
        this.token = token;
        this.credentialType = credentialType;
    }

    public boolean isActive() {
        return active;
    }

    public String getToken() {
        return token;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }
}
