/*
 * Failure/success callback pair for loading related customers; success yields a
 * ResponseRelatedCustomers, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.relatedCustomers;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

public interface RelatedCustomersView extends BaseView {

    void onGetRelatedCustomersFailed(String errorMessage, ErrorObj errorObj);

    void onGetRelatedCustomersSuccess(ResponseRelatedCustomers responseRelatedCustomers);

}
