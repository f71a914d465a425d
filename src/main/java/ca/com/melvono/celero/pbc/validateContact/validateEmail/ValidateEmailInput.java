package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ValidateEmailInput extends RequestObject implements Serializable {
    @c_2("PartyId")
    private String partyId;
    @c_2("Email")
    private String email;

    /**
     * Both values are stored as given; null or empty values are not checked here.
     */
    public ValidateEmailInput(String partyId, String email) {
        this.partyId = partyId;
        this.email = email;
    }
}
