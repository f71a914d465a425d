/*
 * Packages a list of AuditDataType entries and a total for sending export data to a workflow, with
 * the extended properties handed to RequestObject. Both values are set once in the constructor and
 * there are no setters, so the fields are not reassigned after construction.
 */
package com.obledor.android.core.model.network.request.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestSendExportDataToWorkflow extends RequestObject {

    /**
     * These JSON keys start with a capital letter, unlike the camelCase keys of the other request
     * classes here.
     */
    @SerializedName("AuditDataTypes")
    private List<AuditDataType> auditDataTypeList;
    /**
     * Primitive int, so it is never null and is written even when 0. It is taken as given and not
     * computed from the list's size.
     */
    @SerializedName("AllDataTypesTotal")
    private int allDataTypesTotal;

    public RequestSendExportDataToWorkflow(List<ExtendedPropertie> extendedProperties, List<AuditDataType> auditDataTypeList, int allDataTypesTotal) {
        super(extendedProperties);
        this.auditDataTypeList = auditDataTypeList;
        this.allDataTypesTotal = allDataTypesTotal;
    }

    public int getAllDataTypesTotal() {
        return allDataTypesTotal;
    }

    public List<AuditDataType> getAuditDataTypeList() {
        return auditDataTypeList;
    }

    @Override
    public String toString() {
        return "RequestSendExportDataToWorkflow{" +
                "auditDataTypeList=" + auditDataTypeList +
                ", allDataTypesTotal=" + allDataTypesTotal +
                '}';
    }
}
