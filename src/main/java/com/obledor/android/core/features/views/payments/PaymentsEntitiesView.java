/*
 * Failure/success callback pair for loading the list of payment entities; the failure gets a
 * message and an ErrorObj, the success gets a ResponsePaymentEntities.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;

public interface PaymentsEntitiesView extends BaseView {

    void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

}
