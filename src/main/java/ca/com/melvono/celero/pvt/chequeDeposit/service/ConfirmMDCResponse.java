/*
 * Confirm endpoint result read by Gson: confirmation and reference numbers, a list of GenericItem
 * entries, a message, a success flag, a result code and a trace id, each exposed through a
 * read-only getter.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ConfirmMDCResponse implements Serializable {
    @SerializedName("confirmationNumber")
    private String confirmationNumber;

    /**
     * The keys Items, Message and Success are capitalized while the others are camel case, so each
     * annotation has to match the JSON key exactly.
     */
    @SerializedName("Items")
    private List<GenericItem> Items;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("Message")
    private String Message;

    /**
     * A primitive boolean, so a missing Success key leaves it false.
     */
    @SerializedName("Success")
    private boolean Success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("traceId")
    private String traceId;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public List<GenericItem> getItems() {
        return Items;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getTraceId() {
        return traceId;
    }


}
