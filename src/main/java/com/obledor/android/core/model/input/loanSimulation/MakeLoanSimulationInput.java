/*
 * Gathers every value of a loan simulation: loan type, currency, product and account, then amount,
 * duration and payment frequency, then the interest-only period, the collateral, initial and
 * balloon payments, the start date and a payment index. The two constructors assign the same
 * thirteen fields in the same order, and the second also passes headers to BaseInput. There are
 * getters but no setters. The ids and counts are boxed Integers, so any of them may be null.
 */
package com.obledor.android.core.model.input.loanSimulation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Loan values to simulate. Amounts and dates are kept as the strings the request sends.
 */
public class MakeLoanSimulationInput extends BaseInput {

    /**
     * Any new field must be added by hand to both constructors, to a getter and to toString, since
     * each of them lists all thirteen fields explicitly.
     */
    private Integer loanTypeId;
    private String currencyId;
    private Integer productId;
    private String accountNumber;
    /**
     * loanAmount, collateralValue, initialPayment and balloonPayment are strings, so a caller that
     * compares or adds them must parse them first; no parsing happens here.
     */
    private String loanAmount;
    /**
     * The class sets no unit or range for loanDuration, paymentFrequency or
     * interestOnlyPeriodDuration, and they are stored and returned as given.
     */
    private Integer loanDuration;
    private Integer paymentFrequency;
    private Integer interestOnlyPeriodDuration;
    private String collateralValue;
    private String initialPayment;
    private String balloonPayment;
    private String startDate;
    /**
     * A boxed Integer like the other ids, so its getter returns a null index as null.
     */
    private Integer currentPaymentIndex;

    /**
     * With fifteen parameters and many of the same type side by side, swapping two arguments still
     * compiles; for example, loanAmount and collateralValue are both Strings, so exchanging them
     * goes unnoticed.
     */
    public MakeLoanSimulationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer loanTypeId, String currencyId, Integer productId, String accountNumber, String loanAmount, Integer loanDuration, Integer paymentFrequency, Integer interestOnlyPeriodDuration, String collateralValue, String initialPayment, String balloonPayment, String startDate, Integer currentPaymentIndex) {
        super(version, extendedPropertiesList);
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

    /**
     * Identical to the first constructor after the super call, except that headers go to the
     * three-argument BaseInput constructor. A change to one constructor's assignments has to be
     * mirrored in the other.
     */
    public MakeLoanSimulationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer loanTypeId, String currencyId, Integer productId, String accountNumber, String loanAmount, Integer loanDuration, Integer paymentFrequency, Integer interestOnlyPeriodDuration, String collateralValue, String initialPayment, String balloonPayment, String startDate, Integer currentPaymentIndex) {
        super(version, extendedPropertiesList, headers);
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

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBalloonPayment() {
        return balloonPayment;
    }

    public String getCollateralValue() {
        return collateralValue;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public Integer getCurrentPaymentIndex() {
        return currentPaymentIndex;
    }

    public String getInitialPayment() {
        return initialPayment;
    }

    public Integer getInterestOnlyPeriodDuration() {
        return interestOnlyPeriodDuration;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public Integer getLoanDuration() {
        return loanDuration;
    }

    public Integer getLoanTypeId() {
        return loanTypeId;
    }

    public Integer getPaymentFrequency() {
        return paymentFrequency;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Strings are quoted and Integers are not, so a null amount shows as loanAmount='null' while a
     * null duration shows as loanDuration=null.
     */
    @Override
    public String toString() {
        return "MakeLoanSimulationInput{" +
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
