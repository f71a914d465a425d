/*
 * Carries the saving terms nested under an account's "SavingAccountDetail" key, mapped field by
 * field by Gson. Dates and the interest rate stay as unparsed strings, and the flag and day count
 * use wrapper types that remain null when their keys are absent.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Saving details of an account.
 */
public class SavingAccountDetail implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("BeginDate")
    private String beginDate;

    /**
     * The next maturity date and the settlement days have no setter, so these two are filled only
     * by deserialization.
     */
    @SerializedName("NextMaturityDate")
    private String nextMaturityDate;

    @SerializedName("InterestRate")
    private String interestRate;

    @SerializedName("CapitalizeInterest")
    private Boolean capitalizeInterest;

    @SerializedName("SettlementDays")
    private Integer settlementDays;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getNextMaturityDate() {
        return nextMaturityDate;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public Boolean getCapitalizeInterest() {
        return capitalizeInterest;
    }

    public Integer getSettlementDays() {
        return settlementDays;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setCapitalizeInterest(Boolean capitalizeInterest) {
        this.capitalizeInterest = capitalizeInterest;
    }
}
