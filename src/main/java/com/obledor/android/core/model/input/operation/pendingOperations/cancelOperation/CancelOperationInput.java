/*
 * Names one pending operation to cancel, with the version and extended properties kept by
 * BaseInput. The constructor sets only the operation id.
 */
package com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class CancelOperationInput extends BaseInput {

    private String operationId;
    private String reason;

    public CancelOperationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String operationId) {
        super(version, extendedPropertiesList);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Both fields are quoted, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "CancelOperationInput{" +
                "operationId='" + operationId + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
