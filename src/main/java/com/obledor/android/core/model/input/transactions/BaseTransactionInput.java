/*
 * Transaction fields come in two ways: the widest constructor fills the identifying and
 * descriptive data, while account, currency and the workflow values (credential type, token,
 * favourite, operation id) are written later through setters. Those setters are called either by
 * subclass constructors, as the transfer inputs do for account and currency, or by the workflow
 * before sending. Nothing is validated here, and every field stays null until something sets it.
 * Getters return the stored references as they are.
 */
package com.obledor.android.core.model.input.transactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Input of a transaction run through the transaction workflow. Besides the BaseInput fields it
 * holds the transaction's own data (account, currency, schedule, texts, deferred date) and what
 * the workflow adds before sending it: the credential type and token that authorise it, the
 * favourite it came from, the operation id and the cart being edited.
 */
public class BaseTransactionInput extends BaseInput {

    /**
     * Held as text here, unlike the int or Integer transaction ids of the other inputs.
     */
    private String transactionId;
    private String hostName;
    private ScheduleInput scheduleInput;
    private String description;
    private String reference;
    private String note;
    /**
     * Date the transaction is deferred to (store and forward); null sends it at once.
     */
    private Date storeAndForwardDate;
    /**
     * Not set by any constructor; subclasses call setAccountNumber from theirs, because the field
     * is private to this class.
     */
    private String accountNumber;
    private String currency;
    /**
     * credentialType and tokenValue are set only through their setters, never by a constructor, so
     * they stay null on a freshly built input.
     */
    private String credentialType;
    private String tokenValue;
    private String favoriteId;
    private String operationId;
    private String editCartId;

    /**
     * Leaves every field null and relies on BaseInput's no-argument constructor for the base
     * state.
     */
    public BaseTransactionInput() {
    }

    /**
     * Version and extended properties only; no headers are passed to BaseInput.
     */
    public BaseTransactionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList) {
        super(version, extendedPropertiesList);
    }

    public BaseTransactionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers) {
        super(version, extendedPropertiesList, headers);
    }

    /**
     * Fills the transaction's own data in one call; account, currency and the workflow fields
     * still need their setters afterwards.
     */
    public BaseTransactionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String transactionId,
                                String hostName, ScheduleInput scheduleInput, String description, String reference,
                                String note, Date storeAndForwardDate) {
        super(version, extendedPropertiesList, headers);
        this.transactionId = transactionId;
        this.hostName = hostName;
        this.scheduleInput = scheduleInput;
        this.description = description;
        this.reference = reference;
        this.note = note;
        this.storeAndForwardDate = storeAndForwardDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getEditCartId() {
        return editCartId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getReference() {
        return reference;
    }

    public ScheduleInput getScheduleInput() {
        return scheduleInput;
    }

    public Date getStoreAndForwardDate() {
        return storeAndForwardDate;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Called from subclass constructors as well as by outside code; it simply overwrites the
     * stored value.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setScheduleInput(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    /**
     * Passing null clears a previously set date.
     */
    public void setStoreAndForwardDate(Date storeAndForwardDate) {
        this.storeAndForwardDate = storeAndForwardDate;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    /**
     * Builds the text from this class's fields only, without BaseInput's; nulls print as null and
     * the Date uses its default toString format.
     */
    @Override
    public String toString() {
        // The token is left out.
        return "BaseTransactionInput{" +
                "transactionId='" + transactionId + '\'' +
                ", hostName='" + hostName + '\'' +
                ", scheduleInput=" + scheduleInput +
                ", description='" + description + '\'' +
                ", reference='" + reference + '\'' +
                ", note='" + note + '\'' +
                ", storeAndForwardDate=" + storeAndForwardDate +
                ", accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", credentialType='" + credentialType + '\'' +
                ", favoriteId='" + favoriteId + '\'' +
                ", operationId='" + operationId + '\'' +
                ", editCartId='" + editCartId + '\'' +
                '}';
    }
}
