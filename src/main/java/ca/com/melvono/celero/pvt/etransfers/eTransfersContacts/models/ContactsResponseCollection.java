/*
 * One page of contacts from the server, together with its paging values.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsResponseCollection {

    @SerializedName("ContactsResponses")
    private List<ContactsResponse> contactsResponses;
    @SerializedName("Count")
    private Integer count;
    @SerializedName("Index")
    private Integer index;
    @SerializedName("HasMorePages")
    private Boolean hasMorePages;

    public List<ContactsResponse> getContactsResponses() {
        return contactsResponses;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Returns the wrapper as read, so it is null when the key is absent, and unboxing it in a
     * condition would then throw.
     */
    public Boolean hasMorePages() {
        return hasMorePages;
    }
}
