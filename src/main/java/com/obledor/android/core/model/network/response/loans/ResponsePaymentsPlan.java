/*
 * Maps a Gson reply that lists loan payments. The outer class adds a "Result" object to
 * ResponseObject's common reply fields, and its inner result class holds the "LoanPayments" list
 * together with the "HasMorePages" flag and the "Count" number. Nothing links these three values:
 * count is stored as received rather than taken from the list size, so callers that need paging or
 * totals must read each field themselves.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentsPlan extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 3921726086156412474L;

    /**
     * The qualified name ResponsePaymentsPlan.ResponseFinancialRecordsResult is the same type that
     * the constructor and accessors name without the prefix.
     */
    @SerializedName("Result")
    private ResponsePaymentsPlan.ResponseFinancialRecordsResult result;

    public ResponsePaymentsPlan(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String resultMessage, ResponseFinancialRecordsResult result) {
        super(error, apiMessages, status, metaInfo, resultMessage);
        this.result = result;
    }

    public ResponseFinancialRecordsResult getResult() {
        return result;
    }

    public void setResult(ResponseFinancialRecordsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentsPlan{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class, so each instance carries a reference to its enclosing
     * ResponsePaymentsPlan, and Java serialization writes that object along with it.
     */
    public class ResponseFinancialRecordsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3179762327569886291L;
        /**
         * The empty list is only a default: the constructor or setLoanPayments replaces it with
         * what it is given, so getLoanPayments returns null if null was passed in.
         */
        @SerializedName("LoanPayments")
        private List<LoanPayment> loanPayments = new ArrayList<>();

        /**
         * This is a boxed Boolean: if (getHasMorePages()) throws NullPointerException when it is
         * null, whereas Boolean.TRUE.equals(getHasMorePages()) treats null as false.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        /**
         * Independent of loanPayments: a result built with count 40 and a list of 20 payments
         * keeps both values exactly as given.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * The parameter order (hasMorePages, count, loanPayments) differs from the field
         * declaration order, and extendedProperties goes to ResponseResultObject.
         */
        public ResponseFinancialRecordsResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<LoanPayment> loanPayments) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.loanPayments = loanPayments;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public List<LoanPayment> getLoanPayments() {
            return loanPayments;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public void setLoanPayments(List<LoanPayment> loanPayments) {
            this.loanPayments = loanPayments;
        }

        @Override
        public String toString() {
            return "ResponseFinancialRecordsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", loanPayments=" + loanPayments +
                    '}';
        }
    }
}
