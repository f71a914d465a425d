/*
 * Declares the two callbacks a presenter uses to report the outcome of an operation-detail
 * request, on top of BaseView.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

public interface OperationDetailView extends BaseView {
    void onGetOperationDetailsSuccess(ResponseOperationDetail response);

    void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj);
}
