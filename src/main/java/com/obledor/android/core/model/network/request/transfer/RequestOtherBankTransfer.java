/*
 * Maps an OtherBankTransferInput onto the JSON body for a transfer to another bank. The
 * constructor copies the account number, amount, currency, destination account number and
 * destination IBAN once, and the extended properties go to RequestObject. The setters let a caller
 * change most values after construction without touching the input.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestOtherBankTransfer extends RequestObject implements Serializable {

    private static final long serialVersionUID = 288340023984463948L;

    /**
     * The account sent under AccountNumber; the destination travels under its own separate keys.
     */
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Kept as a string, so the amount is sent in exactly the decimal form the input holds.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * Both destination fields are copied, and each is sent when non-null. Nothing here chooses
     * between the account number and the IBAN, or checks the IBAN format.
     */
    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;
    @SerializedName("DestinationIban")
    private String destinationIban;

    /**
     * A null input throws NullPointerException at the super call. Values are read once, so later
     * edits to input do not reach this body.
     */
    public RequestOtherBankTransfer(OtherBankTransferInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.destinationAccountNumber = input.getDestinationAccountNumber();
        this.destinationIban = input.getDestinationIban();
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

    public String getDestinationIban() {
        return destinationIban;
    }

    @Override
    public String toString() {
        return "RequestOtherBankTransfer{" +
                "accountNumber='" + accountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", destinationIban='" + destinationIban + '\'' +
                '}';
    }
}
