/*
 * Carries a party identifier and a phone number, split into its international dialing code and its
 * number, as a request body that Gson writes under PartyId, InternationalDialingCode and Number.
 */
package ca.com.melvono.celero.pbc.validateContact.validateMobile;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class ValidateMobileInput extends RequestObject implements Serializable {
    @SerializedName("PartyId")
    private String partyId;
    @SerializedName("InternationalDialingCode")
    private String internationalDialingCode;
    @SerializedName("Number")
    private String number;

    /**
     * The values are stored as given, and nothing here checks them for format or null.
     */
    public ValidateMobileInput(String partyId, String internationalDialingCode, String number) {
        this.partyId = partyId;
        this.internationalDialingCode = internationalDialingCode;
        this.number = number;
    }
}
