package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way of identifying the user in a password recovery (e.g. by e-mail): its type id, value and key.
 */
public class RecoverDataItem implements Serializable {

    @SerializedName("IdentityTypeId")
    private int identityTypeId;

    @SerializedName("IdentityValue")
    private String identityValue;

    @SerializedName("IdentityKey")
    private String identityKey;

    public RecoverDataItem(int identityTypeId, String identityValue, String identityKey) {
        this.identityTypeId = identityTypeId;
        this.identityValue = identityValue;
        this.identityKey = identityKey;
    }

    public int getIdentityTypeId() {
        return identityTypeId;
    }

    public String getIdentityValue() {
        return identityValue;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setIdentityValue(String identityValue) {
        this.identityValue = identityValue;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }
}
