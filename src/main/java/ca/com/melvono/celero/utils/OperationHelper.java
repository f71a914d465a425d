/*
 * Holds one operation, its detail result and a dashboard-icon flag in a class declared
 * Serializable, and offers static helpers for operation lists and status display. The cancelled-by
 * lookups scan authorizer or authorization lists for the first entry whose getAnAuthorization is
 * false. The status helper maps a status id to a color resource.
 */
package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperationHelper implements Serializable {

    private Operation operation;
    private boolean isDashboardIcon;
    private ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;

    public OperationHelper(Operation operation, boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.operation = operation;
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationDetail;
    }

    /**
     * Walks the detail's authorizer list in order and returns the alias of the first entry not
     * marked as an authorization; "-" means no such entry, which includes an empty list.
     */
    public String getCancelledByAliasValue() {
        String aliasValue = "-";
        for (OperationAuthorizer operationAuthorizer : operationDetail.getOperationAuthorizationDetails().getAuthorizerList()) {
            if (!operationAuthorizer.getAnAuthorization()) {
                aliasValue = operationAuthorizer.getAliasValue();
                break;
            }
        }

        return aliasValue;
    }

    /**
     * Same search as the instance method, but over an OperationAuthorizeDetailOutput's
     * authorizations, reading getAuthorizationAliasValue instead.
     */
    public static String getCancelledByAliasValue(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        String aliasValue = "-";
        for (Authorization authorization :  operationAuthorizeDetailOutput.getAuthorizations()){
            if (!authorization.getAnAuthorization()) {
                aliasValue = authorization.getAuthorizationAliasValue();
                break;
            }
        }
        return aliasValue;
    }

    public Operation getOperation() {
        return operation;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }

    public boolean isDashboardIcon() {
        return isDashboardIcon;
    }

    public void setIsDashboardIcon(boolean dashboardIcon) {
        isDashboardIcon = dashboardIcon;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setOperationDetail(ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.operationDetail = operationDetail;
    }

    /**
     * Returns a new list, in input order, of the operations whose new-status flag is non-null and
     * true; null counts as not new, and the input list is not changed.
     */
    public static List<Operation> getNewOperations(List<Operation> listToCheck) {
        List<Operation> newOperations = new ArrayList<>();

        for (Operation operation : listToCheck) {
            if (operation.getStatusIsNew() != null && operation.getStatusIsNew()) {
                newOperations.add(operation);
            }
        }

        return newOperations;
    }

    /**
     * Expired, cancelled, scheduling-cancelled, not-executed, partially-executed and
     * pending-not-executed statuses share the not_executed color, executed gets its own color, and
     * any other status keeps other_status.
     */
    public static int getOperationStatusColor(int statusId) {
        Operation.OperationStatusType operationStatus = Operation.OperationStatusType.fromId(statusId);
        int statusColor = R.color.other_status;
        switch (operationStatus) {
            case SchedulingCancelled:
            case ExpiredStatusType:
            case CancelledStatusType:
            case NotExecutedStatusType:
            case PartiallyExecutedStatusType:
            case PendingNotExecuted:
                statusColor = R.color.not_executed;
                break;
            case ExecutedStatusType:
                statusColor = R.color.executed;
                break;
        }

        return statusColor;
    }
}
