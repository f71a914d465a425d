/*
 * Callbacks the transaction-detail screen implements: a failure with its message and ErrorObj, or
 * a success carrying the detail history list; the loader calls are inherited through BaseView.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface ETransferTransactionDetailView extends BaseView {

    void onGetETransferTransactionDetailFailed(String errorMessage, ErrorObj errorObj);

    void onGetETransferTransactionDetailSuccess(List<TransactionDetailHistoryResponse> response);
}
