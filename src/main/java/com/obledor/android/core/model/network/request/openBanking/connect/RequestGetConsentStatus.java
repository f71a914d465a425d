/*
 * Request body for a consent status query: a token, a consent id, and the bank given by id and by
 * name, each mapped by Gson to a capitalised JSON key. Unlike RequestGetBank and
 * RequestInsertUserConsent, bankId here is a String, so callers holding an Integer id must convert
 * it before construction. Extended properties pass through to RequestObject.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetConsentStatus extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3253803751608904280L;

    @SerializedName("Token")
    private String token;
    @SerializedName("ConsentId")
    private String consentId;
    @SerializedName("BankId")
    private String bankId;
    @SerializedName("BankName")
    private String bankName;

    /**
     * All four values are stored as given, and none is checked for null or empty.
     */
    public RequestGetConsentStatus(List<ExtendedPropertie> extendedProperties, String token, String consentId, String bankId, String bankName) {
        super(extendedProperties);
        this.token = token;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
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
        // toString quotes token, consentId and bankName but prints bankId bare, e.g.
        // RequestGetConsentStatus{token='t', consentId='c1', bankId=7, bankName='B'}.
        return "RequestGetConsentStatus{" +
                "token='" + token + '\'' +
                ", consentId='" + consentId + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
