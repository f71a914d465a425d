/*
 * Holds one interest-rate tier that Gson fills from JSON keys such as MinAmount and Rate: an
 * amount range, a term range with its units, the rate, and display text. Only the two description
 * fields can be changed after parsing. toString passes the amounts, term text and rate to
 * OpenAccountUtils, so the object can be shown as text directly.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import com.google.gson.annotations.SerializedName;

import ca.com.melvono.celero.utils.OpenAccountUtils;

import java.io.Serializable;

public class InterestRate implements Serializable {

    /**
     * Bounds and rate are boxed types, so a key missing from the JSON leaves the field null rather
     * than zero; callers must check before unboxing.
     */
    @SerializedName("MaxAmount")
    private Double maxAmount;

    @SerializedName("MaxTerm")
    private Integer maxTerm;

    @SerializedName("MinAmount")
    private Double minAmount;

    @SerializedName("MinTerm")
    private Integer minTerm;

    @SerializedName("Rate")
    private Double rate;

    @SerializedName("RateDescription")
    private String rateDescription;

    @SerializedName("RateId")
    private String rateId;

    @SerializedName("TermDescription")
    private String termDescription;

    @SerializedName("TermUnits")
    private String termUnits;

    public Double getMaxAmount() {
        return maxAmount;
    }

    public Integer getMaxTerm() {
        return maxTerm;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public Integer getMinTerm() {
        return minTerm;
    }

    public Double getRate() {
        return rate;
    }

    public String getRateDescription() {
        return rateDescription;
    }

    public String getRateId() {
        return rateId;
    }

    public String getTermDescription() {
        return termDescription;
    }

    public String getTermUnits() {
        return termUnits;
    }

    public void setRateDescription(String rateDescription) {
        this.rateDescription = rateDescription;
    }

    /**
     * toString reads termDescription, so replacing it here changes the text the object shows.
     */
    public void setTermDescription(String termDescription) {
        this.termDescription = termDescription;
    }

    @Override
    public String toString() {
        // Leaves out rateDescription, termUnits and the term bounds, so two tiers that differ only
        // in those fields print the same.
        return OpenAccountUtils.formatInterestRateString(minAmount, maxAmount, termDescription, rate);
    }
}
