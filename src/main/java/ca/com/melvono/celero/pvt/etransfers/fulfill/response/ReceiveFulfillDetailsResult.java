/*
 * Read-only Gson model of the details returned for a fulfilment request: amount, currency,
 * identifiers, sender, dates, status, a list of generic items and a success flag, each exposed
 * through a getter. Gson fills each field from the JSON key in its @SerializedName. A key missing
 * from the reply leaves an object field null and the boolean false.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.response;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

public class ReceiveFulfillDetailsResult implements Serializable {

    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("EndToEndIdentification")
    private String endToEndIdentification;
    @SerializedName("Id")
    private String id;
    /**
     * getItems() returns this same list object, so changes a caller makes to it are seen by every
     * later caller.
     */
    @SerializedName("Items")
    private List<GenericItem> Items;
    @SerializedName("Message")
    private String Message;
    @SerializedName("RequestDate")
    private String requestDate;
    @SerializedName("SendBy")
    private String sendBy;
    @SerializedName("SenderName")
    private String senderName;
    @SerializedName("Status")
    private String status;
    @SerializedName("Success")
    private boolean Success;


    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndToEndIdentification() {
        return endToEndIdentification;
    }

    public String getId() {
        return id;
    }

    public List<GenericItem> getItems() {
        return Items;
    }

    public String getMessage() {
        return Message;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSendBy() {
        return sendBy;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return Success;
    }
}
