/*
 * Read-only Gson model of the reply to a fulfilment execution. The service charge is a boxed
 * Double, so it is null when the key is absent, while Success falls back to false.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExecuteFulfillETransferResult implements Serializable {

    @SerializedName("ConfirmationNumber")
    private String confirmationNumber;

    @SerializedName("ServiceCharge")
    private Double serviceCharge;

    @SerializedName("Success")
    private boolean Success;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public boolean isSuccess() {
        return Success;
    }
}
