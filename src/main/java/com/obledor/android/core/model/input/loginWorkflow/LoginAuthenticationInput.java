/*
 * Carries the data of one login authentication request: a username, a list of credentials, the
 * selected credential type and two boolean flags. These sit beside the version, extended
 * properties and headers that BaseInput holds. The three constructors differ only in what they
 * hand to BaseInput. Every field also has a setter, so a caller can build one instance and then
 * change single values before using it.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;

import java.util.HashMap;
import java.util.List;

public class LoginAuthenticationInput extends BaseInput {

    private String username;
    /**
     * Stored by reference exactly as passed or set, null included, so later changes the caller
     * makes to that same list show up here too.
     */
    private List<AuthCredential> authCredentials;
    private LoginWorkflowCredentialType selectedWorkflowCredentialType;
    /**
     * Primitive flags, so unlike the reference fields above they always hold true or false and can
     * never be null.
     */
    private boolean avoidNonMandatoryCredentials;
    private boolean resendSmsToken;

    /**
     * Full form: version, extended properties and headers are all passed to BaseInput unchanged.
     */
    public LoginAuthenticationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        super(version, extendedPropertiesList, headers);
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Has no explicit super call, so Java runs BaseInput's no-argument constructor, and whatever
     * version, properties or headers end up set come from BaseInput alone.
     */
    public LoginAuthenticationInput(String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Headers only: version and extended properties are passed to BaseInput as null, so a caller
     * that needs either of them must use the first constructor.
     */
    public LoginAuthenticationInput(HashMap<String, String> headers, String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        super(null, null, headers);
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public LoginWorkflowCredentialType getSelectedWorkflowCredentialType() {
        return selectedWorkflowCredentialType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAvoidNonMandatoryCredentials() {
        return avoidNonMandatoryCredentials;
    }

    public boolean isResendSmsToken() {
        return resendSmsToken;
    }

    /**
     * Replaces the stored list reference; it does not copy or merge the new list with the old one.
     */
    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public void setAvoidNonMandatoryCredentials(boolean avoidNonMandatoryCredentials) {
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
    }

    public void setResendSmsToken(boolean resendSmsToken) {
        this.resendSmsToken = resendSmsToken;
    }

    public void setSelectedWorkflowCredentialType(LoginWorkflowCredentialType selectedWorkflowCredentialType) {
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
