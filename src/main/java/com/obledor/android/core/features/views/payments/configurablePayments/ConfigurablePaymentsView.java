/*
 * Callbacks for a configurable-payment screen. It loads entities, their options and their
 * products, then submits the payment, which yields a BaseTransactionOutput on success. The three
 * lookup pairs use exactly the names and parameter types of the standalone entity, options and
 * products views. So one class can implement this interface together with those views and supply
 * each method only once.
 */
package com.obledor.android.core.features.views.payments.configurablePayments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public interface ConfigurablePaymentsView extends BaseView {

    void onConfigurablePaymentFailed(String message, ErrorObj errorObj);

    void onConfigurablePaymentSuccess(BaseTransactionOutput outputRules);

    void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

    void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

}
