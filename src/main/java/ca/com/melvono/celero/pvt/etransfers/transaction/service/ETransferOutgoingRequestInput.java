package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for the details of a request for money the customer sent (to edit it).
 */
public class ETransferOutgoingRequestInput implements Serializable {

    @SerializedName("RequestId")
    private final String requestId;

    public ETransferOutgoingRequestInput(String requestId) {
        this.requestId = requestId;
    }
}
