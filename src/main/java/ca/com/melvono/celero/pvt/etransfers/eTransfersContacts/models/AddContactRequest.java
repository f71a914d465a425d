/*
 * Request body for adding or editing an e-Transfer contact; Gson maps each field to the JSON key
 * named in its annotation.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddContactRequest implements Serializable {
    @SerializedName("ContactId")
    private String contactId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Mail")
    private String mail;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("PreferredLanguage")
    private String preferredLanguage;
    @SerializedName("NotificationMethod")
    private Integer notificationMethod;
    @SerializedName("SecretQuestion")
    private String secretQuestion;
    @SerializedName("Answer")
    private String answer;

    /**
     * Fields are set only here, and there are no getters or setters, so once built the object is
     * read only through serialization.
     */
    public AddContactRequest(String contactId, String name, String mail, String mobileNumber, String preferredLanguage, Integer notificationMethod, String secretQuestion, String answer) {
        this.contactId = contactId;
        this.name = name;
        this.mail = mail;
        this.mobileNumber = mobileNumber;
        this.preferredLanguage = preferredLanguage;
        this.notificationMethod = notificationMethod;
        this.secretQuestion = secretQuestion;
        this.answer = answer;
    }


}
