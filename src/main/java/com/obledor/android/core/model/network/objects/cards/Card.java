/*
 * Holds one payment card as described by the service: identifiers, the accounts it is tied to,
 * product name, status code, embossed text, amounts, dates and a usage count. Gson fills each
 * field from its PascalCase key, amounts and dates stay strings, and the status and count are
 * Integer wrappers. Only part of the fields have setters, so the rest are set only by
 * deserialization.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("CardNumber")
    private String cardNumber;

    /**
     * The card account and the current account are two separate links, and only the current
     * account number has a setter.
     */
    @SerializedName("CardAccountNumber")
    private String cardAccountNumber;

    @SerializedName("CurrentAccountNumber")
    private String currentAccountNumber;

    @SerializedName("CardProductName")
    private String cardProductName;

    /**
     * The status arrives as a bare Integer code and is passed through unchanged. It is null when
     * the key is absent.
     */
    @SerializedName("CardStatus")
    private Integer cardStatus;

    @SerializedName("Embossing")
    private String embossing;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Balance")
    private String balance;

    /**
     * The field avaibleBalance, with its getter and setter, binds to the JSON key
     * "AvailableBalance", so renaming the Java field leaves the wire format unchanged as long as
     * the annotation stays.
     */
    @SerializedName("AvailableBalance")
    private String avaibleBalance;

    @SerializedName("CreditLimit")
    private String creditLimit;

    @SerializedName("StatementsValue")
    private String statementsValue;

    /**
     * All four dates are kept as the strings received, so comparing them as strings orders them in
     * time only if their format puts the year first.
     */
    @SerializedName("ExpirationDate")
    private String expirationDate;

    @SerializedName("IssueDate")
    private String issueDate;

    @SerializedName("LastUseDate")
    private String lastUseDate;

    @SerializedName("SituationDate")
    private String situationDate;

    @SerializedName("UsedTimesCount")
    private Integer usedTimesCount;

    public String getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public String getCardProductName() {
        return cardProductName;
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public String getEmbossing() {
        return embossing;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getStatementsValue() {
        return statementsValue;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLastUseDate() {
        return lastUseDate;
    }

    public String getSituationDate() {
        return situationDate;
    }

    public Integer getUsedTimesCount() {
        return usedTimesCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrentAccountNumber(String currentAccountNumber) {
        this.currentAccountNumber = currentAccountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setAvaibleBalance(String avaibleBalance) {
        this.avaibleBalance = avaibleBalance;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }
}
