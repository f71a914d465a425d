/*
 * Holds seven request values for a single transaction lookup: a token, the account, transaction,
 * request and consent ids as strings, and the bank's Integer id and name. They are set only by one
 * of two constructors, which differ only in whether a header map goes to BaseInput, and are read
 * back through plain getters.
 */
package com.obledor.android.core.model.input.openBanking.details;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * One transaction of an account reached through an open banking consent.
 */
public class GetConsentAccountTransactionDetailsInput extends BaseInput {

    private String token;
    private String account;
    private String transactionId;
    private String requestId;
    private String consentId;
    private Integer bankId;
    private String bankName;

    /**
     * The five leading String arguments share a type, so the order token, account, transactionId,
     * requestId, consentId must be kept; a swap compiles and silently stores the wrong values.
     */
    public GetConsentAccountTransactionDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String token, String account, String transactionId, String requestId, String consentId, Integer bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.token = token;
        this.account = account;
        this.transactionId = transactionId;
        this.requestId = requestId;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    /**
     * Makes the same field assignments as the first constructor, with headers handed to the
     * three-argument BaseInput constructor.
     */
    public GetConsentAccountTransactionDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String token, String account, String transactionId, String requestId, String consentId, Integer bankId, String bankName) {
        super(version, extendedPropertiesList, headers);
        this.token = token;
        this.account = account;
        this.transactionId = transactionId;
        this.requestId = requestId;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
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

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        // Every string field is quoted and bankId is not, so a null string shows as 'null' while a
        // null bankId shows as bare null.
        return "GetConsentAccountTransactionDetailsInput{" +
                "token='" + token + '\'' +
                ", account='" + account + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", consentId='" + consentId + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
