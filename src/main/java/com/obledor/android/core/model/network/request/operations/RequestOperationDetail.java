/*
 * Request body identifying one operation by a String id, which Gson serializes as "OperationId";
 * extended properties are passed to RequestObject. The id is stored and sent unchanged.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestOperationDetail extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3010742709021927155L;

    @SerializedName("OperationId")
    private String operationId;

    public RequestOperationDetail(List<ExtendedPropertie> extendedProperties, String operationId) {
        super(extendedProperties);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        // For operationId "op7" this returns RequestOperationDetail{operationId='op7'}; a null id
        // shows as operationId='null'.
        return "RequestOperationDetail{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
