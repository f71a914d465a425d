package ca.com.melvono.celero.pvt.chequeDeposit.service;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the confirm call. It is read-only here, so its values can only come from
 * deserialization.
 */
@SuppressWarnings("unused")
public class ConfirmMDCResponse implements Serializable {
    @c_2("confirmationNumber")
    private String confirmationNumber;

    /**
     * May be null when absent. getItems returns this list itself, not a copy.
     */
    @c_2("Items")
    private List<GenericItem> Items;

    @c_2("referenceNumber")
    private String referenceNumber;

    @c_2("Message")
    private String Message;

    /**
     * Primitive, so it is false whenever it is not set.
     */
    @c_2("Success")
    private boolean Success;

    @c_2("resultCode")
    private String resultCode;

    @c_2("traceId")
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
