/*
 * Account movement read from JSON by Gson, each field matched to the key named in its
 * SerializedName. Dates and amounts stay as strings here, with no parsing. The class is
 * Serializable, so instances can travel in an Intent or Bundle.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class AccountTransaction implements Serializable {

    @SerializedName("AccountTransactionId")
    private String accountTransactionId;

    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;

    /**
     * Raw text from the JSON; no date parsing takes place in this class.
     */
    @SerializedName("DateTime")
    private String dateTime;

    @SerializedName("ValueDateTime")
    private String valueDateTime;

    @SerializedName("Description")
    private String description;

    /**
     * Amount and running balance are held as strings, so arithmetic needs parsing first, for
     * example into a BigDecimal from value.
     */
    @SerializedName("Value")
    private String value;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("Currency")
    private String currency;

    /**
     * Stays null when the JSON has no ExtendedProperties key, since Gson leaves absent fields at
     * their default.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public String getAccountTransactionId() {
        return accountTransactionId;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getValueDateTime() {
        return valueDateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    /**
     * Six fields here can be overwritten after parsing; the id and both date fields have getters
     * only.
     */
    public void setTransactionalAccountNumber(String transactionalAccountNumber) {
        this.transactionalAccountNumber = transactionalAccountNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }
}
