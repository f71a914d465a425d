/*
 * Request body holding only a transfer id, serialized by Gson under TransferId and fixed at
 * construction.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveETransferRequest implements Serializable {

    @SerializedName("TransferId")
    private String transferId;

    public ReceiveETransferRequest(String transferId) {
        this.transferId = transferId;
    }
}
