/*
 * Callbacks an own-account transfer screen implements: a message and ErrorObj when the transfer
 * fails, or a BaseTransactionOutput when it succeeds.
 */
package com.obledor.android.core.features.views.transfer.ownAccount;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface OwnAccountTransferView extends BaseView {

    void onOwnAccountTransferFailed(String errorMessage, ErrorObj errorObj);

    void onOwnAccountTransferSuccess(BaseTransactionOutput transactionOutput);

}
