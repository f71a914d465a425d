package ca.com.melvono.celero.pvt.etransfers.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of an Interac e-Transfer operation (send, request, edit request): whether it was done,
 * the confirmation number, the service charge and the service's message.
 */
public class ETransfersResponse implements Serializable {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("ConfirmationNumber")
    private String confirmationNumber;
    @SerializedName("ServiceCharge")
    private String serviceCharge;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }
}
