/*
 * Request body pairing a transfer id with answer text, serialized by Gson under TransferId and
 * Answer; its values are fixed at construction.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthorizeETransferRequest implements Serializable {

    @SerializedName("TransferId")
    private String transferId;

    @SerializedName("Answer")
    private String answer;

    public AuthorizeETransferRequest(String transferId, String answer) {
        this.transferId = transferId;
        this.answer = answer;
    }
}
