/*
 * Pairs an authentication id with its AuthenticationData, both bound by Gson to keys of the same
 * names. The id is read-only, while the data object can be replaced.
 */
package com.obledor.android.core.model.network.objects.devicesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;

import java.io.Serializable;

public class Credential implements Serializable {

    @SerializedName("AuthenticationId")
    private String authenticationId;

    @SerializedName("AuthenticationData")
    private AuthenticationData authenticationData;

    public String getAuthenticationId() {
        return authenticationId;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData) {
        this.authenticationData = authenticationData;
    }
}
