/*
 * One saved e-Transfer contact as the server returns it, filled by Gson through its annotated
 * fields and read only through getters.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContactsResponse implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private String id;

    @SerializedName("PreferredLanguage")
    private String preferredLanguage;

    /**
     * Each entry is one address of this contact; Gson leaves the field null if the JSON has no
     * Contacts key.
     */
    @SerializedName("Contacts")
    private List<ItemContact> contacts;

    @SerializedName("SecretQuestion")
    private String secretQuestion;


    public List<ItemContact> getContacts() {
        return contacts;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }
}
