/*
 * Copies the error, status and headers of an audit data types response into BaseOutput, with no
 * extended properties, and keeps the type list from its result.
 */
package com.obledor.android.core.model.output.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class AuditDataTypesOutput extends BaseOutput implements Serializable {

    private List<AuditDataType> auditDataTypes;

    public AuditDataTypesOutput(ResponseAuditDataTypes response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, or when the result has no list, auditDataTypes stays null rather than
        // empty.
        if (response.getResult() != null) {
            this.auditDataTypes = response.getResult().getAuditDataTypeList();
        }
    }

    public List<AuditDataType> getAuditDataTypes() {
        return auditDataTypes;
    }
}
