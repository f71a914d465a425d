/*
 * Immutable holder whose four values are set once in the constructor and never change afterwards;
 * of them, only the operation detail is read back, through its getter.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;

/**
 * Holds the detail of a finished bill payment, with the link of its transaction, for the details
 * page.
 */
public class BillPaymentOperationHelper implements Serializable {

    private final boolean isDashboardIcon;
    private final ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;
    /**
     * Typed only as Serializable, so any serializable operation object can be kept here.
     */
    private final Serializable operation;
    private final String transactionLink;

    public BillPaymentOperationHelper(boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationDetail,
                                      Serializable operation, String transactionLink) {
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationDetail;
        this.operation = operation;
        this.transactionLink = transactionLink;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }
}
