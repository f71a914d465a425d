/*
 * Request body that carries only a list of AuthCredential entries under the JSON key
 * AuthCredentials, next to the extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestTwoFactorAuthentication extends RequestObject implements Serializable {

    private static final long serialVersionUID = 697576724681571892L;

    /**
     * The list is stored by reference in both the constructor and the setter, so a caller that
     * keeps it and edits it changes this request too; an empty list serializes as an empty JSON
     * array.
     */
    @SerializedName("AuthCredentials")
    private List<AuthCredential> authCredentials;

    public RequestTwoFactorAuthentication(List<ExtendedPropertie> extendedProperties, List<AuthCredential> authCredentials) {
        super(extendedProperties);
        this.authCredentials = authCredentials;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    @Override
    public String toString() {
        // The output depends on the list's own toString, for example authCredentials=[] for an
        // empty ArrayList.
        return "RequestTwoFactorAuthentication{" +
                "authCredentials=" + authCredentials +
                '}';
    }
}
