/*
 * Request body that describes a loan through thirteen values, each sent as JSON under the key in
 * its annotation, next to the extended properties handed to RequestObject. One constructor sets
 * all of them at once. Afterwards only some have setters, so interestOnlyPeriodDuration,
 * collateralValue, initialPayment and balloonPayment can only be read once the object is built.
 * Money amounts and the start date are kept as strings, so their format is whatever the caller
 * supplies, and this class performs no checks or conversions on any value.
 */
package com.obledor.android.core.model.network.request.loans.loanSimulation;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoanSimulation extends RequestObject implements Serializable {

    /**
     * Java serialization version id; it must stay the same for serialized instances to load again.
     */
    private static final long serialVersionUID = 1291928208850471312L;

    @SerializedName("LoanTypeId")
    private Integer loanTypeId;
    /**
     * Held as a String while loanTypeId and productId are Integers, so Gson sends it as a JSON
     * string.
     */
    @SerializedName("CurrencyId")
    private String currencyId;
    @SerializedName("ProductId")
    private Integer productId;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Kept as a String, so Gson sends the amount exactly as given, with no rounding or number
     * formatting by this class; collateralValue, initialPayment and balloonPayment are handled the
     * same way.
     */
    @SerializedName("LoanAmount")
    private String loanAmount;
    /**
     * Boxed Integers here and below may be null; under Gson's default settings a null field is
     * left out of the JSON instead of being sent as null.
     */
    @SerializedName("LoanDuration")
    private Integer loanDuration;
    @SerializedName("PaymentFrequency")
    private Integer paymentFrequency;
    /**
     * Has a getter but no setter, like the three amounts after it, so these four values are fixed
     * by the constructor.
     */
    @SerializedName("InterestOnlyPeriodDuration")
    private Integer interestOnlyPeriodDuration;
    @SerializedName("CollateralValue")
    private String collateralValue;
    @SerializedName("InitialPayment")
    private String initialPayment;
    @SerializedName("BalloonPayment")
    private String balloonPayment;
    /**
     * A plain String; this class applies no date format or validation, so the caller decides its
     * layout.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("CurrentPaymentIndex")
    private Integer currentPaymentIndex;

    /**
     * Parameters follow field order after the extended properties. With thirteen adjacent values
     * of only two types, swapping two Integers or two Strings still compiles, so match each
     * argument to its position.
     */
    public RequestLoanSimulation(List<ExtendedPropertie> extendedProperties, Integer loanTypeId, String currencyId, Integer productId, String accountNumber, String loanAmount, Integer loanDuration, Integer paymentFrequency, Integer interestOnlyPeriodDuration, String collateralValue, String initialPayment, String balloonPayment, String startDate, Integer currentPaymentIndex) {
        super(extendedProperties);
        this.loanTypeId = loanTypeId;
        this.currencyId = currencyId;
        this.productId = productId;
        this.accountNumber = accountNumber;
        this.loanAmount = loanAmount;
        this.loanDuration = loanDuration;
        this.paymentFrequency = paymentFrequency;
        this.interestOnlyPeriodDuration = interestOnlyPeriodDuration;
        this.collateralValue = collateralValue;
        this.initialPayment = initialPayment;
        this.balloonPayment = balloonPayment;
        this.startDate = startDate;
        this.currentPaymentIndex = currentPaymentIndex;
    }

    public Integer getLoanTypeId() {
        return loanTypeId;
    }

    public void setLoanTypeId(Integer loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public Integer getLoanDuration() {
        return loanDuration;
    }

    public void setLoanDuration(Integer loanDuration) {
        this.loanDuration = loanDuration;
    }

    public Integer getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(Integer paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public Integer getInterestOnlyPeriodDuration() {
        return interestOnlyPeriodDuration;
    }

    public String getCollateralValue() {
        return collateralValue;
    }

    public String getInitialPayment() {
        return initialPayment;
    }

    public String getBalloonPayment() {
        return balloonPayment;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getCurrentPaymentIndex() {
        return currentPaymentIndex;
    }

    public void setCurrentPaymentIndex(Integer currentPaymentIndex) {
        this.currentPaymentIndex = currentPaymentIndex;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, numbers bare and strings in single quotes, for
        // example loanDuration=12 and loanAmount='1000'; whatever the superclass holds is not
        // included.
        return "RequestLoanSimulation{" +
                "loanTypeId=" + loanTypeId +
                ", currencyId='" + currencyId + '\'' +
                ", productId=" + productId +
                ", accountNumber='" + accountNumber + '\'' +
                ", loanAmount='" + loanAmount + '\'' +
                ", loanDuration=" + loanDuration +
                ", paymentFrequency=" + paymentFrequency +
                ", interestOnlyPeriodDuration=" + interestOnlyPeriodDuration +
                ", collateralValue='" + collateralValue + '\'' +
                ", initialPayment='" + initialPayment + '\'' +
                ", balloonPayment='" + balloonPayment + '\'' +
                ", startDate='" + startDate + '\'' +
                ", currentPaymentIndex=" + currentPaymentIndex +
                '}';
    }
}
