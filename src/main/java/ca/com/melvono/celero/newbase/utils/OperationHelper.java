/*
 * Bundles an operation's id, account number, fetched detail and two display flags, and adds static
 * helpers that turn operation data into screen values: the alias of the first non-authorizing
 * party, a color resource per status, and the subset of operations flagged as new. The instance
 * lookup reads the stored detail, so that detail must be set, through the constructor or
 * setOperationDetail, before the lookup is called. The static helpers keep no state and work only
 * on their arguments.
 */
package ca.com.melvono.celero.newbase.utils;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperationHelper implements Serializable
{

    private String operationId;
    private String accountNumber;
    private boolean isDashboardIcon;
    private ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;
    /**
     * Final and without a setter, so this flag is fixed at construction while the other fields can
     * be replaced later.
     */
    private final boolean showFloatActionButton;


    public OperationHelper(boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationDetail, String accountNumber, String operationId, boolean showFloatActionButton) {
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationDetail;
        this.accountNumber = accountNumber;
        this.operationId = operationId;
        this.showFloatActionButton = showFloatActionButton;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Walks the authorizer list of the stored detail in order and returns the alias of the first
     * entry whose getAnAuthorization() is false; with an empty list, or when every entry is true,
     * it returns "-". operationDetail and its authorization details must not be null when this
     * runs.
     */
    public String getCancelledByAliasValue() {
        for (OperationAuthorizer operationAuthorizer : this.operationDetail.getOperationAuthorizationDetails().getAuthorizerList()) {
            if (!operationAuthorizer.getAnAuthorization()) {
                return operationAuthorizer.getAliasValue();
            }
        }
        return "-";
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }

    public String getOperationId() {
        return operationId;
    }

    public boolean isDashboardIcon() {
        return isDashboardIcon;
    }

    public boolean isToShowFloatActionButton() {
        return showFloatActionButton;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIsDashboardIcon(boolean isDashboardIcon) {
        this.isDashboardIcon = isDashboardIcon;
    }

    public void setOperationDetail(ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.operationDetail = operationDetail;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }


    /**
     * Applies the same first-false rule as the instance method, but over the authorizations of an
     * output object, reading getAuthorizationAliasValue, and returns "-" when none match.
     */
    public static String getCancelledByAliasValue(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        for (Authorization authorization : operationAuthorizeDetailOutput.getAuthorizations()) {
            if (!authorization.getAnAuthorization()) {
                return authorization.getAuthorizationAliasValue();
            }
        }
        return "-";
    }

    /**
     * Returns a color resource id, not a color value: ExecutedStatusType gives successColor, the
     * six cancelled, expired, not-executed and partial cases give errorColor, and every other
     * status falls to secondaryTextColor.
     */
    public static int getOperationStatusColor(int statusId) {
        int colorId;
        switch (Operation.OperationStatusType.fromId(statusId))
        {
            case ExecutedStatusType:
                colorId = R.color.successColor;
                break;
            case SchedulingCancelled:
            case ExpiredStatusType:
            case CancelledStatusType:
            case NotExecutedStatusType:
            case PartiallyExecutedStatusType:
            case PendingNotExecuted:
                colorId = R.color.errorColor;
                break;
            default:
                colorId = R.color.secondaryTextColor;
                break;
        }

        return colorId;
    }

    /**
     * Builds a new list, so the input is left unchanged; order is kept, and a null getStatusIsNew
     * counts as not new, so an empty or all-null input yields an empty list.
     */
    public static List<Operation> getNewOperations(List<Operation> operations)
    {
        List<Operation> newOperations = new ArrayList<>();

        for (Operation operation : operations)
        {
            if (operation.getStatusIsNew() != null && operation.getStatusIsNew())
            {
                newOperations.add(operation);
            }
        }
        return newOperations;

    }
}
