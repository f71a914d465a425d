/*
 * Holds one credential for a login request: the secret text, an optional positions string, a flag
 * telling whether the text is already encrypted, and the numeric access code type. The second
 * constructor derives that number from a CredentialType and then delegates to the first, so both
 * paths fill the same four fields.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;

/**
 * One credential given by the user (e.g. a password or a token) and its access code type.
 */
public class AuthCredential implements Serializable {

    @SerializedName("Password")
    private String password;

    @SerializedName("Positions")
    private String positions;

    /**
     * Has no setter, so the encrypted flag is fixed when the object is constructed.
     */
    @SerializedName("Encrypted")
    private boolean encrypted;

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    public AuthCredential(String password, String positions, boolean encrypted, Integer accessCodeTypeId) {
        this.password = password;
        this.positions = positions;
        this.encrypted = encrypted;
        this.accessCodeTypeId = accessCodeTypeId;
    }

    /**
     * A null credentialType yields a null accessCodeTypeId instead of throwing. Otherwise
     * getTypeId() supplies the number, boxed to Integer by the conditional expression.
     */
    public AuthCredential(String password, String positions, boolean encrypted, CredentialType credentialType) {
        this(password, positions, encrypted, credentialType != null ? credentialType.getTypeId() : null);
    }

    public String getPassword() {
        return password;
    }

    public String getPositions() {
        return positions;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public void setAccessCodeTypeId(Integer accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }
}
