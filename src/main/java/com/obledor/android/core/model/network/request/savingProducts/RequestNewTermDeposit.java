/*
 * Body that opens a new term deposit, built from a NewTermDepositInput. The constructor copies
 * thirteen values from the input, covering the funding account, amount and currency, start date,
 * length and its type, maturity type, rate, renewal and capitalization flags, monthly
 * reinforcement, and product id and description. The input's extended properties go to
 * RequestObject. Gson then writes each value under the key in its annotation. Some fields have
 * setters, while others, such as length, maturity type and the product details, are fixed after
 * construction.
 */
package com.obledor.android.core.model.network.request.savingProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestNewTermDeposit extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3706899307028005441L;

    /**
     * This account is the one the deposit draws on, sent under CurrentAccountNumber.
     */
    @SerializedName("CurrentAccountNumber")
    private String currentAccountNumber;
    /**
     * The amount is text, so its decimal and grouping format passes through unchanged.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * The date stays a string; nothing here parses or formats it, so the text must already be in
     * the form the server expects.
     */
    @SerializedName("BeginDate")
    private String beginDate;
    /**
     * The JSON key is exactly the text in the annotation. Renaming the Java field alone leaves the
     * key unchanged, while editing the annotation changes what the server receives.
     */
    @SerializedName("Lenght")
    private Integer lenght;
    /**
     * This type id qualifies how the lenght number is read, and it can only be set by the
     * constructor.
     */
    @SerializedName("LenghtTypeId")
    private String lenghtTypeId;
    /**
     * The maturity type has no setter and is fixed at construction.
     */
    @SerializedName("MaturityTypeId")
    private String maturityTypeId;
    /**
     * The rate is carried as text with no numeric checks or rounding.
     */
    @SerializedName("InterestRate")
    private String interestRate;
    /**
     * This flag is boxed, so it can be null as well as true or false, and it has no setter.
     */
    @SerializedName("AutoRenewal")
    private Boolean autoRenewal;
    /**
     * This flag is boxed too, so null passes through from the input, but unlike autoRenewal it can
     * be changed after construction.
     */
    @SerializedName("CapitalizeInterest")
    private Boolean capitalizeInterest;
    /**
     * This value is text and is fixed once the constructor copies it.
     */
    @SerializedName("MonthlyReinforcementValue")
    private String monthlyReinforcementValue;
    /**
     * The product id and description below are both set only from the input.
     */
    @SerializedName("TermDepositProductId")
    private String termDepositProductId;
    @SerializedName("TermDepositProductDescription")
    private String termDepositProductDescription;

    /**
     * The input must not be null, because the super call reads from it first and would throw
     * NullPointerException. Each of the thirteen values is read once, so reassigning the input's
     * fields later does not change this request.
     */
    public RequestNewTermDeposit(NewTermDepositInput input) {
        super(input.getExtendedProperties());
        this.currentAccountNumber = input.getCurrentAccountNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.beginDate = input.getBeginDate();
        this.lenght = input.getLenght();
        this.lenghtTypeId = input.getLenghtTypeId();
        this.maturityTypeId = input.getMaturityTypeId();
        this.interestRate = input.getInterestRate();
        this.autoRenewal = input.getAutoRenewal();
        this.capitalizeInterest = input.getCapitalizeInterest();
        this.monthlyReinforcementValue = input.getMonthlyReinforcementValue();
        this.termDepositProductId = input.getTermDepositProductId();
        this.termDepositProductDescription = input.getTermDepositProductDescription();
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public void setCurrentAccountNumber(String currentAccountNumber) {
        this.currentAccountNumber = currentAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Integer getLenght() {
        return lenght;
    }

    public String getLenghtTypeId() {
        return lenghtTypeId;
    }

    public String getMaturityTypeId() {
        return maturityTypeId;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public Boolean getAutoRenewal() {
        return autoRenewal;
    }

    public Boolean getCapitalizeInterest() {
        return capitalizeInterest;
    }

    public void setCapitalizeInterest(Boolean capitalizeInterest) {
        this.capitalizeInterest = capitalizeInterest;
    }

    public String getMonthlyReinforcementValue() {
        return monthlyReinforcementValue;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public String getTermDepositProductDescription() {
        return termDepositProductDescription;
    }

    @Override
    public String toString() {
        // Strings are quoted, while lenght and the two Boolean flags print bare, so a null number
        // or flag shows as null without quotes.
        return "RequestNewTermDeposit{" +
                "currentAccountNumber='" + currentAccountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", lenght=" + lenght +
                ", lenghtTypeId='" + lenghtTypeId + '\'' +
                ", maturityTypeId='" + maturityTypeId + '\'' +
                ", interestRate='" + interestRate + '\'' +
                ", autoRenewal=" + autoRenewal +
                ", capitalizeInterest=" + capitalizeInterest +
                ", monthlyReinforcementValue='" + monthlyReinforcementValue + '\'' +
                ", termDepositProductId='" + termDepositProductId + '\'' +
                ", termDepositProductDescription='" + termDepositProductDescription + '\'' +
                '}';
    }
}
