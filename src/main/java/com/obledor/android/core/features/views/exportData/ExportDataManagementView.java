/*
 * Declares callbacks for four audit-data requests: listing all files, fetching one file, loading
 * audit types and sending data to a workflow. Every failure gets a message and an ErrorObj. The
 * workflow send succeeds with a BaseTransactionOutput.
 */
package com.obledor.android.core.features.views.exportData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface ExportDataManagementView extends BaseView {

    void onGetAllAuditDataFilesFailed(String errorMessage, ErrorObj error);

    void onGetAllAuditDataFilesSuccess(AuditDataFilesOutput response);

    void onGetAuditDataFileFailed(String errorMessage, ErrorObj error);

    /**
     * Unlike the list callback, this success receives a bare AuditDataFile network object rather
     * than an output wrapper.
     */
    void onGetAuditDataFileSuccess(AuditDataFile response);

    void onGetAuditTypesFailed(String errorMessage, ErrorObj error);

    void onGetAuditTypesSuccess(AuditDataTypesOutput response);

    void onSendDataToWorkflowFailed(String errorMessage, ErrorObj error);

    void onSendDataToWorkflowSuccess(BaseTransactionOutput response);

}
