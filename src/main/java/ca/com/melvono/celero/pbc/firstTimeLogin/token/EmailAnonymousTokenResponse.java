/*
 * Gson maps the email-token response into this payload; emailAddress comes from the EmailAddress
 * JSON key and stays null when that key is absent.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailAnonymousTokenResponse implements Serializable {

    @SerializedName("EmailAddress")
    private String emailAddress;

    public EmailAnonymousTokenResponse() {}

    public String getEmailAddress() {
        return emailAddress;
    }

}
