/*
 * Describes one step of a login's credential chain: the credential types asked for, the level they
 * belong to, whether the step is required, and whether a further level follows and is required. It
 * can be built whole through the five-argument constructor, or started at level 1 with the
 * no-argument constructor and then filled in through the setters. The level has no setter, so it
 * stays fixed after construction.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;
import java.util.List;

/**
 * The credential types asked together at one authentication level of the login.
 */
public class LoginWorkflowCredentialType implements Serializable {

    private List<CredentialType> credentialTypes;
    /**
     * No range check is made on the value passed to the full constructor, so 0 or a negative level
     * is stored as given.
     */
    private int authenticationLevel;
    private boolean mandatory;
    private boolean hasNextAuthenticationLevel;
    private boolean nextAuthenticationMandatory;

    /**
     * A first-level credential type; the credential types and flags are set afterwards.
     */
    public LoginWorkflowCredentialType() {
        // The other fields keep Java defaults: credentialTypes is null and the three flags are
        // false until their setters are called.
        this.authenticationLevel = 1;
    }

    public LoginWorkflowCredentialType(List<CredentialType> credentialTypes, int authenticationLevel, boolean mandatory, boolean hasNextAuthenticationLevel, boolean nextAuthenticationMandatory) {
        this.credentialTypes = credentialTypes;
        this.authenticationLevel = authenticationLevel;
        this.mandatory = mandatory;
        this.hasNextAuthenticationLevel = hasNextAuthenticationLevel;
        this.nextAuthenticationMandatory = nextAuthenticationMandatory;
    }

    public List<CredentialType> getCredentialTypes() {
        return credentialTypes;
    }

    public int getAuthenticationLevel() {
        return authenticationLevel;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean hasNextAuthenticationLevel() {
        return hasNextAuthenticationLevel;
    }

    public void setCredentialTypes(List<CredentialType> credentialTypes) {
        this.credentialTypes = credentialTypes;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setHasNextAuthenticationLevel(boolean hasNextAuthenticationLevel) {
        this.hasNextAuthenticationLevel = hasNextAuthenticationLevel;
    }

    public void setNextAuthenticationMandatory(boolean nextAuthenticationMandatory) {
        this.nextAuthenticationMandatory = nextAuthenticationMandatory;
    }
}
