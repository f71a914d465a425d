/*
 * Callbacks the transaction list screen implements to receive a pending or history list, or a
 * failure message with its ErrorObj; the loader calls come through BaseView.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface ETransferTransactionView extends BaseView {
    void onGetETransferTransactionFailed(String errorMessage, ErrorObj errorObj);
    void onGetETransferTransactionSuccess(List<TransactionResponse> response);
}
