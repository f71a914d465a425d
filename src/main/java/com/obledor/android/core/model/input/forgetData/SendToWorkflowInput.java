/*
 * Builds the workflow request for a forget-data reason, keeping the reason locally and passing the
 * operation id and deferred date to setters inherited from BaseTransactionInput.
 */
package com.obledor.android.core.model.input.forgetData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Reason for the forget-data request. The workflow data (operation, cart, credentials, favourite,
 * deferred date) is held by BaseTransactionInput.
 */
public class SendToWorkflowInput extends BaseTransactionInput {

    private String reason;

    public SendToWorkflowInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String reason, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList);
        this.reason = reason;
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    /**
     * Matches the first constructor step for step, with headers added to the parent call; the
     * setters run only after super returns, because Java allows no statement before it.
     */
    public SendToWorkflowInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String reason, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList, headers);
        this.reason = reason;
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    public String getReason() {
        return reason;
    }

    /**
     * Prints only the reason, not the operation id or the date.
     */
    @Override
    public String toString() {
        return "SendToWorkflowInput{" +
                "reason='" + reason + '\'' +
                '}';
    }
}
