/*
 * Callbacks for a utility top-up screen: it loads payment entities and their options, then submits
 * the top-up, whose success yields a BaseTransactionOutput. Each failure carries a message and an
 * ErrorObj, and the lookup callbacks match those of the standalone entity views.
 */
package com.obledor.android.core.features.views.payments.utilityTopup;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface UtilityTopupView extends BaseView {

    void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

    void onUtilityTopupFailed(String errorMessage, ErrorObj errorObj);

    void onUtilityTopupSuccess(BaseTransactionOutput transactionOutput);

}
