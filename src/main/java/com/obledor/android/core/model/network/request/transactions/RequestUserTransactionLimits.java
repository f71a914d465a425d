/*
 * Asks for a user's transaction limits. A transaction id, a currency, an asset impact type id and
 * an account number are stored from the constructor and sent under the annotated keys, with the
 * extended properties kept by RequestObject.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserTransactionLimits extends RequestObject implements Serializable {

    private static final long serialVersionUID = -1400200012154442168L;

    /**
     * Here TransactionId is an Integer, whereas the authentication and SMS token requests send a
     * String under the same key. Values cannot be passed between these classes without conversion.
     */
    @SerializedName("TransactionId")
    private Integer transactionId;
    /**
     * Currency is a free string; no code check or case change happens before it is sent.
     */
    @SerializedName("Currency")
    private String currency;
    @SerializedName("AssetImpactTypeId")
    private Integer assetImpactTypeId;
    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Integer and String parameters alternate. Either the two Integers (transactionId and
     * assetImpactTypeId) or the two Strings (currency and accountNumber) can be swapped without a
     * compile error.
     */
    public RequestUserTransactionLimits(List<ExtendedPropertie> extendedProperties, Integer transactionId, String currency, Integer assetImpactTypeId, String accountNumber) {
        super(extendedProperties);
        this.transactionId = transactionId;
        this.currency = currency;
        this.assetImpactTypeId = assetImpactTypeId;
        this.accountNumber = accountNumber;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getAssetImpactTypeId() {
        return assetImpactTypeId;
    }

    public void setAssetImpactTypeId(Integer assetImpactTypeId) {
        this.assetImpactTypeId = assetImpactTypeId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestUserTransactionLimits{" +
                "transactionId=" + transactionId +
                ", currency='" + currency + '\'' +
                ", assetImpactTypeId=" + assetImpactTypeId +
                ", accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
