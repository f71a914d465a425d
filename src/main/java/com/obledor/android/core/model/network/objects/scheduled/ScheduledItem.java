/*
 * Holds one scheduled transfer as Gson reads it from JSON: source and destination accounts,
 * beneficiary, amount with currency, dates, recurrence ids and a list of extended properties.
 * Amounts, dates and recurrence ids are kept as Strings exactly as received, so no parsing or
 * formatting happens here. Most fields have setters, but the two account ids and the two
 * recurrence ids do not, so they keep the values Gson wrote.
 */
package com.obledor.android.core.model.network.objects.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class ScheduledItem implements Serializable {

    /**
     * Primitive int, so an item whose JSON has no ScheduledId reads as 0 rather than null.
     */
    @SerializedName("ScheduledId")
    private int scheduledId;

    @SerializedName("AccountId")
    private String accountId;

    @SerializedName("DestinationAccountId")
    private String destinationAccountId;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    /**
     * Boxed Boolean that is null when the JSON omits BankInternal, so callers that unbox it must
     * check for null first.
     */
    @SerializedName("BankInternal")
    private Boolean bankInternal;

    /**
     * Amount is kept as text, so any arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Description")
    private String description;

    /**
     * Date, BeginDate and EndDate are plain Strings, and their format is whatever the server
     * sends.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("BeginDate")
    private String beginDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * Both recurrence ids are Strings despite their names, so compare them as text, not as
     * numbers.
     */
    @SerializedName("RecurrenceStatusId")
    private String recurrenceStatusId;

    @SerializedName("RecurrenceTypeId")
    private String recurrenceTypeId;

    /**
     * Null when the JSON has no ExtendedProperties; the getter returns this same list, not a copy.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public int getScheduledId() {
        return scheduledId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDestinationAccountId() {
        return destinationAccountId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public Boolean getBankInternal() {
        return bankInternal;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRecurrenceStatusId() {
        return recurrenceStatusId;
    }

    public String getRecurrenceTypeId() {
        return recurrenceTypeId;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setScheduledId(int scheduledId) {
        this.scheduledId = scheduledId;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBankInternal(Boolean bankInternal) {
        this.bankInternal = bankInternal;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }
}
