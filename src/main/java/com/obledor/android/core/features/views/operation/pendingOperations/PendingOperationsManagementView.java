/*
 * Declares the callbacks a pending-operations screen receives: the pending count, the pending
 * list, bulk approve, bulk cancel, authorize detail, executing an authorization and cancelling a
 * single operation. Each action has a success method taking its result object and a failure method
 * taking an error message and an ErrorObj.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;

/**
 * showLoading and hideLoading, which the state class also forwards, are not declared here, so they
 * come through BaseView.
 */
public interface PendingOperationsManagementView extends BaseView {

    /**
     * The success and failure methods of each pair are separate calls, so a screen must handle
     * both to clear any pending state.
     */
    void onGetPendingOperationsCountSuccess(CountOutput pendingOperationsCountOutput);

    void onGetPendingOperationsCountFailed(String errorMessage, ErrorObj errorObj);

    void onGetPendingOperationsSuccess(GetPendingOperationsOutput pendingOperationsOutput);

    void onGetPendingOperationsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Bulk approve and bulk cancel both report success with GenericTransactionOutput.
     */
    void onApproveOperationsBulkSuccess(GenericTransactionOutput operationDetail);

    void onApproveOperationsBulkFailed(String errorMessage, ErrorObj errorObj);

    void onCancelOperationsBulkSuccess(GenericTransactionOutput operationDetail);

    void onCancelOperationsBulkFailed(String errorMessage, ErrorObj errorObj);

    void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput operationDetail);

    void onGetOperationAuthorizeDetailFailed(String errorMessage, ErrorObj errorObj);

    void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput executeAuthorizationOutput);

    void onExecuteAuthorizationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Single cancel reports success with a ResponseGeneric instead of a transaction output.
     */
    void onCancelOperationSuccess(ResponseGeneric responseGeneric);

    void onCancelOperationFailed(String errorMessage, ErrorObj errorObj);

}
