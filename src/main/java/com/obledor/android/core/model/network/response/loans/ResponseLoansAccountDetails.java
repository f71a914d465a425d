/*
 * Maps a loan-details JSON reply for Gson: the outer class pairs ResponseObject's common reply
 * fields with a "Result" object. Its inner class carries seventeen loan attributes read from
 * PascalCase JSON keys. Values pass in through the constructor, the setters or Gson and come out
 * through the getters unchanged; nothing is computed, converted or checked. Amounts and rates are
 * boxed Double, counts are boxed Integer, and every date and identifier is a plain String, so any
 * of them can be null and date parsing is left to callers.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoansAccountDetails extends ResponseObject implements Serializable {

    /**
     * Leave this unchanged unless serialized forms from older builds may be discarded, because a
     * mismatch makes them fail on read.
     */
    private static final long serialVersionUID = 7640121187065604171L;
    /**
     * May be null, because getResult and setResult pass it through exactly as stored.
     */
    @SerializedName("Result")
    private ResponseCreditAccountDetailsResult result;

    /**
     * Forwards the common reply fields to ResponseObject unchanged and keeps result as given.
     */
    public ResponseLoansAccountDetails(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String resultMessage, ResponseCreditAccountDetailsResult result) {
        super(error, apiMessages, status, metaInfo, resultMessage);
        this.result = result;
    }

    public ResponseCreditAccountDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseCreditAccountDetailsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLoansAccountDetails{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class: code outside needs an enclosing ResponseLoansAccountDetails to
     * create it (outer.new ResponseCreditAccountDetailsResult(...)). Java serialization also
     * writes that enclosing object, which is why the outer class must stay Serializable.
     */
    public class ResponseCreditAccountDetailsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 652588452213238245L;

        @SerializedName("LoanId")
        private String loanId;

        /**
         * This is a boxed Double, so a missing amount can be null rather than 0.0, and unboxing
         * it, as in double v = getStartingValue(), throws NullPointerException when it is null.
         */
        @SerializedName("StartingValue")
        private Double startingValue;

        /**
         * No unit or scale is applied here; the number is kept exactly as received.
         */
        @SerializedName("Rate")
        private Double rate;

        /**
         * Dates are kept as raw strings with no parsing or format check, so a malformed date goes
         * unnoticed until a caller parses it.
         */
        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("EndDate")
        private String endDate;

        @SerializedName("NextPaymentDate")
        private String nextPaymentDate;

        @SerializedName("NextPaymentValue")
        private Double nextPaymentValue;

        @SerializedName("LastPaymentDate")
        private String lastPaymentDate;

        @SerializedName("IrregularCapital")
        private Double irregularCapital;

        @SerializedName("UnpaidInterest")
        private Double unpaidInterest;

        @SerializedName("RemainingBalance")
        private Double remainingBalance;

        /**
         * This is held as a Double while loanDuration and totalPayments are Integer, so comparing
         * them needs a conversion; for example, intValue() turns 3.0 into 3.
         */
        @SerializedName("CurrentPaymentIndex")
        private Double currentPaymentIndex;

        /**
         * This is a boxed Integer, null when not supplied, and unboxing a null throws
         * NullPointerException.
         */
        @SerializedName("LoanDuration")
        private Integer loanDuration;

        @SerializedName("TotalPayments")
        private Integer totalPayments;

        /**
         * Identifier strings are stored verbatim; nothing here checks them against a known set of
         * values.
         */
        @SerializedName("CurrencyId")
        private String currencyId;

        @SerializedName("LoanTypeId")
        private String loanTypeId;

        @SerializedName("LoanProductId")
        private String loanProductId;

        /**
         * Takes extendedProperties for ResponseResultObject, then the seventeen loan values in
         * field order. Seven of them are Double and eight are String, so swapping two neighbours
         * of the same type, such as startDate and endDate, still compiles and silently stores the
         * wrong values.
         */
        public ResponseCreditAccountDetailsResult(List<ExtendedPropertie> extendedProperties, String loanId, Double startingValue, Double rate, String startDate, String endDate, String nextPaymentDate, Double nextPaymentValue, String lastPaymentDate, Double irregularCapital, Double unpaidInterest, Double remainingBalance, Double currentPaymentIndex, Integer loanDuration, Integer totalPayments, String currencyId, String loanTypeId, String loanProductId) {
            super(extendedProperties);
            this.loanId = loanId;
            this.startingValue = startingValue;
            this.rate = rate;
            this.startDate = startDate;
            this.endDate = endDate;
            this.nextPaymentDate = nextPaymentDate;
            this.nextPaymentValue = nextPaymentValue;
            this.lastPaymentDate = lastPaymentDate;
            this.irregularCapital = irregularCapital;
            this.unpaidInterest = unpaidInterest;
            this.remainingBalance = remainingBalance;
            this.currentPaymentIndex = currentPaymentIndex;
            this.loanDuration = loanDuration;
            this.totalPayments = totalPayments;
            this.currencyId = currencyId;
            this.loanTypeId = loanTypeId;
            this.loanProductId = loanProductId;
        }

        /**
         * The getters and setters below are in alphabetical order, not field order, and each one
         * passes its value through with no validation.
         */
        public String getCurrencyId() {
            return currencyId;
        }

        public Double getCurrentPaymentIndex() {
            return currentPaymentIndex;
        }

        public String getEndDate() {
            return endDate;
        }

        public Double getIrregularCapital() {
            return irregularCapital;
        }

        public String getLastPaymentDate() {
            return lastPaymentDate;
        }

        public Integer getLoanDuration() {
            return loanDuration;
        }

        public String getLoanId() {
            return loanId;
        }

        public String getLoanProductId() {
            return loanProductId;
        }

        public String getLoanTypeId() {
            return loanTypeId;
        }

        public String getNextPaymentDate() {
            return nextPaymentDate;
        }

        public Double getNextPaymentValue() {
            return nextPaymentValue;
        }

        public Double getRate() {
            return rate;
        }

        public Double getRemainingBalance() {
            return remainingBalance;
        }

        public String getStartDate() {
            return startDate;
        }

        public Double getStartingValue() {
            return startingValue;
        }

        public Integer getTotalPayments() {
            return totalPayments;
        }

        public Double getUnpaidInterest() {
            return unpaidInterest;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setCurrentPaymentIndex(Double currentPaymentIndex) {
            this.currentPaymentIndex = currentPaymentIndex;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIrregularCapital(Double irregularCapital) {
            this.irregularCapital = irregularCapital;
        }

        public void setLastPaymentDate(String lastPaymentDate) {
            this.lastPaymentDate = lastPaymentDate;
        }

        public void setLoanDuration(Integer loanDuration) {
            this.loanDuration = loanDuration;
        }

        public void setLoanId(String loanId) {
            this.loanId = loanId;
        }

        public void setLoanProductId(String loanProductId) {
            this.loanProductId = loanProductId;
        }

        public void setLoanTypeId(String loanTypeId) {
            this.loanTypeId = loanTypeId;
        }

        public void setNextPaymentDate(String nextPaymentDate) {
            this.nextPaymentDate = nextPaymentDate;
        }

        public void setNextPaymentValue(Double nextPaymentValue) {
            this.nextPaymentValue = nextPaymentValue;
        }

        public void setRate(Double rate) {
            this.rate = rate;
        }

        public void setRemainingBalance(Double remainingBalance) {
            this.remainingBalance = remainingBalance;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartingValue(Double startingValue) {
            this.startingValue = startingValue;
        }

        public void setTotalPayments(Integer totalPayments) {
            this.totalPayments = totalPayments;
        }

        public void setUnpaidInterest(Double unpaidInterest) {
            this.unpaidInterest = unpaidInterest;
        }

        /**
         * Wraps the String fields in single quotes and prints the boxed numbers bare, so a null
         * date appears as startDate='null' while a null rate appears as rate=null. The printed
         * order matches the field declarations.
         */
        @Override
        public String toString() {
            return "ResponseCreditAccountDetailsResult{" +
                    "loanId='" + loanId + '\'' +
                    ", startingValue=" + startingValue +
                    ", rate=" + rate +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", nextPaymentDate='" + nextPaymentDate + '\'' +
                    ", nextPaymentValue=" + nextPaymentValue +
                    ", lastPaymentDate='" + lastPaymentDate + '\'' +
                    ", irregularCapital=" + irregularCapital +
                    ", unpaidInterest=" + unpaidInterest +
                    ", remainingBalance=" + remainingBalance +
                    ", currentPaymentIndex=" + currentPaymentIndex +
                    ", loanDuration=" + loanDuration +
                    ", totalPayments=" + totalPayments +
                    ", currencyId='" + currencyId + '\'' +
                    ", loanTypeId='" + loanTypeId + '\'' +
                    ", loanProductId='" + loanProductId + '\'' +
                    '}';
        }
    }
}
