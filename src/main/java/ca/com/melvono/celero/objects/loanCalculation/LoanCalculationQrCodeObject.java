/*
 * Builds the payload of a loan-simulation QR code: an operation name plus a Data block with
 * payment frequency, loan type, duration, amount, currency and product identifiers, mapped to JSON
 * keys by SerializedName. Both the outer object and Data are filled through constructors or
 * setters, and both override toString to list their fields.
 */
package ca.com.melvono.celero.objects.loanCalculation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanCalculationQrCodeObject implements Serializable {

    /**
     * Non-static inner class, so every Data instance carries a hidden reference to an enclosing
     * LoanCalculationQrCodeObject and is created as outer.new Data(...) from outside this class.
     */
    public class Data implements Serializable {
        @SerializedName(value = "PaymentFrequency")
        private String paymentFrequency;

        @SerializedName(value = "LoanTypeID")
        private String loanTypeId;

        /**
         * Duration and amount are Integer, so fractional values cannot be held and either can be
         * null.
         */
        @SerializedName(value = "Duration")
        private Integer loanDuration;

        @SerializedName(value = "AmountValue")
        private Integer loanAmount;

        @SerializedName(value = "Currency")
        private String currencyId;

        @SerializedName(value = "ProductID")
        private String productId;

        /**
         * Stores each argument as given, with no validation; nulls pass straight through.
         */
        public Data(String paymentFrequency, String loanTypeId, Integer loanDuration, Integer loanAmount
                , String currencyId, String productId) {
            this.paymentFrequency = paymentFrequency;
            this.loanTypeId = loanTypeId;
            this.loanDuration = loanDuration;
            this.loanAmount = loanAmount;
            this.currencyId = currencyId;
            this.productId = productId;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public Integer getLoanAmount() {
            return loanAmount;
        }

        public Integer getLoanDuration() {
            return loanDuration;
        }

        public String getLoanTypeId() {
            return loanTypeId;
        }

        public String getPaymentFrequency() {
            return paymentFrequency;
        }

        public String getProductId() {
            return productId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setLoanAmount(Integer loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLoanDuration(Integer loanDuration) {
            this.loanDuration = loanDuration;
        }

        public void setLoanTypeId(String loanTypeId) {
            this.loanTypeId = loanTypeId;
        }

        public void setPaymentFrequency(String paymentFrequency) {
            this.paymentFrequency = paymentFrequency;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        @Override
        public String toString() {
            // Example: frequency "M", amount 5000 and all else null gives
            // Data{paymentFrequency='M', loanTypeId='null', loanDuration=null, loanAmount=5000,
            // currencyId='null', productId='null'}; string fields are quoted even when null.
            return "Data{" +
                    "paymentFrequency='" + paymentFrequency + '\'' +
                    ", loanTypeId='" + loanTypeId + '\'' +
                    ", loanDuration=" + loanDuration +
                    ", loanAmount=" + loanAmount +
                    ", currencyId='" + currencyId + '\'' +
                    ", productId='" + productId + '\'' +
                    '}';
        }
    }

    /**
     * Static, so Gson does not write it into the JSON; its value is the same text as its name and
     * can be given as the operation argument.
     */
    public static String QRCodeLoanSimulationOperation = "QRCodeLoanSimulationOperation";

    @SerializedName(value = "Operation")
    String operation;

    @SerializedName(value = "Data")
    Data data;

    public LoanCalculationQrCodeObject(String operation, Data data) {
        this.operation = operation;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        // Nests Data's own toString, so the output reads
        // LoanCalculationQrCodeObject{operation='…', data=Data{…}}; a null data prints as
        // data=null.
        return "LoanCalculationQrCodeObject{" +
                "operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}
