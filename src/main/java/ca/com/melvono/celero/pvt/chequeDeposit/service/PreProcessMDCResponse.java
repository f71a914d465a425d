package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the service read from a deposited cheque: whether it could read it (with a message when
 * not), the deposit it opened, and the amount and currency on the cheque.
 */
public class PreProcessMDCResponse implements Serializable {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("depositId")
    private String depositId;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("readAmount")
    private Double readAmount;

    @SerializedName("currencyCode")
    private String currencyCode;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getDepositId() {
        return depositId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Double getReadAmount() {
        return readAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
