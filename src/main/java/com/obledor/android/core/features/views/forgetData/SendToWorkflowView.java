/*
 * Declares the send-to-workflow callbacks: the failure callback gets a message and an ErrorObj,
 * and the success callback gets a BaseTransactionOutput.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface SendToWorkflowView extends BaseView {

    void onSendToWorkflowFailed(String errorMessage, ErrorObj error);

    void onSendToWorkflowSuccess(BaseTransactionOutput baseTransactionOutput);

}
