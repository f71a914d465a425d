package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import c.f.c.y.c_2;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

/**
 * Body for editing a transfer request. The amount is a double, and the other values are strings.
 */
public class ETransferEditRequestInput extends BaseTransactionInput implements Serializable {

    @c_2("AccountNumber")
    private String accountNumber;

    @c_2("PaymentDueDate")
    private String paymentDueDate;

    @c_2("InvoiceNumber")
    private String invoiceNumber;

    @c_2("Message")
    private String message;

    @c_2("Amount")
    private double amount;

    /**
     * The annotation says TransferId while the field and accessors say requestId. Both refer to
     * this one value.
     */
    @c_2("TransferId")
    private String requestId;

    @c_2("ServiceCharge")
    private String serviceCharge;


    /**
     * These override the base accessors, so calls made through BaseTransactionInput read and write
     * this class's field.
     */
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
