/*
 * Request body for the contact-validation endpoints, serialized by Gson under the key in each
 * @SerializedName. Whether the token is present decides which success callback
 * ValidateContactModel fires.
 */
package ca.com.melvono.celero.pbc.validateContact;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ValidateContactRequest extends RequestObject implements Serializable {

    @SerializedName("Contact")
    private String contact;

    /**
     * Holds a ContactType code, 0 for PHONE and 1 for EMAIL; it has no setter, so it is fixed at
     * construction.
     */
    @SerializedName("ContactMethod")
    private int contactMethod;

    @SerializedName("InternationalDialingCode")
    private String internationalDialingCode;

    @SerializedName("Token")
    private String token;

    /**
     * Leaves token null, so ValidateContactModel reports the reply through
     * onValidateContactSuccess.
     */
    public ValidateContactRequest(int contactMethod, String internationalDialingCode, String contact) {
        this.contactMethod = contactMethod;
        this.internationalDialingCode = internationalDialingCode;
        this.contact = contact;
    }

    /**
     * Passing any non-null token, the empty string included, makes the reply arrive through
     * onValidateCodeSuccess instead.
     */
    public ValidateContactRequest(int contactMethod, String internationalDialingCode, String contact, String token) {
        this.contactMethod = contactMethod;
        this.internationalDialingCode = internationalDialingCode;
        this.contact = contact;
        this.token = token;
    }

    public String getContact() {
        return contact;
    }

    public int getContactMethod() {
        return contactMethod;
    }

    public String getInternationalDialingCode() {
        return internationalDialingCode;
    }

    public String getToken() {
        return token;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setInternationalDialingCode(String idd) {
        this.internationalDialingCode = idd;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
