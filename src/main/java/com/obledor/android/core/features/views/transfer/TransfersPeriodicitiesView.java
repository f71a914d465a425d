/*
 * Screen callbacks for a transfer-periodicities request: a failure with message and ErrorObj, or a
 * success with a generic parameter response.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

public interface TransfersPeriodicitiesView extends BaseView {

    void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj);

    void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter);

}
