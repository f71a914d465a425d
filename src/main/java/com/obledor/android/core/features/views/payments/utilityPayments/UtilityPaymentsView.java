/*
 * Callbacks for a utility-payment screen: it loads payment entities, then submits the payment.
 * Both steps report failure with a message and an ErrorObj, and payment success yields a
 * BaseTransactionOutput.
 */
package com.obledor.android.core.features.views.payments.utilityPayments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface UtilityPaymentsView extends BaseView {

    void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

    void onUtilityPaymentFailed(String errorMessage, ErrorObj errorObj);

    void onUtilityPaymentSuccess(BaseTransactionOutput transactionOutput);

}
