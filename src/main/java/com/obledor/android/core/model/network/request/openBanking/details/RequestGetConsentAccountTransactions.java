/*
 * Request body for listing an account's transactions under a consent: token, account, consent id,
 * bank id and name, plus a free-form map of string parameters. Gson writes the map as a nested
 * JSON object under "AccountTransactionParameters". The map is stored by reference, so changes the
 * caller makes to it later appear in the serialized body. Extended properties go to RequestObject.
 */
package com.obledor.android.core.model.network.request.openBanking.details;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RequestGetConsentAccountTransactions extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3744783952044428268L;

    @SerializedName("Token")
    private String token;
    @SerializedName("Account")
    private String account;
    @SerializedName("ConsentId")
    private String consentId;
    /**
     * Gson serializes a HashMap<String,String> as a JSON object, so an entry with key "k" and
     * value "v" becomes {"k":"v"}. HashMap guarantees no iteration order, so keys may appear in
     * any order.
     */
    @SerializedName("AccountTransactionParameters")
    private HashMap<String, String> accountTransactionParameters;
    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;

    public RequestGetConsentAccountTransactions(List<ExtendedPropertie> extendedProperties, String token, String account, String consentId, HashMap<String, String> accountTransactionParameters, Integer bankId, String bankName) {
        super(extendedProperties);
        this.token = token;
        this.account = account;
        this.consentId = consentId;
        this.accountTransactionParameters = accountTransactionParameters;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    /**
     * Returns the stored map itself, so edits made through it change this request.
     */
    public HashMap<String, String> getAccountTransactionParameters() {
        return accountTransactionParameters;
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
        // The map prints through HashMap.toString, e.g. accountTransactionParameters={k=v}, and a
        // null map prints as null.
        return "RequestGetConsentAccountTransactions{" +
                "token='" + token + '\'' +
                ", account='" + account + '\'' +
                ", consentId='" + consentId + '\'' +
                ", accountTransactionParameters=" + accountTransactionParameters +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
