/*
 * Holds one auto-deposit entry as read by Gson, with each field filled from the capitalized JSON
 * key in its annotation. The adapter shows the account description, contact description and
 * status. The fragment counts entries by status and deletes an entry by its id. Implementing
 * Serializable allows an entry to be stored in a Bundle.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseListContact implements Serializable {

    /**
     * This value is sent to the presenter when the entry is deleted.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("Contact")
    private String contact;

    @SerializedName("ContactType")
    private String contactType;

    @SerializedName("Account")
    private String account;

    @SerializedName("AccountDescription")
    private String accountDescription;

    /**
     * Compared without regard to case against ACTIVE and PENDING; if the key is missing it stays
     * null, and the fragment's status count then throws.
     */
    @SerializedName("Status")
    private String status;

    @SerializedName("ContactDescription")
    private String contactDescription;

    public String getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getContactType() {
        return contactType;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getContactDescription() {
        return contactDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }
}
