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

    public String getIdentityValue() {
        return identityValue;
    }

    public String getIdentityKey() {
        return identityKey;
    }
}
