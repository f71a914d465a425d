/*
 * Request value for a user's transaction limits, keyed by transaction id, currency, asset impact
 * type id and account number; all four are set once in a constructor and exposed only through
 * getters.
 */
package com.obledor.android.core.model.input.transactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class UserTransactionLimitsInput extends BaseInput {

    /**
     * The ids are boxed Integers, so a caller may leave either one null; toString then prints the
     * word null.
     */
    private Integer transactionId;
    private String currency;
    private Integer assetImpactTypeId;
    private String accountNumber;

    /**
     * Without headers; the constructor below is the same but also hands headers to BaseInput.
     */
    public UserTransactionLimitsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer transactionId, String currency, Integer assetImpactTypeId, String accountNumber) {
        super(version, extendedPropertiesList);
        this.transactionId = transactionId;
        this.currency = currency;
        this.assetImpactTypeId = assetImpactTypeId;
        this.accountNumber = accountNumber;
    }

    public UserTransactionLimitsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer transactionId, String currency, Integer assetImpactTypeId, String accountNumber) {
        super(version, extendedPropertiesList, headers);
        this.transactionId = transactionId;
        this.currency = currency;
        this.assetImpactTypeId = assetImpactTypeId;
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getAssetImpactTypeId() {
        return assetImpactTypeId;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    /**
     * Covers only this class's four fields; version, extended properties and headers from
     * BaseInput are not shown.
     */
    @Override
    public String toString() {
        return "UserTransactionLimitsInput{" +
                "transactionId=" + transactionId +
                ", currency='" + currency + '\'' +
                ", assetImpactTypeId=" + assetImpactTypeId +
                ", accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
