/*
 * Names a bank for the open banking URL request by its id, its name and its corporation id. The
 * values come either as three separate arguments or are read from a SourceBank. Constructors that
 * take a headers map pass it on to BaseInput, and the rest use BaseInput's two-argument form or
 * its no-argument one. Implementing Serializable lets instances go through Java serialization.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetUrlOpenBankingInput extends BaseInput implements Serializable {

    /**
     * Kept as Integer although the constructors and setters take int, so any value set through an
     * int parameter is autoboxed and is never null.
     */
    private Integer bankId;

    private String bankName;

    private Integer corporationId;

    /**
     * No super call, so BaseInput's no-argument constructor runs and no version, properties or
     * headers are passed to it.
     */
    public GetUrlOpenBankingInput(int bankId, String bankName, int corporationId) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.corporationId = corporationId;
    }

    public GetUrlOpenBankingInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, int bankId, String bankName, int corporationId) {
        super(version, extendedPropertiesList);
        this.bankId = bankId;
        this.bankName = bankName;
        this.corporationId = corporationId;
    }

    /**
     * Copies the three values out of sourceBank once, at construction, so later changes to that
     * SourceBank are not seen here; a null sourceBank throws NullPointerException.
     */
    public GetUrlOpenBankingInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, SourceBank sourceBank) {
        super(version, extendedPropertiesList);
        this.bankId = sourceBank.getId();
        this.bankName = sourceBank.getName();
        this.corporationId = sourceBank.getCorporationId();
    }

    public GetUrlOpenBankingInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, int bankId, String bankName, int corporationId) {
        super(version, extendedPropertiesList, headers);
        this.bankId = bankId;
        this.bankName = bankName;
        this.corporationId = corporationId;
    }

    public GetUrlOpenBankingInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, SourceBank sourceBank) {
        super(version, extendedPropertiesList, headers);
        this.bankId = sourceBank.getId();
        this.bankName = sourceBank.getName();
        this.corporationId = sourceBank.getCorporationId();
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public Integer getCorporationId() {
        return corporationId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCorporationId(int corporationId) {
        this.corporationId = corporationId;
    }

    /**
     * String values are quoted and numbers are bare. For example, bank id 7, name Test and
     * corporation id 3 print as GetUrlOpenBankingInput{bankId=7, bankName='Test',
     * corporationId=3}.
     */
    @Override
    public String toString() {
        return "GetUrlOpenBankingInput{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", corporationId=" + corporationId +
                '}';
    }
}
