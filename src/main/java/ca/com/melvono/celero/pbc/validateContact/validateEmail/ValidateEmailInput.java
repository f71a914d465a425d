/*
 * Carries a party identifier and an email address as a request body, which Gson writes under the
 * JSON keys PartyId and Email.
 */
package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ValidateEmailInput extends RequestObject implements Serializable {
    @SerializedName("PartyId")
    private String partyId;
    @SerializedName("Email")
    private String email;

    public ValidateEmailInput(String partyId, String email) {
        this.partyId = partyId;
        this.email = email;
    }
}
