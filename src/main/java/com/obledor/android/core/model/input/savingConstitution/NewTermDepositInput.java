/*
 * Collects the terms of a new term deposit: product id and description, source account, amount,
 * length and its type, maturity type, renewal and capitalization flags, begin date, interest rate
 * and monthly reinforcement. It extends BaseTransactionInput, so after the super call each
 * constructor passes the currency to setCurrency instead of keeping it here. Amounts, rates and
 * dates are stored as strings exactly as given, with no parsing or range checks.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Term deposit to open from a current account. Currency, operation id, deferred date and the
 * workflow data are held by BaseTransactionInput.
 */
public class NewTermDepositInput extends BaseTransactionInput {

    private String termDepositProductId;
    private String termDepositProductDescription;
    private String currentAccountNumber;
    /**
     * Text, not a number: whatever format the caller supplies is kept and returned unchanged by
     * getAmount.
     */
    private String amount;
    /**
     * A boxed Integer stored with no check, so null, zero or negative values pass through
     * unchanged.
     */
    private Integer lenght;
    private String lenghtTypeId;
    private String maturityTypeId;
    /**
     * autoRenewal and capitalizeInterest are Boolean objects, so each accepts null as well as true
     * and false.
     */
    private Boolean autoRenewal;
    /**
     * The begin date is a string in whatever format the caller uses, and nothing here validates
     * it.
     */
    private String beginDate;
    private Boolean capitalizeInterest;
    /**
     * The rate is kept as text, so "3.5" stays the string "3.5" and no numeric conversion happens
     * here.
     */
    private String interestRate;
    private String monthlyReinforcementValue;

    /**
     * Argument order matters: currency sits between amount and lenght among other Strings, so
     * swapping amount and currency still compiles.
     */
    public NewTermDepositInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String termDepositProductId, String termDepositProductDescription, String currentAccountNumber, String amount, String currency, Integer lenght, String lenghtTypeId, String maturityTypeId, Boolean autoRenewal, String beginDate, Boolean capitalizeInterest, String interestRate, String monthlyReinforcementValue) {
        super(version, extendedPropertiesList);
        this.termDepositProductId = termDepositProductId;
        this.termDepositProductDescription = termDepositProductDescription;
        this.currentAccountNumber = currentAccountNumber;
        this.amount = amount;
        // Currency goes to BaseTransactionInput through its setter, which Java only allows after
        // super() has built the base part.
        setCurrency(currency);
        this.lenght = lenght;
        this.lenghtTypeId = lenghtTypeId;
        this.maturityTypeId = maturityTypeId;
        this.autoRenewal = autoRenewal;
        this.beginDate = beginDate;
        this.capitalizeInterest = capitalizeInterest;
        this.interestRate = interestRate;
        this.monthlyReinforcementValue = monthlyReinforcementValue;
    }

    /**
     * Same as the first constructor, except that it also passes a header map to the super
     * constructor.
     */
    public NewTermDepositInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String termDepositProductId, String termDepositProductDescription, String currentAccountNumber, String amount, String currency, Integer lenght, String lenghtTypeId, String maturityTypeId, Boolean autoRenewal, String beginDate, Boolean capitalizeInterest, String interestRate, String monthlyReinforcementValue) {
        super(version, extendedPropertiesList, headers);
        this.termDepositProductId = termDepositProductId;
        this.termDepositProductDescription = termDepositProductDescription;
        this.currentAccountNumber = currentAccountNumber;
        this.amount = amount;
        setCurrency(currency);
        this.lenght = lenght;
        this.lenghtTypeId = lenghtTypeId;
        this.maturityTypeId = maturityTypeId;
        this.autoRenewal = autoRenewal;
        this.beginDate = beginDate;
        this.capitalizeInterest = capitalizeInterest;
        this.interestRate = interestRate;
        this.monthlyReinforcementValue = monthlyReinforcementValue;
    }

    public String getAmount() {
        return amount;
    }

    public Boolean getAutoRenewal() {
        return autoRenewal;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public Boolean getCapitalizeInterest() {
        return capitalizeInterest;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public String getInterestRate() {
        return interestRate;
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

    public String getMonthlyReinforcementValue() {
        return monthlyReinforcementValue;
    }

    public String getTermDepositProductDescription() {
        return termDepositProductDescription;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class, so currency and any other
        // BaseTransactionInput values do not appear in the output.
        return "NewTermDepositInput{" +
                "termDepositProductId='" + termDepositProductId + '\'' +
                ", termDepositProductDescription='" + termDepositProductDescription + '\'' +
                ", currentAccountNumber='" + currentAccountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", lenght=" + lenght +
                ", lenghtTypeId='" + lenghtTypeId + '\'' +
                ", maturityTypeId='" + maturityTypeId + '\'' +
                ", autoRenewal=" + autoRenewal +
                ", beginDate='" + beginDate + '\'' +
                ", capitalizeInterest=" + capitalizeInterest +
                ", interestRate='" + interestRate + '\'' +
                ", monthlyReinforcementValue='" + monthlyReinforcementValue + '\'' +
                '}';
    }
}
