/*
 * Request body listing the consent ids to delete for one bank, together with a token. Gson writes
 * these as "Token", "Consents" (a JSON array of strings), "BankId" and "BankName". The constructor
 * takes no extended properties and passes null to RequestObject.
 */
package com.obledor.android.core.model.network.request.openBankingConnect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteConsent extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4239593217492028484L;

    @SerializedName("Token")
    private String token;
    /**
     * Gson writes the list as a JSON array in list order, so two ids c1 and c2 give ["c1","c2"].
     * An empty list gives [], while a null list is omitted under Gson's default settings. The list
     * is held by reference.
     */
    @SerializedName("Consents")
    private List<String> consents;
    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;

    public RequestDeleteConsent(String token, List<String> consents, Integer bankId, String bankName) {
        super(null);
        this.token = token;
        this.consents = consents;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getConsents() {
        return consents;
    }

    public void setConsents(List<String> consents) {
        this.consents = consents;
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
        // consents prints through List.toString, e.g. consents=[c1, c2].
        return "RequestDeleteConsent{" +
                "token='" + token + '\'' +
                ", consents=" + consents +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
