/*
 * Covers three export-data requests: listing audit data types, fetching audit data files by an
 * export-file id, and sending selected audit data types to a workflow. Each constructor sets only
 * one of the three listener fields, so an instance can report results only for the request that
 * matches the listener it was built with. Every request follows the same path. It wraps the
 * listener in a BaseModelInterface adapter, builds the body from the input, creates the call from
 * a service built with the merged headers and the loading flag, and passes it to executeTask.
 */
package com.obledor.android.core.features.models.exportData;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.exportData.RequestGetAuditDataFiles;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ExportDataModel extends BaseModel {

    public interface GetAuditDataFilesListener {
        void onGetAuditDataFilesSuccess(Response<ResponseGetAuditDataFiles> response);

        void onGetAuditDataFilesFailed(String errorMsg, ErrorObj error);
    }

    public interface GetAuditTypesListener {
        void onGetAuditTypesSuccess(Response<ResponseAuditDataTypes> response);

        void onGetAuditTypesFailed(String errorMsg, ErrorObj error);
    }

    public interface SendDataToWorkflowListener {
        void onSendDataToWorkflowSuccess(Response<ResponseGenericTransfer> response);

        void onSendDataToWorkflowFailed(String errorMsg, ErrorObj error);
    }

    /**
     * At most one of these is non-null for a given instance, set by whichever constructor was
     * used; the other two stay null.
     */
    private GetAuditTypesListener auditTypesListener;
    private GetAuditDataFilesListener auditFilesListener;
    private SendDataToWorkflowListener workflowListener;

    /**
     * Pairs with getAuditDataFiles. The other two methods need an instance built with their own
     * listener type, since their adapters call their listener without a null check.
     */
    public ExportDataModel(GetAuditDataFilesListener auditFilesListener) {
        this.auditFilesListener = auditFilesListener;
    }

    /**
     * Pairs with getAuditDataTypes.
     */
    public ExportDataModel(GetAuditTypesListener auditTypesListener) {
        this.auditTypesListener = auditTypesListener;
    }

    /**
     * Pairs with sendDataToWorkflow.
     */
    public ExportDataModel(SendDataToWorkflowListener workflowListener) {
        this.workflowListener = workflowListener;
    }

    public void getAuditDataTypes(boolean showLoading, HashMap<String, String> hashHeaders, BaseInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseAuditDataTypes>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                auditTypesListener.onGetAuditTypesFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAuditDataTypes> call, Response<ResponseAuditDataTypes> response) {
                auditTypesListener.onGetAuditTypesSuccess(response);
            }
        };

        // Types are requested with no filter, so the body carries only the input's extended
        // properties.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseAuditDataTypes> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading).getAuditDataTypes(requestEmpty);

        executeTask(input.getComponentTag(), call, listener, ResponseAuditDataTypes.class);
    }

    public void getAuditDataFiles(boolean showLoading, HashMap<String, String> hashHeaders, GetAuditDataFilesInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseGetAuditDataFiles>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                auditFilesListener.onGetAuditDataFilesFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetAuditDataFiles> call, Response<ResponseGetAuditDataFiles> response) {
                auditFilesListener.onGetAuditDataFilesSuccess(response);
            }
        };

        // The export-file id goes into the request body exactly as given, and it may be null.
        RequestGetAuditDataFiles requestGetAuditDataFiles = new RequestGetAuditDataFiles(
                input.getExtendedProperties(), input.getIdExportDataFile());

        // The same id is also passed as the service method's first argument in string form. A null
        // id becomes an empty string; otherwise String.valueOf is applied, so an id of 42 is sent
        // as "42" while the body keeps the original value.
        Call<ResponseGetAuditDataFiles> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading).getAuditDataFiles
                        (input.getIdExportDataFile() == null ? "" : String.valueOf(input.getIdExportDataFile()),
                                requestGetAuditDataFiles);

        executeTask(input.getComponentTag(), call, listener, ResponseGetAuditDataFiles.class);
    }

    public void sendDataToWorkflow(boolean showLoading, HashMap<String, String> hashHeaders, SendDataToWorkflowInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseGenericTransfer>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                workflowListener.onSendDataToWorkflowFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                workflowListener.onSendDataToWorkflowSuccess(response);
            }
        };

        // The body carries the chosen audit data type list and the all-data-types total exactly as
        // the input gives them; nothing here checks that the total matches the list.
        RequestSendExportDataToWorkflow requestSendExportDataToWorkflow = new RequestSendExportDataToWorkflow(
                input.getExtendedProperties(), input.getAuditDataTypeList(), input.getAllDataTypesTotal());

        Call<ResponseGenericTransfer> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .sendExportDataToWorkflow(requestSendExportDataToWorkflow);

        // The outcome reaches workflowListener only through the adapter built at the top of this
        // method.
        executeTask(input.getComponentTag(), call, listener, ResponseGenericTransfer.class);

    }
}
