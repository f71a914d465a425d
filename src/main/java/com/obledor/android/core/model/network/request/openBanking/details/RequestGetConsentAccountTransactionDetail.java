/*
 * Request body addressing one transaction within an account under a consent: a token, the account,
 * a transaction id, a request id, the consent id and the bank as Integer id plus name. Gson writes
 * each field under its capitalised key. The constructor takes all seven values by position after
 * the extended properties, and most of them are Strings, so swapping two String arguments such as
 * account and transactionId compiles but sends the wrong values. Every field has a getter and a
 * setter, and none is validated.
 */
package com.obledor.android.core.model.network.request.openBanking.details;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetConsentAccountTransactionDetail extends RequestObject implements Serializable {

    private static final long serialVersionUID = 92347687666188219L;

    @SerializedName("Token")
    private String token;
    @SerializedName("Account")
    private String account;
    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("RequestId")
    private String requestId;
    @SerializedName("ConsentId")
    private String consentId;
    /**
     * bankId is the only non-String field here and may be null.
     */
    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;

    /**
     * Argument order is token, account, transactionId, requestId, consentId, bankId, bankName.
     * Only bankId differs in type, so the compiler catches no mix-up among the other six.
     */
    public RequestGetConsentAccountTransactionDetail(List<ExtendedPropertie> extendedProperties, String token, String account, String transactionId, String requestId, String consentId, Integer bankId, String bankName) {
        super(extendedProperties);
        this.token = token;
        this.account = account;
        this.transactionId = transactionId;
        this.requestId = requestId;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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
        // All seven fields are printed in declaration order, with strings quoted and bankId bare,
        // ending for example with bankId=4, bankName='B'}.
        return "RequestGetConsentAccountTransactionDetail{" +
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
