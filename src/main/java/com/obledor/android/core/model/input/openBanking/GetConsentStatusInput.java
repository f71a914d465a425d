/*
 * Holds a token, a consent id and a bank id and name for a consent status check. They are set once
 * by the single constructor, which passes version and extended properties to BaseInput and takes
 * no headers.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class GetConsentStatusInput extends BaseInput {

    private String token;
    private String consentId;
    /**
     * Unlike the Integer bankId of the other open banking inputs, this one is a String, so
     * toString quotes it.
     */
    private String bankId;
    private String bankName;

    /**
     * All four trailing arguments are String, so their order must be kept: token, consentId,
     * bankId, bankName.
     */
    public GetConsentStatusInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String token, String consentId, String bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.token = token;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getConsentId() {
        return consentId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "GetConsentStatusInput{" +
                "token='" + token + '\'' +
                ", consentId='" + consentId + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
