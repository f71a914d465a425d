/*
 * Holds the access-code type that a transaction credential uses, read by Gson from AccessCodeType.
 * Because it is a primitive int, it reads 0 when the key is missing.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionCredential implements Serializable {

    @SerializedName("AccessCodeType")
    private int accessCodeType;

    public int getAccessCodeType() {
        return accessCodeType;
    }

    public void setAccessCodeType(int accessCodeType) {
        this.accessCodeType = accessCodeType;
    }
}
