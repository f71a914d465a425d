/*
 * Contract for an other-bank transfer screen. It receives the results of loading transfer
 * categories and of the transfer itself, each as a failure with message and ErrorObj or as a
 * success.
 */
package com.obledor.android.core.features.views.transfer.otherBank;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface OtherBankTransferView extends BaseView {

    void onGetTransferCategoriesFailed(String errorMessage, ErrorObj errorObj);

    void onGetTransferCategoriesSuccess(ResponseGenericParameter responseGenericParameter);

    void onOtherBankTransferFailed(String errorMessage, ErrorObj errorObj);

    void onOtherBankTransferSuccess(BaseTransactionOutput baseTransactionOutput);

}
