/*
 * Failure/success callback pair for loading payment-entity options; the failure gets a message and
 * an ErrorObj, the success gets a ResponsePaymentEntitiesOptions.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;

public interface PaymentsEntitiesOptionsView extends BaseView {

    void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

}
