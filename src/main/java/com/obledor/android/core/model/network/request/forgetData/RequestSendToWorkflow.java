/*
 * Pairs a reason text with a customer id, written under the Reason and CustomerId keys, next to
 * the extended properties held by the base class. Both values can be replaced through setters
 * before the body is sent.
 */
package com.obledor.android.core.model.network.request.forgetData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSendToWorkflow extends RequestObject implements Serializable {

    private static final long serialVersionUID = -791120295702232924L;

    @SerializedName("Reason")
    private String reason;
    @SerializedName("CustomerId")
    private String customerId;

    /**
     * The reason comes before customerId, and both are strings, so a call that swaps them still
     * compiles.
     */
    public RequestSendToWorkflow(List<ExtendedPropertie> extendedProperties, String reason, String customerId) {
        super(extendedProperties);
        this.reason = reason;
        this.customerId = customerId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String toString() {
        return "RequestSendToWorkflow{" +
                "reason='" + reason + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
