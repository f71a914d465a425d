/*
 * The request body for editing an e-transfer request, extending BaseTransactionInput with a due
 * date, invoice number, message, amount, transfer id and service charge. Callers fill it through
 * the setters, and ETransferEditRequestModel.editRequest sends it. Gson writes each field under
 * the key in its annotation, so renaming a Java field does not change what is sent.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

public class ETransferEditRequestInput extends BaseTransactionInput implements Serializable {

    /**
     * getAccountNumber and setAccountNumber override the BaseTransactionInput methods, so they
     * read and write this class's own accountNumber field.
     */
    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("PaymentDueDate")
    private String paymentDueDate;

    @SerializedName("InvoiceNumber")
    private String invoiceNumber;

    @SerializedName("Message")
    private String message;

    /**
     * Amount is a primitive double, so an amount that is never set reads as 0.0; the string fields
     * stay null until they are set.
     */
    @SerializedName("Amount")
    private double amount;

    /**
     * The field named requestId is sent under the JSON key "TransferId", and setRequestId fills
     * it.
     */
    @SerializedName("TransferId")
    private String requestId;

    @SerializedName("ServiceCharge")
    private String serviceCharge;


    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getMessage() {
        return message;
    }

    public double getAmount() {
        return amount;

    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    @Override
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAmount(double amount) {
        this.amount = amount;

    }

    public void setRequestId(String requestID) {
        this.requestId = requestID;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

}
