/*
 * Pairs a contact id and number with a name, mapped to the JSON keys ContactID, ContactNumber and
 * Name. The constructor sets all three, and afterwards only the name can be changed, so the id and
 * number stay fixed for the object's life.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialBankingCrossContacts implements Serializable {

    @SerializedName("ContactID")
    private String contactID;

    @SerializedName("ContactNumber")
    private String contactNumber;

    @SerializedName("Name")
    private String name;

    public SocialBankingCrossContacts(String contactID, String contactNumber, String name) {
        this.contactID = contactID;
        this.contactNumber = contactNumber;
        this.name = name;
    }

    public String getContactID() {
        return contactID;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
