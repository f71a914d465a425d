package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Pending operation to authorise or cancel, put into the transaction workflow. The credential
 * type and token are set by the workflow before the request; a reason can go with it.
 */
public class OperationInput extends BaseTransactionInput {

    private int operationTypeId;
    private boolean allowResume;
    private String reason;

    public OperationInput(String operationId, int operationTypeId, boolean allowResume, String reason) {
        setOperationId(operationId);
        this.operationTypeId = operationTypeId;
        this.allowResume = allowResume;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "OperationInput{" +
                "operationId='" + getOperationId() + '\'' +
                ", operationTypeId=" + operationTypeId +
                ", allowResume=" + allowResume +
                ", reason='" + reason + '\'' +
                '}';
    }
}
