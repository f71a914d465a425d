package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionConfigurationItem implements Serializable {

    @SerializedName("TransactionID")
    private Float transactionID;

    @SerializedName("ContactTransactionID")
    private int contactTransactionID;

    @SerializedName("Enable")
    private Boolean enable;

    @SerializedName("Credential")
    private String credential;

    @SerializedName("CredentialType")
    private String credentialType;

    @SerializedName("AllowToCart")
    private Boolean allowToCart;

    @SerializedName("AllowSchedule")
    private Boolean allowSchedule;

    @SerializedName("AllowToStoreAndForward")
    private Boolean allowToStoreAndForward;

    public Float getTransactionID() {
        return transactionID;
    }

    public int getContactTransactionID() {
        return contactTransactionID;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getCredential() {
        return credential;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public Boolean getAllowToCart() {
        return allowToCart;
    }

    public Boolean getAllowSchedule() {
        return allowSchedule;
    }

    public Boolean getAllowToStoreAndForward() {
        return allowToStoreAndForward;
    }

    public void setTransactionID(Float transactionID) {
        this.transactionID = transactionID;
    }

    public void setContactTransactionID(int contactTransactionID) {
        this.contactTransactionID = contactTransactionID;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public void setAllowToCart(Boolean allowToCart) {
        this.allowToCart = allowToCart;
    }

    public void setAllowSchedule(Boolean allowSchedule) {
        this.allowSchedule = allowSchedule;
    }

    public void setAllowToStoreAndForward(Boolean allowToStoreAndForward) {
        this.allowToStoreAndForward = allowToStoreAndForward;
    }
}
