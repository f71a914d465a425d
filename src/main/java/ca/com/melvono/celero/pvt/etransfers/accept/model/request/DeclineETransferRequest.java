/*
 * Request body for declining an e-transfer, carrying the transfer id, decline reason, amount and
 * sender under the JSON keys named in each SerializedName. Its values are fixed at construction
 * and have no getters.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeclineETransferRequest implements Serializable {


    @SerializedName("TransferId")
    private String transferId;

    @SerializedName("DeclineReason")
    private String declineReason;

    /**
     * Boxed Double, so a null amount is left out of Gson output by default.
     */
    @SerializedName("Amount")
    private Double amount;

    @SerializedName("Sender")
    private String sender;

    public DeclineETransferRequest(String transferId, String declineReason, Double amount, String sender) {
        this.transferId = transferId;
        this.declineReason = declineReason;
        this.amount = amount;
        this.sender = sender;
    }
}
