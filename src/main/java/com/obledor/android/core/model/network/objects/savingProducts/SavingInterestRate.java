/*
 * Holds one row of a saving rate table as read from JSON: two day counts, two value strings and
 * the interest rate text, each bound to its key by a Gson annotation and exposed through getters
 * and setters.
 */
package com.obledor.android.core.model.network.objects.savingProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingInterestRate implements Serializable {

    private static final long serialVersionUID = 5786859250435524503L;

    /**
     * Day counts are Integer wrappers and are null when the key is missing, so check them before
     * unboxing.
     */
    @SerializedName("NumberOfDaysForm")
    private Integer numberOfDaysForm;
    @SerializedName("NumberOfDaysAt")
    private Integer numberOfDaysAt;
    /**
     * Values and the rate stay as text in whatever format the JSON carries; comparing or computing
     * with them needs parsing, for instance turning "2.5" into a number.
     */
    @SerializedName("ValueForm")
    private String valueForm;
    @SerializedName("ValueAt")
    private String valueAt;
    @SerializedName("InterestRate")
    private String interestRate;

    /**
     * Arguments follow field order: the two day counts, then the two values, then the rate.
     */
    public SavingInterestRate(Integer numberOfDaysForm, Integer numberOfDaysAt, String valueForm, String valueAt, String interestRate) {
        this.numberOfDaysForm = numberOfDaysForm;
        this.numberOfDaysAt = numberOfDaysAt;
        this.valueForm = valueForm;
        this.valueAt = valueAt;
        this.interestRate = interestRate;
    }

    public Integer getNumberOfDaysForm() {
        return numberOfDaysForm;
    }

    public void setNumberOfDaysForm(Integer numberOfDaysForm) {
        this.numberOfDaysForm = numberOfDaysForm;
    }

    public Integer getNumberOfDaysAt() {
        return numberOfDaysAt;
    }

    public void setNumberOfDaysAt(Integer numberOfDaysAt) {
        this.numberOfDaysAt = numberOfDaysAt;
    }

    public String getValueForm() {
        return valueForm;
    }

    public void setValueForm(String valueForm) {
        this.valueForm = valueForm;
    }

    public String getValueAt() {
        return valueAt;
    }

    public void setValueAt(String valueAt) {
        this.valueAt = valueAt;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    @Override
    public String toString() {
        return "SavingInterestRate{" +
                "numberOfDaysForm=" + numberOfDaysForm +
                ", numberOfDaysAt=" + numberOfDaysAt +
                ", valueForm='" + valueForm + '\'' +
                ", valueAt='" + valueAt + '\'' +
                ", interestRate='" + interestRate + '\'' +
                '}';
    }
}
