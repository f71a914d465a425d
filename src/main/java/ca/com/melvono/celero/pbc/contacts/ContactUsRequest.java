/*
 * Request body for the contact form. Gson writes each field under the PascalCase key given in its
 * SerializedName. With the no-argument constructor the strings stay null and contactMethod stays
 * 0. Serializable allows it to go through Java serialization.
 */
package ca.com.melvono.celero.pbc.contacts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ContactUsRequest extends RequestObject implements Serializable {

    @SerializedName("FirstName")
    protected String firstName ;

    @SerializedName("LastName")
    protected String lastName ;

    @SerializedName("Email")
    protected String email ;

    @SerializedName("Phone")
    protected String phone;

    @SerializedName("ContactReason")
    protected String contactReason;

    @SerializedName("MessageContent")
    protected String messageContent;

    @SerializedName("ContactMethod")
    protected int contactMethod ;

    public ContactUsRequest() {
    }

    public ContactUsRequest(String firstName, String lastName, String email, String phone, String contactReason, String messageContent, int contactMethod) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.contactReason = contactReason;
        this.messageContent = messageContent;
        this.contactMethod = contactMethod;
    }
}
