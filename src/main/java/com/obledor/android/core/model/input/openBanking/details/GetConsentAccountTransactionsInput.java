/*
 * Holds a token, an account, a consent id, a map of string parameters and a bank's Integer id and
 * name for a transaction list request. The two constructors assign the same fields and differ only
 * in whether a header map goes to BaseInput; the getters return the stored values.
 */
package com.obledor.android.core.model.input.openBanking.details;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Transactions of an account reached through an open banking consent; the parameters are sent as
 * given.
 */
public class GetConsentAccountTransactionsInput extends BaseInput {

    private String token;
    private String account;
    private String consentId;
    /**
     * The caller's HashMap is kept by reference and returned as is by its getter, so entries added
     * or removed later are seen here. Null and empty maps are accepted.
     */
    private HashMap<String, String> accountTransactionParameters;
    private Integer bankId;
    private String bankName;

    /**
     * The three leading String arguments must stay in the order token, account, consentId, since a
     * swap still compiles.
     */
    public GetConsentAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String token, String account, String consentId, HashMap<String, String> accountTransactionParameters, Integer bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.token = token;
        this.account = account;
        this.consentId = consentId;
        this.accountTransactionParameters = accountTransactionParameters;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public GetConsentAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String token, String account, String consentId, HashMap<String, String> accountTransactionParameters, Integer bankId, String bankName) {
        super(version, extendedPropertiesList, headers);
        this.token = token;
        this.account = account;
        this.consentId = consentId;
        this.accountTransactionParameters = accountTransactionParameters;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public HashMap<String, String> getAccountTransactionParameters() {
        return accountTransactionParameters;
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

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The map prints through HashMap.toString, so one entry k to v gives
        // accountTransactionParameters={k=v}; with several entries the order follows the hash
        // table, not insertion.
        return "GetConsentAccountTransactionsInput{" +
                "token='" + token + '\'' +
                ", account='" + account + '\'' +
                ", consentId='" + consentId + '\'' +
                ", accountTransactionParameters=" + accountTransactionParameters +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
