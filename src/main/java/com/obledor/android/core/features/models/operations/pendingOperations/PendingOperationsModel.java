/*
 * Wraps seven pending-operation endpoints. They list and count pending operations, fetch
 * authorization detail, execute an authorization, cancel one operation, and approve or cancel a
 * bulk. Each constructor stores one of seven listeners and leaves the rest null, so an instance
 * can serve only the method whose listener it was built with. Each method builds a local callback
 * that forwards the failure tag and error, or the Retrofit response, to that listener. It then
 * builds a request from the input, merges the argument headers with the input's headers, and
 * passes the created call to executeTask under the input's component tag. Both cancel paths report
 * failures with a null error.
 */
package com.obledor.android.core.features.models.operations.pendingOperations;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PendingOperationsModel extends BaseModel {

    /**
     * Despite the Callback suffix, these fields hold the listener interfaces passed to the
     * constructors; exactly one is non-null per instance.
     */
    private ApproveOperationsBulkListener approveBulkCallback;
    private CancelOperationsBulkListener cancelBulkCallback;
    private CancelOperationListener cancelOperationCallback;
    private ExecuteAuthorizationListener executeAuthorizationCallback;
    private OperationAuthorizeDetailListener operationAuthorizeDetailCallback;
    private PendingOperationsCountListener pendingCountCallback;
    private PendingOperationsListener pendingOperationsCallback;

    /**
     * Bulk approval, both cancel paths and no other method report a ResponseGeneric, so their
     * success handlers receive the same response type.
     */
    public interface ApproveOperationsBulkListener {
        void onApproveOperationsBulkFailed(String tag, ErrorObj error);
        void onApproveOperationsBulkSuccess(Response<ResponseGeneric> response);
    }
    public interface CancelOperationsBulkListener {
        void onCancelOperationsBulkFailed(String tag, ErrorObj error);
        void onCancelOperationsBulkSuccess(Response<ResponseGeneric> response);
    }
    public interface CancelOperationListener {
        void onCancelOperationFailed(String tag, ErrorObj error);
        void onCancelOperationSuccess(Response<ResponseGeneric> response);
    }
    /**
     * Reports the outcome of executeAuthorization, the only method whose response is
     * ResponseExecuteAuthorization.
     */
    public interface ExecuteAuthorizationListener{
        void onExecuteAuthorizationFailed(String tag, ErrorObj error);
        void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response);
    }
    public interface OperationAuthorizeDetailListener{
        void onGetOperationAuthorizeDetailFailed(String tag, ErrorObj error);
        void onGetOperationAuthorizeDetailSuccess(Response<ResponseOperationAuthorizeDetail> response);
    }
    /**
     * The count endpoint answers with its own ResponseGetOperationsCount rather than the list type
     * used by PendingOperationsListener.
     */
    public interface PendingOperationsCountListener{
        void onGetPendingOperationsCountFailed(String tag, ErrorObj error);
        void onGetPendingOperationsCountSuccess(Response<ResponseGetOperationsCount> response);
    }
    public interface PendingOperationsListener {
        void onGetPendingOperationsFailed(String tag, ErrorObj error);
        void onGetPendingOperationsSuccess(Response<ResponseGetOperations> response);
    }

    /**
     * Each constructor takes a distinct interface type, so overload resolution uses the argument's
     * static type; an object implementing two of these interfaces needs a cast to pick one.
     */
    public PendingOperationsModel(ApproveOperationsBulkListener listener) {
        this.approveBulkCallback = listener;
    }

    /**
     * An instance built this way can serve only cancelOperation.
     */
    public PendingOperationsModel(CancelOperationListener listener) {
        this.cancelOperationCallback = listener;
    }

    /**
     * An instance built this way can serve only cancelOperationsBulk.
     */
    public PendingOperationsModel(CancelOperationsBulkListener listener) {
        this.cancelBulkCallback = listener;
    }

    /**
     * An instance built this way can serve only executeAuthorization.
     */
    public PendingOperationsModel(ExecuteAuthorizationListener listener) {
        this.executeAuthorizationCallback = listener;
    }

    /**
     * An instance built this way can serve only getOperationAuthorizeDetail.
     */
    public PendingOperationsModel(OperationAuthorizeDetailListener listener) {
        this.operationAuthorizeDetailCallback = listener;
    }

    /**
     * An instance built this way can serve only getPendingOperationsCount.
     */
    public PendingOperationsModel(PendingOperationsCountListener listener) {
        this.pendingCountCallback = listener;
    }

    /**
     * An instance built this way can serve only getPendingOperations.
     */
    public PendingOperationsModel(PendingOperationsListener listener) {
        this.pendingOperationsCallback = listener;
    }

    /**
     * The callback is a local variable rather than a field, so each call owns its own callback
     * object and repeated calls do not overwrite one another.
     */
    public void executeAuthorization(boolean activateLogs, HashMap<String, String> customExtraHeaders, OperationInput input) {
        BaseModelInterface<ResponseExecuteAuthorization> callBack = new BaseModelInterface<ResponseExecuteAuthorization>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                executeAuthorizationCallback.onExecuteAuthorizationFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseExecuteAuthorization> call, Response<ResponseExecuteAuthorization> response) {
                executeAuthorizationCallback.onExecuteAuthorizationSuccess(response);
            }
        };
        // The three-argument form sends the operation id together with the caller's reason;
        // getOperationAuthorizeDetail uses the two-argument form, which omits the reason.
        RequestWithOperationId requestWithOperationId =
                new RequestWithOperationId(input.getExtendedProperties(),
                        input.getOperationId(),
                        input.getReason());
        Call<ResponseExecuteAuthorization> responseCall;
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).executeAuthorization(requestWithOperationId);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseExecuteAuthorization.class);
    }

    /**
     * Both this method and getPendingOperationsCount accept a GetOperationsInput, so one filled
     * input can drive both the page of results and the total count.
     */
    public void getPendingOperations(boolean activateLogs, HashMap<String, String> customExtraHeaders, GetOperationsInput input) {
        BaseModelInterface<ResponseGetOperations> callBack = new BaseModelInterface<ResponseGetOperations>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                pendingOperationsCallback.onGetPendingOperationsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetOperations> call, Response<ResponseGetOperations> response) {
                pendingOperationsCallback.onGetPendingOperationsSuccess(response);
            }
        };
        // The eighteen arguments are positional and match RequestGetOperations' constructor order;
        // the same list appears in getPendingOperationsCount and must be kept in step with it.
        RequestGetOperations operationsRequest =
                new RequestGetOperations(input.getExtendedProperties(),
                        input.getCustomerId(),
                        input.getChannelIds(),
                        input.getTransactionIds(),
                        input.getAccountFilters(),
                        input.getStatusIds(),
                        input.getMinTransactionValue(),
                        input.getMaxTransactionValue(),
                        input.getExternalId(),
                        input.getOwnOperation(),
                        input.getBeginDate(),
                        input.getEndDate(),
                        input.getPageSize(),
                        input.getPageNumber(),
                        input.getOrderBy(),
                        input.getOrderDescending(),
                        input.getExtendedPropertyId(),
                        input.getExtendedPropertyValue());
        Call<ResponseGetOperations> responseCall;
        // The list is fetched from getPendingOperations on the service; the count uses a different
        // service method with the same request type.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getPendingOperations(operationsRequest);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseGetOperations.class);
    }

    /**
     * The operations to approve come from input.getCollection(), and a single reason from the
     * input applies to the whole collection.
     */
    public void approveOperationsBulk(boolean activateLogs, HashMap<String, String> customExtraHeaders, ManageBulkInput input) {
        BaseModelInterface<ResponseGeneric> callBack = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                approveBulkCallback.onApproveOperationsBulkFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                approveBulkCallback.onApproveOperationsBulkSuccess(response);
            }
        };
        // RequestManageBulk is the same request type that cancelOperationsBulk sends; only the
        // service method differs.
        RequestManageBulk requestBulk =
                new RequestManageBulk(input.getExtendedProperties(),
                        input.getCollection(),
                        input.getReason());
        Call<ResponseGeneric> responseCall;
        // Approval goes to approveBulkOperations; cancelOperationsBulk sends an identical body to
        // cancelBulkOperations instead.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).approveBulkOperations(requestBulk);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseGeneric.class);
    }

    /**
     * Implementations of CancelOperationListener must accept a null error in
     * onCancelOperationFailed, since this path never supplies one and only the tag identifies the
     * failure.
     */
    public void cancelOperation(boolean activateLogs, HashMap<String, String> customExtraHeaders, CancelOperationInput input) {
        BaseModelInterface<ResponseGeneric> callBack = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // The error details are not passed on to the listener
                cancelOperationCallback.onCancelOperationFailed(tag, null);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                cancelOperationCallback.onCancelOperationSuccess(response);
            }
        };
        // Uses the three-argument form, so the cancellation carries the operation id and the
        // caller's reason.
        RequestWithOperationId requestWithOperationId =
                new RequestWithOperationId(input.getExtendedProperties(),
                            input.getOperationId(),
                            input.getReason());
        Call<ResponseGeneric> responseCall;
        // The request body has the same shape as executeAuthorization's, but it goes to the
        // cancelOperation endpoint and expects a ResponseGeneric.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).cancelOperation(requestWithOperationId);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseGeneric.class);
    }

    /**
     * Reads the detail of one operation before it is authorized; no reason is needed, so none is
     * sent.
     */
    public void getOperationAuthorizeDetail(boolean activateLogs, HashMap<String, String> customExtraHeaders, OperationAuthorizeDetailsInput input) {
        BaseModelInterface<ResponseOperationAuthorizeDetail> callBack = new BaseModelInterface<ResponseOperationAuthorizeDetail>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                operationAuthorizeDetailCallback.onGetOperationAuthorizeDetailFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationAuthorizeDetail> call, Response<ResponseOperationAuthorizeDetail> response) {
                operationAuthorizeDetailCallback.onGetOperationAuthorizeDetailSuccess(response);
            }
        };
        // The two-argument form carries only extended properties and the operation id.
        RequestWithOperationId requestWithOperationId =
                new RequestWithOperationId(input.getExtendedProperties(),
                        input.getOperationId());
        Call<ResponseOperationAuthorizeDetail> responseCall;
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getOperationAuthorizeDetail(requestWithOperationId);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseOperationAuthorizeDetail.class);
    }

    /**
     * Builds exactly the same request as getPendingOperations, so paging and ordering values are
     * sent here too even though a count is requested.
     */
    public void getPendingOperationsCount(boolean activateLogs, HashMap<String, String> customExtraHeaders, GetOperationsInput input) {
        BaseModelInterface<ResponseGetOperationsCount> callBack = new BaseModelInterface<ResponseGetOperationsCount>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                pendingCountCallback.onGetPendingOperationsCountFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetOperationsCount> call, Response<ResponseGetOperationsCount> response) {
                pendingCountCallback.onGetPendingOperationsCountSuccess(response);
            }
        };
        // Argument order must stay identical to the list request in getPendingOperations, or the
        // count and the listed page will describe different filters.
        RequestGetOperations requestCount =
                new RequestGetOperations(input.getExtendedProperties(),
                        input.getCustomerId(),
                        input.getChannelIds(),
                        input.getTransactionIds(),
                        input.getAccountFilters(),
                        input.getStatusIds(),
                        input.getMinTransactionValue(),
                        input.getMaxTransactionValue(),
                        input.getExternalId(),
                        input.getOwnOperation(),
                        input.getBeginDate(),
                        input.getEndDate(),
                        input.getPageSize(),
                        input.getPageNumber(),
                        input.getOrderBy(),
                        input.getOrderDescending(),
                        input.getExtendedPropertyId(),
                        input.getExtendedPropertyValue());
        Call<ResponseGetOperationsCount> responseCall;
        // The count comes from getNotExecutedOperationsCount, a different service method from the
        // one that lists operations, using the same request body.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getNotExecutedOperationsCount(requestCount);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseGetOperationsCount.class);
    }

    /**
     * Mirrors approveOperationsBulk with the same input and request type, but failures reach the
     * listener with a null error rather than the ErrorObj received.
     */
    public void cancelOperationsBulk(boolean activateLogs, HashMap<String, String> customExtraHeaders, ManageBulkInput input) {
        BaseModelInterface<ResponseGeneric> callBack = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // The error details are not passed on to the listener
                cancelBulkCallback.onCancelOperationsBulkFailed(tag, null);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                cancelBulkCallback.onCancelOperationsBulkSuccess(response);
            }
        };
        // The whole collection is cancelled under one reason taken from the input.
        RequestManageBulk requestBulk =
                new RequestManageBulk(input.getExtendedProperties(),
                        input.getCollection(),
                        input.getReason());
        Call<ResponseGeneric> responseCall;
        // The logging flag and merged headers are bound when the service is created, so each call
        // to this method can change them independently.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).cancelBulkOperations(requestBulk);
        executeTask(input.getComponentTag(), responseCall, callBack, ResponseGeneric.class);
    }

}
