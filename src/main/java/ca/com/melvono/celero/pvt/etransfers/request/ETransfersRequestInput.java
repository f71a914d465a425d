/*
 * Plain data holder sent as the body of ETransfersRequestModel.requestMoney. Gson's SerializedName
 * binds each field to the JSON key beside it, and the class adds only getters and setters to
 * BaseTransactionInput. contactId, contactEmail and contactPhone can be set but have no getter
 * here, so they are written for the request and never read back through this class.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

/**
 * A request for money by Interac e-Transfer: the contact asked, the account the money goes to,
 * the amount, the due date, an invoice number and a message, and the service charge the service
 * gave in its simulation.
 */
public class ETransfersRequestInput extends BaseTransactionInput implements Serializable {

    @SerializedName("ContactId")
    private String contactId;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("ContactEmail")
    private String contactEmail;
    @SerializedName("ContactPhone")
    private String contactPhone;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * amount is a primitive double, so if it is never set it is sent as 0.0 rather than left out.
     */
    @SerializedName("Amount")
    private double amount;
    /**
     * The due date is kept as text, and nothing in this class checks its format.
     */
    @SerializedName("PaymentDueDate")
    private String paymentDueDate;
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("Message")
    private String message;
    /**
     * The charge is held as a String, unlike amount, so this class does no arithmetic on it.
     */
    @SerializedName("ServiceCharge")
    private String serviceCharge;

    public String getContactName() {
        return contactName;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Returns the double as stored, with no rounding to cents.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
