package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import c.f.c.y.SerializedName;

import java.io.Serializable;

public class EmailAnonymousTokenResponse implements Serializable {

    /**
     * There is no setter. emailAddress is set only through the "EmailAddress" mapping and is
     * otherwise null.
     */
    @SerializedName("EmailAddress")
    private String emailAddress;

    public EmailAnonymousTokenResponse() {}

    public String getEmailAddress() {
        return emailAddress;
    }

}
