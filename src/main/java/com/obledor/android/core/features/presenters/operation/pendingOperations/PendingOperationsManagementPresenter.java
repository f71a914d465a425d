/*
 * Connects a Moxy view to the pending-operation calls of PendingOperationsModel: listing and
 * counting pending operations, fetching one operation's authorization detail, authorizing or
 * cancelling one operation, and approving or cancelling operations in bulk. Each public request
 * method first checks its input and reports bad input straight to the view. It then stores the
 * input's component tag and shows loading when BaseModel reports no pending task for that tag.
 * Last, it hands the request to a new PendingOperationsModel with this presenter as the listener.
 * The model answers through the overridden success and failure callbacks, which hide loading under
 * the same pending-task check and forward results to the view. The componentTag field is the state
 * a request shares with its callback, and helper methods build header and parameter maps from
 * operation data.
 */
package com.obledor.android.core.features.presenters.operation.pendingOperations;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.operations.pendingOperations.PendingOperationsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Moxy's InjectViewState annotation lets getViewState() return the view-state object that every
 * method here uses to send commands to the attached view.
 */
@InjectViewState
public class PendingOperationsManagementPresenter
        extends BasePresenter<PendingOperationsManagementView>
        implements
        PendingOperationsModel.PendingOperationsListener,
        PendingOperationsModel.OperationAuthorizeDetailListener,
        PendingOperationsModel.CancelOperationListener,
        PendingOperationsModel.ExecuteAuthorizationListener,
        PendingOperationsModel.PendingOperationsCountListener,
        PendingOperationsModel.ApproveOperationsBulkListener,
        PendingOperationsModel.CancelOperationsBulkListener {
    public static final int BULK_APPROVAL_TRANSACTION_ID = 3023;
    /**
     * Set only by onGetOperationAuthorizeDetailSuccess when response.body() is non-null. Otherwise it
     * keeps its previous value.
     */
    private OperationDetail operationDetail;
    /**
     * Tag of the most recent request. Every callback passes it to BaseModel.existPendingTasks to
     * decide whether to hide loading, so overlapping requests with different tags are checked
     * against whichever tag was stored last.
     */
    private int componentTag;

    /**
     * Reports bad bulk-approval input through the view's bulk failure callback. Unlike the
     * single-operation validators, the message shown is the generic server error string, while the
     * ErrorObj carries the invalid-input text with code "5".
     */
    private void invalidPresenterInputErrorOnApproveOperationsBulk() {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        getViewState().onApproveOperationsBulkFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Same as the bulk-approval variant but routed to onCancelOperationsBulkFailed, again with the
     * generic server error as the shown message.
     */
    private void invalidPresenterInputErrorOnCancelOperationsBulk() {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        getViewState().onCancelOperationsBulkFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Returns false and reports to onCancelOperationFailed when the input is null, using the
     * invalid-input string as both message and ErrorObj text. Null is the only case rejected, and
     * callers must return on false.
     */
    private boolean isValidCancelOperationInput(CancelOperationInput cancelOperationInput) {
        if (cancelOperationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onCancelOperationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        }
        return true;
    }

    /**
     * Null check for the authorization-detail request; on null it reports to
     * onGetOperationAuthorizeDetailFailed and returns false.
     */
    private boolean isValidGetOperationAuthorizeDetailsInput(OperationAuthorizeDetailsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onGetOperationAuthorizeDetailFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        }
        return true;
    }

    /**
     * Shared by getPendingOperations and getPendingOperationsCount, so a null input is reported
     * through onGetPendingOperationsFailed in both cases, never through the count failure
     * callback.
     */
    private boolean isValidGetOperationsInput(GetOperationsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onGetPendingOperationsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        }
        return true;
    }

    /**
     * Null check shared by addToStoreAndForward, executeAuthorization and
     * executeAuthorizationWithoutCredentials; a null input is reported through
     * onExecuteAuthorizationFailed.
     */
    private boolean isValidOperationInput(OperationInput operationInput) {
        if (operationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onExecuteAuthorizationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        }
        return true;
    }

    /**
     * Sends the operation for authorization as a store-and-forward request. Instead of credential
     * headers it sends a flag header set to "true" and the operation id, plus a date header.
     * Results arrive in the same onExecuteAuthorizationSuccess and onExecuteAuthorizationFailed
     * callbacks as executeAuthorization.
     */
    public void addToStoreAndForward(OperationInput operationInput) {

        if (!isValidOperationInput(operationInput)) {
            return;
        }
        // Stored before the model is called so the callbacks test the tag of this request.
        componentTag = operationInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.ExecuteAuthorizationListener) this);

        // Loading is shown only when no task is already pending for this tag, so a second request
        // on the same tag does not show it again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("ITSAPP-SF", "true");
        headerMap.put("ITSAPP-OPERID", operationInput.getOperationId());
        // A null date leaves the date header out entirely; a set date is formatted by
        // DateUtils.getDateStringToServer.
        if (operationInput.getStoreAndForwardDate() != null) {
            headerMap.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(operationInput.getStoreAndForwardDate()));
        }

        pendingOperationsModel.executeAuthorization(false, headerMap, operationInput);
    }

    /**
     * Approves the input's collection with credential headers. A null input or a null collection
     * is reported through invalidPresenterInputErrorOnApproveOperationsBulk and nothing is sent;
     * an empty collection passes both checks and is sent as is.
     */
    public void approveOperationsBulk(final ManageBulkInput manageBulkInput) {

        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }

        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.ApproveOperationsBulkListener) this);

        if (!BaseModel.existPendingTasks(manageBulkInput.getComponentTag())) {
            getViewState().showLoading();
        }
        // The token value passes through FetchSecretTask.encryptPasswordInteractionID and is
        // trimmed before being placed in the header; the credential type is sent unchanged.
        HashMap<String, String> headerMap = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", manageBulkInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(manageBulkInput.getTokenValue()).trim());
        }};

        pendingOperationsModel.approveOperationsBulk(false, headerMap, manageBulkInput);
    }

    /**
     * Same checks, loading rule and callbacks as approveOperationsBulk, but passes null headers,
     * so no credential type or token is sent.
     */
    public void approveOperationsBulkWithoutCredentials(ManageBulkInput manageBulkInput) {

        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }

        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.ApproveOperationsBulkListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        pendingOperationsModel.approveOperationsBulk(false, null, manageBulkInput);
    }

    public HashMap<String, String> buildApproveOperationsBulkSMSHashMap(ManageBulkInput manageBulkInput) {
        return new HashMap<>();
    }

    public HashMap<String, String> buildHashMapForApproveOperationsBulkTransactionAuthentication(ManageBulkInput manageBulkInput) {
        return new HashMap<>();
    }

    /**
     * Maps each detail's text to its value. Every element must be an ObjectDetailValue or the cast
     * throws ClassCastException. A repeated text keeps its last value: [(Amount, 10), (Amount,
     * 12)] gives {Amount=12}.
     */
    public HashMap<String, String> buildParametersList(ArrayList<Object> operationAllDetails) {

        HashMap<String, String> parametersList = new HashMap<>();
        for (Object object : operationAllDetails) {
            ObjectDetailValue objectDetailValue = (ObjectDetailValue) object;
            parametersList.put(objectDetailValue.getText(), objectDetailValue.getValue());

        }

        return parametersList;

    }

    /**
     * Cancels one operation with no headers; results arrive in onCancelOperationSuccess or
     * onCancelOperationFailed.
     */
    public void cancelOperation(CancelOperationInput cancelOperationInput) {
        if (!isValidCancelOperationInput(cancelOperationInput)) {
            return;
        }

        componentTag = cancelOperationInput.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.CancelOperationListener) this);
        pendingOperationsModel.cancelOperation(false,null, cancelOperationInput);
    }

    /**
     * Cancels the operations in the input's collection with no headers. A null input or null
     * collection is reported through invalidPresenterInputErrorOnCancelOperationsBulk before any
     * tag is stored.
     */
    public void cancelOperationsBulk(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnCancelOperationsBulk();
            return;
        }

        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnCancelOperationsBulk();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.CancelOperationsBulkListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        pendingOperationsModel.cancelOperationsBulk(false,null, manageBulkInput);
    }

    /**
     * Authorizes one operation with credential headers built the same way as in
     * approveOperationsBulk. Results arrive in onExecuteAuthorizationSuccess or
     * onExecuteAuthorizationFailed.
     */
    public void executeAuthorization(OperationInput operationInput) {

        if (!isValidOperationInput(operationInput)) {
            return;
        }
        componentTag = operationInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.ExecuteAuthorizationListener) this);

        if (!BaseModel.existPendingTasks(operationInput.getComponentTag())) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerMap = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", operationInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(operationInput.getTokenValue()).trim());
        }};

        pendingOperationsModel.executeAuthorization(false, headerMap, operationInput);
    }

    /**
     * Same as executeAuthorization but passes null headers, so neither credential type nor token
     * is sent.
     */
    public void executeAuthorizationWithoutCredentials(OperationInput operationInput) {

        if (!isValidOperationInput(operationInput)) {
            return;
        }
        componentTag = operationInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.ExecuteAuthorizationListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        pendingOperationsModel.executeAuthorization(false, null, operationInput);
    }

    /**
     * Returns the contact details to offer for an SMS token, keyed by code, with the contact's
     * label as the value. A non-null arr is used as given and componentId is ignored. The
     * operationDetail parameter, not the cached field, supplies the contacts and must not be null.
     */
    public HashMap<String, String> getHashMapForSmsToken(int componentId, OperationDetail operationDetail, String[] arr) {
        String[] codesForRequestingTan = arr;
        HashMap<String, String> currentCodesForRequestingTanList = new HashMap<>();
        // Only a null arr selects codes by componentId. Ids not listed fall to the default, which
        // gives the same list as 4, 5 and 6.
        if (arr == null) {
            switch (componentId
            ) {
                case 3002: {
                    codesForRequestingTan = new String[]{"1", "2", "5", "6"};
                    break;
                }
                case 3: {
                    codesForRequestingTan = new String[]{"16", "2", "3", "6"};
                    break;
                }
                case 4:
                case 5:
                case 6: {
                    codesForRequestingTan = new String[]{"2", "5", "6"};
                    break;
                }
                case 137: {
                    codesForRequestingTan = new String[]{"12", "7", "9", "10"};
                    break;
                }
                case 163: {
                    codesForRequestingTan = new String[]{"4", "12", "7", "9", "10"};
                    break;
                }
                case 248: {
                    codesForRequestingTan = new String[]{"2", "3", "4", "6", "9"};
                    break;
                }
                case 29: {
                    codesForRequestingTan = new String[]{"1", "2"};
                    break;
                }
                case 279: {
                    codesForRequestingTan = new String[]{"3", "2"};
                    break;
                }
                case 144: {
                    codesForRequestingTan = new String[]{"7", "3", "1", "4"};
                    break;
                }
                case 21:
                case 354: {
                    codesForRequestingTan = new String[]{"1", "2", "3"};
                    break;
                }
                case 172: {
                    codesForRequestingTan = new String[]{"1"};
                    break;
                }
                // These two ids select an empty list, so the loop below adds nothing and an empty
                // map is returned.
                case 3004:
                case 2096: {
                    codesForRequestingTan = new String[]{};
                    break;
                }
                case 168: {
                    codesForRequestingTan = new String[]{"12", "6", "9", "10"};
                    break;
                }
                case 974: {
                    codesForRequestingTan = new String[]{"4", "14", "7", "9", "10"};
                    break;
                }
                default: {
                    codesForRequestingTan = new String[]{"2", "5", "6"};
                    break;
                }
            }
        }
        // Each code is compared with the string form of every contact detail id. A code with no
        // matching contact is left out, and when several contacts share an id the last one's label
        // wins. For example, componentId 29 with arr null gives codes 1 and 2. Contacts with id 2
        // labelled X and id 7 labelled Y then give {2=X}.
        for (String codeForTanRequest : codesForRequestingTan) {
            for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues()) {
                if (codeForTanRequest.equals(String.valueOf(contactDetailValue.getContactDetailValueId()))) {
                    currentCodesForRequestingTanList.put(codeForTanRequest, contactDetailValue.getLabelValue());
                }
            }
        }
        return currentCodesForRequestingTanList;
    }

    /**
     * Requests the authorization detail for one operation. A successful response also caches its
     * OperationDetail in the field before the view is told.
     */
    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput operationAuthorizeDetailsInput) {
        if (!isValidGetOperationAuthorizeDetailsInput(operationAuthorizeDetailsInput)) {
            return;
        }

        componentTag = operationAuthorizeDetailsInput.getComponentTag();
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.OperationAuthorizeDetailListener) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        pendingOperationsModel.getOperationAuthorizeDetail(false, null, operationAuthorizeDetailsInput);
    }

    /**
     * Requests the pending operations list; the tag is stored and loading checked before the model
     * is built, and results arrive in onGetPendingOperationsSuccess or
     * onGetPendingOperationsFailed.
     */
    public void getPendingOperations(GetOperationsInput getPendingOperationsInput) {
        if (!isValidGetOperationsInput(getPendingOperationsInput)) {
            return;
        }

        componentTag = getPendingOperationsInput.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.PendingOperationsListener) this);
        pendingOperationsModel.getPendingOperations(false,null, getPendingOperationsInput);
    }

    /**
     * Requests only the count, answered through onGetPendingOperationsCountSuccess or
     * onGetPendingOperationsCountFailed.
     */
    public void getPendingOperationsCount(GetOperationsInput getPendingOperationsCountInput) {
        if (!isValidGetOperationsInput(getPendingOperationsCountInput)) {
            return;
        }

        componentTag = getPendingOperationsCountInput.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsModel.PendingOperationsCountListener) this);
        pendingOperationsModel.getPendingOperationsCount(false,null, getPendingOperationsCountInput);
    }

    /**
     * Returns true for any status other than cancelled or expired, so a cancelled operation gives
     * false. The ids come from Operation.OperationStatusType and are compared by equals, so the
     * operation's status id is matched by value.
     */
    public boolean isThirdPartyAuthorizations(Operation operation) {
        int cancelledStatusId = Operation.OperationStatusType.CancelledStatusType.id();
        int expiredStatusId = Operation.OperationStatusType.ExpiredStatusType.id();

        return !operation.getOperationStatusId().equals(cancelledStatusId) && !operation.getOperationStatusId().equals(expiredStatusId);

    }

    /**
     * Hides loading only when no task remains pending for the last stored tag, then passes the
     * model's message and error to the view unchanged.
     */
    @Override
    public void onApproveOperationsBulkFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onApproveOperationsBulkFailed(message, errorObj);
    }

    /**
     * Wraps the body and its result in a GenericTransactionOutput for the view; a null response is
     * forwarded as a null output.
     */
    @Override
    public void onApproveOperationsBulkSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onApproveOperationsBulkSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onApproveOperationsBulkSuccess(null);
        }
    }

    /**
     * Hides loading under the usual tag check and forwards the message and error unchanged.
     */
    @Override
    public void onCancelOperationFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelOperationFailed(message, errorObj);
    }

    /**
     * Unlike the bulk callbacks, passes the raw response body to the view instead of a wrapped
     * output.
     */
    @Override
    public void onCancelOperationSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onCancelOperationSuccess(response.body());
        } else {
            getViewState().onCancelOperationSuccess(null);
        }
    }

    /**
     * Hides loading under the usual tag check and forwards the bulk-cancel error unchanged.
     */
    @Override
    public void onCancelOperationsBulkFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelOperationsBulkFailed(message, errorObj);
    }

    /**
     * Wraps the body and its result in a GenericTransactionOutput, as the bulk-approval callback
     * does; a null response reaches the view as null.
     */
    @Override
    public void onCancelOperationsBulkSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onCancelOperationsBulkSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onCancelOperationsBulkSuccess(null);
        }
    }

    /**
     * Also receives failures from addToStoreAndForward, since it uses the same listener type.
     */
    @Override
    public void onExecuteAuthorizationFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onExecuteAuthorizationFailed(message, errorObj);
    }

    /**
     * Wraps the body in an ExecuteAuthorizationOutput; a null response gives the view a null
     * output.
     */
    @Override
    public void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onExecuteAuthorizationSuccess(new ExecuteAuthorizationOutput(response.body()));
        } else {
            getViewState().onExecuteAuthorizationSuccess(null);
        }
    }

    /**
     * Forwards the failure without touching the cached operationDetail, which keeps any earlier
     * value.
     */
    @Override
    public void onGetOperationAuthorizeDetailFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationAuthorizeDetailFailed(message, errorObj);
    }

    /**
     * Loading is hidden before the detail is cached and forwarded, so the view gets the result
     * after the loading state changes.
     */
    @Override
    public void onGetOperationAuthorizeDetailSuccess(Response<ResponseOperationAuthorizeDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A non-null response with a null response.body() still reaches the view, wrapped in an
        // output. Only the caching of operationDetail is skipped.
        if (response != null) {
            if (response.body() != null) {
                operationDetail = response.body().getResult().getOperationDetail();
            }
            getViewState().onGetOperationAuthorizeDetailSuccess(new OperationAuthorizeDetailOutput(response.body()));
        } else {
            getViewState().onGetOperationAuthorizeDetailSuccess(null);
        }
    }

    /**
     * Hides loading under the usual tag check and forwards the count failure unchanged.
     */
    @Override
    public void onGetPendingOperationsCountFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingOperationsCountFailed(message, errorObj);
    }

    /**
     * Checks only the body for null: a null body reaches the view as a null output, otherwise
     * CountOutput wraps it.
     */
    @Override
    public void onGetPendingOperationsCountSuccess(Response<ResponseGetOperationsCount> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response.body() != null) {
            getViewState().onGetPendingOperationsCountSuccess(new CountOutput(response.body()));
        } else {
            getViewState().onGetPendingOperationsCountSuccess(null);
        }
    }

    /**
     * Hides loading under the usual tag check and forwards the list failure unchanged.
     */
    @Override
    public void onGetPendingOperationsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingOperationsFailed(message, errorObj);
    }

    /**
     * Wraps the body, even a null one, in a GetPendingOperationsOutput; only a null response
     * reaches the view as null.
     */
    @Override
    public void onGetPendingOperationsSuccess(Response<ResponseGetOperations> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().onGetPendingOperationsSuccess(new GetPendingOperationsOutput(response.body()));
        } else {
            getViewState().onGetPendingOperationsSuccess(null);
        }
    }
}
