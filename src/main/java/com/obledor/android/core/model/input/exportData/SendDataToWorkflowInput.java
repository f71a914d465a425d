/*
 * Builds a workflow request that exports audit data, storing the chosen AuditDataType list and a
 * total count, while the operation id and deferred date go through setters inherited from
 * BaseTransactionInput. Both constructors run the same steps in order: the parent constructor,
 * then the two local fields, then the two setters. The inherited state is therefore set only after
 * the parent is fully built.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Audit data types to export. The workflow data (operation, cart, credentials, favourite, deferred
 * date) is held by BaseTransactionInput.
 */
public class SendDataToWorkflowInput extends BaseTransactionInput {

    private List<AuditDataType> auditDataTypeList;
    /**
     * A primitive int, so it cannot be null, and nothing here checks it against the size of
     * auditDataTypeList.
     */
    private int allDataTypesTotal;

    public SendDataToWorkflowInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<AuditDataType> auditDataTypeList, int allDataTypesTotal, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList);
        this.auditDataTypeList = auditDataTypeList;
        this.allDataTypesTotal = allDataTypesTotal;
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    public SendDataToWorkflowInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<AuditDataType> auditDataTypeList, int allDataTypesTotal, String operationId, Date storeAndForwardDate) {
        super(version, extendedPropertiesList, headers);
        this.auditDataTypeList = auditDataTypeList;
        this.allDataTypesTotal = allDataTypesTotal;
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
    }

    public int getAllDataTypesTotal() {
        return allDataTypesTotal;
    }

    public List<AuditDataType> getAuditDataTypeList() {
        return auditDataTypeList;
    }

    /**
     * Shows the list and the total only; the operation id and date set through the parent are not
     * included.
     */
    @Override
    public String toString() {
        return "SendDataToWorkflowInput{" +
                "auditDataTypeList=" + auditDataTypeList +
                ", allDataTypesTotal=" + allDataTypesTotal +
                '}';
    }
}
