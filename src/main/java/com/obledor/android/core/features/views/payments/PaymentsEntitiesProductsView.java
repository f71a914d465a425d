/*
 * Failure/success callback pair for loading the products of payment entities; the failure gets a
 * message and an ErrorObj, the success gets a ResponsePaymentEntitiesProducts.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

public interface PaymentsEntitiesProductsView extends BaseView {

    void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj);

    void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response);

}
