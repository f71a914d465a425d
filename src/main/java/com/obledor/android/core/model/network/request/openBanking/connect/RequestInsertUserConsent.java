/*
 * Request body recording a consent id against a bank, which Gson sends as "ConsentId", "BankId"
 * (an Integer here) and "BankName"; extended properties are forwarded to RequestObject. Every
 * field can be changed through its setter after construction, so Gson serializes whatever values
 * were set last.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestInsertUserConsent extends RequestObject implements Serializable {

    private static final long serialVersionUID = 774721271355455674L;

    @SerializedName("ConsentId")
    private String consentId;
    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;

    /**
     * Arguments are stored without null checks, and a null bankId stays null rather than being
     * defaulted to 0.
     */
    public RequestInsertUserConsent(List<ExtendedPropertie> extendedProperties, String consentId, Integer bankId, String bankName) {
        super(extendedProperties);
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        // For consentId "c1", bankId 12 and bankName "B" this returns
        // RequestInsertUserConsent{consentId='c1', bankId=12, bankName='B'}.
        return "RequestInsertUserConsent{" +
                "consentId='" + consentId + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
