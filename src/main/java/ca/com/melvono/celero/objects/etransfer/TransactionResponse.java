package ca.com.melvono.celero.objects.etransfer;

import c.f.c.y.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The flags and the amount are boxed, so each can be null; unboxing one directly, as in if
 * (getAllowCancel()), throws a NullPointerException.
 */
public class TransactionResponse implements Serializable {

    @c_2("ConfirmationNumber")
    private String confirmationNumber;

    @c_2("AllowReNotify")
    private Boolean allowReNotify;

    @c_2("AccountNumber")
    private String accountNumber;

    @c_2("AllowCancel")
    private Boolean allowCancel;

    @c_2("Message")
    private String message;

    @c_2("AllowEdit")
    private Boolean allowEdit;

    @c_2("TransactionDate")
    private String transactionDate;

    /**
     * This flag is read back through getPeding, not through a getter named after the field.
     */
    @c_2("IsPending")
    private Boolean isPeding;

    @c_2("Contacts")
    private List<Contact> contacts;

    @c_2("Currency")
    private String currency;

    @c_2("Type")
    private String type;

    @c_2("TypeEnum")
    private Integer typeEnum;

    @c_2("Amount")
    private Double amount;

    @c_2("Status")
    private String status;

    @c_2("Id")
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
     * Returns the stored list itself, which may be null; changes made through it alter this
     * object.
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

    /**
     * Only the account and confirmation numbers can be changed after the object is built.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

}
