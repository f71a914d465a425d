/*
 * Holds a consent id with the Integer id and name of its bank. They are set once by the single
 * constructor, which passes version and extended properties to BaseInput and takes no headers.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class InsertUserConsentInput extends BaseInput {

    private String consentId;
    private Integer bankId;
    private String bankName;

    public InsertUserConsentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String consentId, Integer bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getConsentId() {
        return consentId;
    }

    @Override
    public String toString() {
        // For consent c1 at bank 5 named B this prints InsertUserConsentInput{consentId='c1',
        // bankId=5, bankName='B'}.
        return "InsertUserConsentInput{" +
                "consentId='" + consentId + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
