package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request to send the notification of an e-Transfer (or request) again: its id and its type.
 */
public class ETransferRenotifyRequest implements Serializable {

    @SerializedName("TransferId")
    private final String transferId;
    @SerializedName("Type")
    private final Integer type;

    public ETransferRenotifyRequest(String transferId, Integer type) {
        this.transferId = transferId;
        this.type = type;
    }
}
