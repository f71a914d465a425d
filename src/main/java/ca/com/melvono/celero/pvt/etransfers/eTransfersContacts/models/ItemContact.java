/*
 * One address of a contact: its value, a type string compared against EMAIL_TYPE or SMS_TYPE, and
 * an active flag.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemContact implements Serializable {
    public static final String EMAIL_TYPE = "EMAIL";
    public static final String SMS_TYPE = "SMS";

    @SerializedName("Contact")
    private String contact;

    @SerializedName("Type")
    private String type;

    @SerializedName("Active")
    private Boolean active;

    public String getContact() {
        return contact;
    }

    public String getType() {
        return type;
    }

    /**
     * Boolean wrapper, so it is null when the JSON has no Active key.
     */
    public Boolean isActive() {
        return active;
    }
}
