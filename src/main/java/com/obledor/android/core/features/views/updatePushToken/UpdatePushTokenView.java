/*
 * Two callbacks, added to those of BaseView, for a push-token update's result: failure passes a
 * message string and an ErrorObj, and success passes the UpdatePushTokenOutput.
 */
package com.obledor.android.core.features.views.updatePushToken;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;

public interface UpdatePushTokenView extends BaseView {

    void onUpdatePushTokenFailed(String str, ErrorObj errorObj);

    void onUpdatePushTokenSuccess(UpdatePushTokenOutput updatePushTokenOutput);

}
