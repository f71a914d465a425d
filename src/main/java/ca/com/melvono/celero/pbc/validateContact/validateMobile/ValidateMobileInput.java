package ca.com.melvono.celero.pbc.validateContact.validateMobile;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ValidateMobileInput extends RequestObject implements Serializable {
    @c_2("PartyId")
    private String partyId;
    @c_2("InternationalDialingCode")
    private String internationalDialingCode;
    @c_2("Number")
    private String number;

    /**
     * All three values are stored as given; null or empty values are not checked here.
     */
    public ValidateMobileInput(String partyId, String internationalDialingCode, String number) {
        this.partyId = partyId;
        this.internationalDialingCode = internationalDialingCode;
        this.number = number;
    }
}
