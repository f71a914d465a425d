/*
 * Declares logging callbacks. A crash-report result arrives as a plain String. Sending multiple
 * log requests has a failure callback taking a title and an ErrorObj and a success callback taking
 * a ResponseGenericConfirmation.
 */
package com.obledor.android.core.features.views.logger;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface LoggerView extends BaseView {

    void onSendCrashReportResult(String result);

    void onSendLogMultipleRequestsFailed(String title, ErrorObj errorObj);

    void onSendLogMultipleRequestsSuccess(ResponseGenericConfirmation response);

}
