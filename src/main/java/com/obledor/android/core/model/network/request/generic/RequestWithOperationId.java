/*
 * Request body that names one operation by its id and may add a reason, sent as the JSON keys
 * OperationId and Reason next to the extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithOperationId extends RequestObject implements Serializable {

    private static final long serialVersionUID = 209473631008378339L;

    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("Reason")
    private String reason;

    /**
     * The two-argument form leaves reason null, which Gson's default settings omit from the JSON
     * rather than write as null.
     */
    public RequestWithOperationId(List<ExtendedPropertie> extendedProperties, String operationId) {
        super(extendedProperties);
        this.operationId = operationId;
    }

    public RequestWithOperationId(List<ExtendedPropertie> extendedProperties, String operationId, String reason) {
        super(extendedProperties);
        this.operationId = operationId;
        this.reason = reason;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Example: operation id "42" with no reason gives RequestWithOperationId{operationId='42',
        // reason='null'}, since a null String concatenates as the text null.
        return "RequestWithOperationId{" +
                "operationId='" + operationId + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
