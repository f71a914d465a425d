/*
 * Drives the export-data screen. Each public entry point checks its input, records the caller's
 * component tag, builds a fresh ExportDataModel with this presenter as listener and starts one
 * request: audit data types, audit data files, or a send to the workflow with a chosen set of
 * extended properties. The model answers through the listener callbacks below, which hide the
 * loading indicator and forward a wrapped result or the error to the view. The componentTag and
 * wasCalledGetAll fields are shared by all requests and overwritten by each new call, so a
 * callback always reads the values left by the most recent call.
 */
package com.obledor.android.core.features.presenters.exportData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.exportData.ExportDataModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.exportData.ExportDataManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ExportDataManagementPresenter extends BasePresenter<ExportDataManagementView> implements ExportDataModel.GetAuditTypesListener,
        ExportDataModel.SendDataToWorkflowListener, ExportDataModel.GetAuditDataFilesListener {

    public static final int TRANSACTION_ID = 2096;
    private static final String TAG = ExportDataManagementPresenter.class.getSimpleName();

    /**
     * Tag of the component that started the latest request. The loading indicator is shown or
     * hidden only when BaseModel reports no pending tasks for this tag.
     */
    private Integer componentTag;
    /**
     * Set to true by getAllAuditDataFiles and to false by getAuditDataFile, so the shared file
     * callbacks know which pair of view methods to call.
     */
    private Boolean wasCalledGetAll = false;

    /**
     * Reports a null presenter input as a failure of the all-files request, building an ErrorObj
     * around the localized invalid-input message. The two helpers below do the same for the
     * audit-types and workflow requests.
     */
    private void invalidPresenterInputErrorOnGetAllAuditDataFiles() {
        ErrorObj errorObj = new ErrorObj("5",
                null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null,
                false);
        getViewState().onGetAllAuditDataFilesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    private void invalidPresenterInputErrorOnGetAuditDataTypes() {
        ErrorObj errorObj = new ErrorObj("5",
                null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null,
                false);
        getViewState().onGetAuditTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    private void invalidPresenterInputErrorOnSendExportDataToWorkflow() {
        ErrorObj errorObj = new ErrorObj("5",
                null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null,
                false);
        getViewState().onSendDataToWorkflowFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Sends the input to the workflow with the ITSAPP-CART property set. A null input is reported
     * through the workflow failure callback, and nothing is sent.
     */
    public void addToCart(SendDataToWorkflowInput sendDataToWorkflowInput) {
        if (sendDataToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = sendDataToWorkflowInput.getComponentTag();
        // The cast picks which listener type the model is built with, because this presenter
        // implements three listener interfaces.
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        // Loading is shown only if no task is already pending for this tag, so a second request on
        // the same component does not show it again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extendedProperties = new HashMap<>();
        extendedProperties.put("ITSAPP-CART", "2");
        exportDataModel.sendDataToWorkflow(false, extendedProperties, sendDataToWorkflowInput);
    }

    /**
     * Follows the same flow as addToCart, but marks the send as store-and-forward and passes the
     * operation id and, when present, the scheduled date.
     */
    public void addToStoreAndForward(SendDataToWorkflowInput sendDataToWorkflowInput) {
        if (sendDataToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = sendDataToWorkflowInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extendedProperties = new HashMap<>();
        extendedProperties.put("ITSAPP-SF", "true");
        // HashMap accepts null values, so a missing operation id is stored as a null entry rather
        // than skipped.
        extendedProperties.put("ITSAPP-OPERID", sendDataToWorkflowInput.getOperationId());

        // The date is formatted for the server by DateUtils and is left out entirely when absent.
        if (sendDataToWorkflowInput.getStoreAndForwardDate() != null) {
            extendedProperties.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(sendDataToWorkflowInput.getStoreAndForwardDate()));
        }

        exportDataModel.sendDataToWorkflow(false, extendedProperties, sendDataToWorkflowInput);
    }

    /**
     * Returns a new empty map on every call; the input is not read.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(SendDataToWorkflowInput sendDataToWorkflowInput) {
        return new HashMap<>();
    }

    /**
     * Works like addToCart, but also passes the input's edit cart id under ITSAPP-CARTID.
     */
    public void editCart(SendDataToWorkflowInput sendDataToWorkflowInput) {
        if (sendDataToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = sendDataToWorkflowInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extendedProperties = new HashMap<>();
        extendedProperties.put("ITSAPP-CART", "2");
        extendedProperties.put("ITSAPP-CARTID", sendDataToWorkflowInput.getEditCartId());
        exportDataModel.sendDataToWorkflow(false, extendedProperties, sendDataToWorkflowInput);
    }

    /**
     * Requests all audit data files. The BaseInput's tag and extended properties are copied into a
     * GetAuditDataFilesInput whose third argument is null.
     */
    public void getAllAuditDataFiles(BaseInput getAllAuditDataFilesInput) {
        if (getAllAuditDataFilesInput == null) {
            invalidPresenterInputErrorOnGetAllAuditDataFiles();
            return;
        }

        // This flag must be set before the request starts, because the callbacks read it when the
        // answer arrives.
        wasCalledGetAll = true;
        componentTag = getAllAuditDataFilesInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.GetAuditDataFilesListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        GetAuditDataFilesInput getAuditDataFilesInput = new GetAuditDataFilesInput(getAllAuditDataFilesInput.getComponentTag(),
                getAllAuditDataFilesInput.getExtendedProperties(),
                null);
        exportDataModel.getAuditDataFiles(false, null, getAuditDataFilesInput);
    }

    /**
     * Requests files with the caller's own GetAuditDataFilesInput. Clearing the flag makes the
     * success callback hand the view only the first file of the result.
     */
    public void getAuditDataFile(GetAuditDataFilesInput getAuditDataFilesInput) {
        if (getAuditDataFilesInput == null) {
            invalidPresenterInputErrorOnGetAllAuditDataFiles();
            return;
        }

        wasCalledGetAll = false;
        componentTag = getAuditDataFilesInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.GetAuditDataFilesListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        exportDataModel.getAuditDataFiles(false, null, getAuditDataFilesInput);
    }

    /**
     * Starts the audit data types request. The answer arrives in onGetAuditTypesSuccess or
     * onGetAuditTypesFailed.
     */
    public void getAuditDataTypes(BaseInput getAuditDataTypesInput) {
        if (getAuditDataTypesInput == null) {
            invalidPresenterInputErrorOnGetAuditDataTypes();
            return;
        }

        componentTag = getAuditDataTypesInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.GetAuditTypesListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        exportDataModel.getAuditDataTypes(false, null, getAuditDataTypesInput);
    }

    /**
     * Returns a new empty map on every call.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    /**
     * Hides loading when nothing is pending, then reports the error to either the all-files or the
     * single-file failure method, according to the flag.
     */
    @Override
    public void onGetAuditDataFilesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (wasCalledGetAll) {
            getViewState().onGetAllAuditDataFilesFailed(message, errorObj);
        } else {
            getViewState().onGetAuditDataFileFailed(message, errorObj);
        }
    }

    @Override
    public void onGetAuditDataFilesSuccess(Response<ResponseGetAuditDataFiles> responseGetAuditDataFiles) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // In all-files mode, a body with a list, even an empty one, is wrapped in
        // AuditDataFilesOutput, and a missing body or list gives null. In single-file mode, a list
        // of three files yields only element 0. An empty list, a missing list or a missing body
        // falls through to the final call with null.
        ResponseGetAuditDataFiles responseBody = responseGetAuditDataFiles.body();
        if (responseBody != null && responseBody.getResult().getAuditDataFileList() != null) {
            if (wasCalledGetAll) {
                getViewState().onGetAllAuditDataFilesSuccess(new AuditDataFilesOutput(responseBody));
                return;
            } else {
                List<AuditDataFile> auditDataFileList = responseBody.getResult().getAuditDataFileList();

                if (!auditDataFileList.isEmpty()) {
                    getViewState().onGetAuditDataFileSuccess(auditDataFileList.get(0));
                    return;
                }
            }
        } else if (wasCalledGetAll) {
            getViewState().onGetAllAuditDataFilesSuccess(null);
            return;
        }

        // This line is reached only in single-file mode, when there is no body, no list, or an
        // empty list.
        getViewState().onGetAuditDataFileSuccess(null);
    }

    /**
     * Hides loading when nothing is pending and passes the model's message and error through
     * unchanged.
     */
    @Override
    public void onGetAuditTypesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAuditTypesFailed(message, errorObj);
    }

    /**
     * Wraps the body in AuditDataTypesOutput only when both the body and its result are present.
     * Otherwise the view receives null on the success path.
     */
    @Override
    public void onGetAuditTypesSuccess(Response<ResponseAuditDataTypes> responseAuditDataTypes) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ResponseAuditDataTypes responseBody = responseAuditDataTypes.body();
        if (responseBody != null && responseBody.getResult() != null) {
            getViewState().onGetAuditTypesSuccess(new AuditDataTypesOutput(responseBody));
        } else {
            getViewState().onGetAuditTypesSuccess(null);
        }
    }

    @Override
    public void onSendDataToWorkflowFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSendDataToWorkflowFailed(message, errorObj);
    }

    /**
     * A null body is forwarded as a null output on the success path, so the view must handle null
     * instead of expecting a failure call.
     */
    @Override
    public void onSendDataToWorkflowSuccess(Response<ResponseGenericTransfer> responseGenericTransfer) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        ResponseGenericTransfer responseBody = responseGenericTransfer.body();

        if (responseBody != null) {
            getViewState().onSendDataToWorkflowSuccess(new BaseTransactionOutput(responseBody));
        } else {
            getViewState().onSendDataToWorkflowSuccess(null);
        }
    }

    /**
     * Sends with credentials. The credential type goes under OBLEDOR-ACCESSCODETYPE, and the token
     * value is passed through FetchSecretTask.encryptPasswordInteractionID and trimmed before it
     * is stored under ITSAPP-TOKEN.
     */
    public void sendExportDataToWorkflow(SendDataToWorkflowInput sendDataToWorkflowInput) {
        if (sendDataToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = sendDataToWorkflowInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extendedProperties = new HashMap<>();

        extendedProperties.put("OBLEDOR-ACCESSCODETYPE", sendDataToWorkflowInput.getCredentialType());
        extendedProperties.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(sendDataToWorkflowInput.getTokenValue()).trim());

        // A favorite id is added only when it is non-null and non-empty, so an empty string is
        // treated the same as no id.
        if (sendDataToWorkflowInput.getFavoriteId() != null && !sendDataToWorkflowInput.getFavoriteId().isEmpty()) {
            extendedProperties.put("ITSAPP-FAVID", sendDataToWorkflowInput.getFavoriteId());
        }
        exportDataModel.sendDataToWorkflow(false, extendedProperties, sendDataToWorkflowInput);
    }

    /**
     * Sends to the workflow without any credential properties; only an optional favorite id is
     * attached.
     */
    public void sendExportDataToWorkflowWithoutCredentials(SendDataToWorkflowInput sendDataToWorkflowInput) {
        if (sendDataToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = sendDataToWorkflowInput.getComponentTag();
        ExportDataModel exportDataModel = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The map stays null unless a favorite id is present, so in that case the model receives
        // null rather than an empty map.
        HashMap<String, String> extendedProperties = null;

        if (sendDataToWorkflowInput.getFavoriteId() != null && !sendDataToWorkflowInput.getFavoriteId().isEmpty()) {
            extendedProperties = new HashMap<>();
            extendedProperties.put("ITSAPP-FAVID", sendDataToWorkflowInput.getFavoriteId());
        }
        exportDataModel.sendDataToWorkflow(false, extendedProperties, sendDataToWorkflowInput);
    }
}
