/*
 * Request body for executing an e-transfer fulfilment, filled through setters only and turned into
 * JSON by Gson, which writes each value under its @SerializedName key, such as "AccountNumber",
 * instead of the Java field name. Every value is a string, the amount and service charge included,
 * so callers format numbers before setting them. Fields never set stay null, and Gson leaves null
 * fields out by default.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.request;

import com.google.gson.annotations.SerializedName;

public class FulfillExecuteRequest {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Sent as text, not a number: an amount set as "25.00" goes out as the JSON string "25.00".
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("EndToEndIdentification")
    private String endToEndIdentification;

    @SerializedName("Message")
    private String message;

    @SerializedName("RequestDate")
    private String requestDate;

    @SerializedName("SendBy")
    private String sendBy;

    @SerializedName("Sender")
    private String sender;

    @SerializedName("ServiceCharge")
    private String serviceCharge;

    @SerializedName("TransferId")
    private String transferId;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndToEndIdentification(String endToEndIdentification) {
        this.endToEndIdentification = endToEndIdentification;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
