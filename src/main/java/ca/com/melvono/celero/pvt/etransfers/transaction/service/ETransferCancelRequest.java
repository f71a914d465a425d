/*
 * The body of an e-transfer cancel, which Gson writes with each field under the capitalized key in
 * its annotation. All eight values, including amount and status, are strings set once in the
 * constructor. The class has no getters or setters, so a created object cannot be changed from
 * outside.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ETransferCancelRequest implements Serializable {

    @SerializedName("TransactionDate")
    private String transactionDate;
    @SerializedName("TransactionType")
    private String transactionType;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("ContactEmail")
    private String contactEmail;
    @SerializedName("ContactPhone")
    private String contactPhone;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;

    /**
     * The arguments follow the field order, and all eight are strings; swapping two of them still
     * compiles and sends the values under the wrong keys.
     */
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
