/*
 * Starts a password recovery for a username, carrying the list of authentication credentials that
 * goes with it. Version and extended properties are handled by BaseInput.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.List;

public class PasswordRecoveryPresenterInput extends BaseInput {

    private String username;
    /**
     * The constructor keeps the caller's list reference without making a copy, so later changes to
     * that list show through getAuthCredentials.
     */
    private List<AuthCredential> authCredentials;

    public PasswordRecoveryPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String username, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Prints the whole credential list through its own toString, so whatever AuthCredential prints
     * ends up in any log of this object.
     */
    @Override
    public String toString() {
        return "PasswordRecoveryPresenterInput{" +
                "username='" + username + '\'' +
                ", authCredentials=" + authCredentials +
                '}';
    }
}
