/*
 * Holds the list of AuthCredential values for a two-factor step and hands the version, extended
 * properties and optional headers to BaseInput.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.HashMap;
import java.util.List;

public class TwoFactorAuthenticationInput extends BaseInput {

    /**
     * Kept as the same list object the caller passed, not a copy; getAuthCredentials returns that
     * object, so edits by either side are shared.
     */
    private List<AuthCredential> authCredentials;

    public TwoFactorAuthenticationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList);
        this.authCredentials = authCredentials;
    }

    public TwoFactorAuthenticationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList, headers);
        this.authCredentials = authCredentials;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, so two credentials a and b give
        // authCredentials=[a, b], each rendered by its own toString.
        return "TwoFactorAuthenticationInput{" +
                "authCredentials=" + authCredentials +
                '}';
    }
}
