package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The e-mail address or mobile number a customer who forgot their username gives, to get a code
 * there and then the usernames registered with it.
 */
public class ValidateRecoverUsernameRequest implements Serializable {

    @SerializedName("Contact")
    private final String contact;

    public ValidateRecoverUsernameRequest(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }
}
