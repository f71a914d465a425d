/*
 * Copies the error, status and headers of an audit data files response into BaseOutput, with no
 * extended properties, and keeps the file list from its result.
 */
package com.obledor.android.core.model.output.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class AuditDataFilesOutput extends BaseOutput implements Serializable {

    private List<AuditDataFile> auditDataFiles;

    public AuditDataFilesOutput(ResponseGetAuditDataFiles response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, or when the result has no list, auditDataFiles stays null rather than
        // empty.
        if (response.getResult() != null) {
            this.auditDataFiles = response.getResult().getAuditDataFileList();
        }
    }

    public List<AuditDataFile> getAuditDataFiles() {
        return auditDataFiles;
    }
}
