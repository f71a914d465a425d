/*
 * Declares the callbacks for loading reasons: the failure callback gets a message and an ErrorObj,
 * and the success callback gets a GetReasonsOutput.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;

public interface GetReasonsView extends BaseView {

    void onGetReasonsFailed(String errorMessage, ErrorObj errorObj);

    void onGetReasonsSuccess(GetReasonsOutput getReasonsOutput);

}
