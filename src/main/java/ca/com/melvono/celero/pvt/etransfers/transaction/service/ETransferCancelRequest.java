package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Body of a cancel call. Every value, including the amount, is a string stored as given. With no
 * getters or setters, the content is fixed when the object is built.
 */
public class ETransferCancelRequest implements Serializable {

    @c_2("TransactionDate")
    private String transactionDate;
    @c_2("TransactionType")
    private String transactionType;
    @c_2("ContactName")
    private String contactName;
    @c_2("ContactEmail")
    private String contactEmail;
    @c_2("ContactPhone")
    private String contactPhone;
    @c_2("Amount")
    private String amount;
    @c_2("Status")
    private String status;
    @c_2("Message")
    private String message;

    public ETransferCancelRequest(String transactionDate, String transactionType, String contactName, String contactEmail, String contactPhone, String amount, String status, String message) {
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.contactName = contactName;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.amount = amount;
        this.status = status;
        this.message = message;
    }
}
