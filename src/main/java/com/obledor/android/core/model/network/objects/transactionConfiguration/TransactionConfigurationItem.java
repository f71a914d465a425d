/*
 * Describes how one transaction is configured: whether it is enabled, which credential and
 * credential type it needs, and whether it may go to the cart, be scheduled or be stored and
 * forwarded. Gson fills it from JSON. It also implements Parcelable so Android components can pass
 * it between each other, and CREATOR rebuilds instances from a Parcel. Only credentialType can be
 * changed after construction.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionConfigurationItem implements Serializable, Parcelable {

    /**
     * Boxed Float that is null when the JSON omits it. It is written with writeValue, so a null
     * survives the parcel round trip.
     */
    @SerializedName("TransactionID")
    private Float transactionID;

    @SerializedName("ContactTransactionID")
    private Integer contactTransactionID;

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

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TransactionConfigurationItem(Parcel in) {
        // readValue returns Object, so each value is cast. The type tag that writeValue wrote
        // tells readValue what to build, and a null written there comes back as null.
        transactionID = (Float) in.readValue(Float.class.getClassLoader());
        contactTransactionID = (Integer) in.readValue(Integer.class.getClassLoader());
        enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Strings use readString, which pairs with writeString and also carries null.
        credential = in.readString();
        credentialType = in.readString();
        allowToCart = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowSchedule = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowToStoreAndForward = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Writes each field in declaration order. Adding or moving a field here without the same
     * change in the Parcel constructor would shift every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(transactionID);
        dest.writeValue(contactTransactionID);
        dest.writeValue(enable);
        dest.writeString(credential);
        dest.writeString(credentialType);
        dest.writeValue(allowToCart);
        dest.writeValue(allowSchedule);
        dest.writeValue(allowToStoreAndForward);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<TransactionConfigurationItem> CREATOR = new Creator<TransactionConfigurationItem>() {
        @Override
        public TransactionConfigurationItem createFromParcel(Parcel in) {
            return new TransactionConfigurationItem(in);
        }

        @Override
        public TransactionConfigurationItem[] newArray(int size) {
            return new TransactionConfigurationItem[size];
        }
    };

    public Float getTransactionID() {
        return transactionID;
    }

    public Integer getContactTransactionID() {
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

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }
}
