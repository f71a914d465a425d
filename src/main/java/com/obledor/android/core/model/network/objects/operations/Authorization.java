/*
 * Holds whether an authorization was given, the alias value linked to it, and its creation date as
 * a raw string. Only the flag can be changed after deserialization.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Authorization implements Serializable {

    /**
     * A boxed Boolean that is null when the key is absent; test it with Boolean.TRUE.equals to
     * avoid unboxing null.
     */
    @SerializedName("AnAuthorization")
    private Boolean anAuthorization;

    @SerializedName("AuthorizationAliasValue")
    private String authorizationAliasValue;

    @SerializedName("AuthorizationCreationDate")
    private String authorizationCreationDate;

    public Boolean getAnAuthorization() {
        return anAuthorization;
    }

    public String getAuthorizationAliasValue() {
        return authorizationAliasValue;
    }

    public String getAuthorizationCreationDate() {
        return authorizationCreationDate;
    }

    public void setAnAuthorization(Boolean anAuthorization) {
        this.anAuthorization = anAuthorization;
    }
}
