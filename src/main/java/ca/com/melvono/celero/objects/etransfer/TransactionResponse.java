/*
 * Describes one transfer record as read from JSON: identifiers, amount and currency, status text,
 * pending state, the permission flags AllowCancel, AllowEdit and AllowReNotify, and a list of
 * Contact entries. Nearly every field is read-only; only the account number and the confirmation
 * number have setters.
 */
package ca.com.melvono.celero.objects.etransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransactionResponse implements Serializable {

    @SerializedName("ConfirmationNumber")
    private String confirmationNumber;

    /**
     * The flags are boxed Boolean, so each is null when its key is absent; unboxing one straight
     * into a condition then throws NullPointerException, so compare with Boolean.TRUE or check for
     * null first.
     */
    @SerializedName("AllowReNotify")
    private Boolean allowReNotify;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("AllowCancel")
    private Boolean allowCancel;

    @SerializedName("Message")
    private String message;

    @SerializedName("AllowEdit")
    private Boolean allowEdit;

    @SerializedName("TransactionDate")
    private String transactionDate;

    /**
     * The JSON key "IsPending" lands in this field, which getPeding returns.
     */
    @SerializedName("IsPending")
    private Boolean isPeding;

    @SerializedName("Contacts")
    private List<Contact> contacts;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Type")
    private String type;

    /**
     * Integer code carried beside the Type text; both come from the input independently and
     * nothing here keeps them consistent.
     */
    @SerializedName("TypeEnum")
    private Integer typeEnum;

    @SerializedName("Amount")
    private Double amount;

    @SerializedName("Status")
    private String status;

    @SerializedName("Id")
    private String id;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getAllowCancel() {
        return allowCancel;
    }

    public Boolean getAllowEdit() {
        return allowEdit;
    }

    public Boolean getAllowReNotify() {
        return allowReNotify;
    }

    public Double getAmount() {
        return amount;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object;
     * null if "Contacts" was absent.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getPeding() {
        return isPeding;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getType() {
        return type;
    }

    public Integer getTypeEnum() {
        return typeEnum;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

}
