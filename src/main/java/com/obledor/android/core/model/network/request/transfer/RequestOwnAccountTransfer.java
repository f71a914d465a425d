/*
 * Copies an OwnAccountTransferInput into the JSON body of a transfer between accounts. The
 * constructor takes the account number, amount, currency, destination account, branch id, an
 * ownAccount flag and a recipient email once, and Gson sends them under their annotated keys. The
 * extended properties go to RequestObject, and the setters allow later edits of most fields
 * without touching the input.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestOwnAccountTransfer extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1859951781511717813L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;
    /**
     * A string, so any leading zeros in the branch id are kept as given.
     */
    @SerializedName("BranchId")
    private String branchId;
    /**
     * Taken from the input as is; it is not computed here by comparing the two account numbers.
     */
    @SerializedName("OwnAccount")
    private Boolean ownAccount;
    /**
     * May be null when the input holds none, and under Gson's default settings the key is then
     * left out of the body.
     */
    @SerializedName("RecipientEmail")
    private String recipientEmail;

    /**
     * The input is read once, so editing it after construction has no effect on this request. A
     * null input fails with NullPointerException at the super call.
     */
    public RequestOwnAccountTransfer(OwnAccountTransferInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.destinationAccountNumber = input.getDestinationAccountNumber();
        this.branchId = input.getBranchId();
        this.ownAccount = input.getOwnAccount();
        this.recipientEmail = input.getRecipientEmail();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public void setOwnAccount(Boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    @Override
    public String toString() {
        // Prints the recipient email and the account numbers in full, alongside the other fields,
        // but not the extended properties.
        return "RequestOwnAccountTransfer{" +
                "accountNumber='" + accountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", branchId='" + branchId + '\'' +
                ", ownAccount=" + ownAccount +
                ", recipientEmail='" + recipientEmail + '\'' +
                '}';
    }
}
