/*
 * Two callbacks, added to those of BaseView, through which a transfer's outcome reaches the view:
 * failure with a message and an ErrorObj, or success with a BaseTransactionOutput.
 */
package com.obledor.android.core.features.views.transfer.sameBank;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface SameBankTransferView extends BaseView {

    void onSameBankTransferFailed(String errorMessage, ErrorObj errorObj);

    void onSameBankTransferSuccess(BaseTransactionOutput transactionOutput);

}
