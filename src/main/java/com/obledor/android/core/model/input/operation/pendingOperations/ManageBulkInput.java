/*
 * Holds the identifiers of several operations to approve or cancel in one request, plus the reason
 * that goes with them. The credential and workflow data stay in BaseTransactionInput. The two
 * constructors differ only in whether request headers are passed to the parent.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Operations approved or cancelled together, with the reason sent for them. Credential type and
 * token come from BaseTransactionInput.
 */
public class ManageBulkInput extends BaseTransactionInput {

    /**
     * Kept as the caller's list reference; this class does not reject an empty or null list and
     * does not remove duplicate identifiers.
     */
    private List<UUID> collection;
    private String reason;

    public ManageBulkInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<UUID> collection, String reason) {
        super(version, extendedPropertiesList);
        this.collection = collection;
        this.reason = reason;
    }

    public ManageBulkInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<UUID> collection, String reason) {
        super(version, extendedPropertiesList, headers);
        this.collection = collection;
        this.reason = reason;
    }

    public List<UUID> getCollection() {
        return collection;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Prints only this class's two fields, not the inherited credential fields.
     */
    @Override
    public String toString() {
        return "ManageBulkInput{" +
                "collection=" + collection +
                ", reason='" + reason + '\'' +
                '}';
    }
}
