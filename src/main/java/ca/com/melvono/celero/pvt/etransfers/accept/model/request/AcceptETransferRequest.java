/*
 * Request body for accepting an e-transfer, written to JSON by Gson under the keys named in each
 * SerializedName. Fields are set only by the constructor and have no getters, so an instance is
 * fixed once built.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcceptETransferRequest implements Serializable {

    @SerializedName("TransferId")
    private String transferId;

    @SerializedName("Sender")
    private String sender;

    /**
     * The amount is boxed, so it may be null; Gson leaves null fields out of the output unless
     * null serialization is enabled.
     */
    @SerializedName("Amount")
    private Double amount;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("AccountDescription")
    private String accountDescription;

    @SerializedName("Message")
    private String message;

    public AcceptETransferRequest(String transferId, String sender, Double amount, String accountNumber, String accountDescription, String message) {
        this.transferId = transferId;
        this.sender = sender;
        this.amount = amount;
        this.accountNumber = accountNumber;
        this.accountDescription = accountDescription;
        this.message = message;
    }
}
