/*
 * Request body carrying a reference number and a numeric type, serialized by Gson under
 * ReferenceNumber and Type.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResendReminderETransferRequest implements Serializable {

    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    /**
     * A primitive int, so it is always written, even when it is 0.
     */
    @SerializedName("Type")
    private int type;

    public ResendReminderETransferRequest(String referenceNumber, int type) {
        this.referenceNumber = referenceNumber;
        this.type = type;
    }
}
