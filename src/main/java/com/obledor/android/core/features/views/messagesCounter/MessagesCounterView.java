/*
 * Declares the callbacks for the new-message count: the failure callback gets a description and an
 * ErrorObj, and the success callback gets a ResponseMessageNewCount.
 */
package com.obledor.android.core.features.views.messagesCounter;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

public interface MessagesCounterView extends BaseView {

    void onGetMessagesCounterFailed(String desc, ErrorObj error);

    void onGetMessagesCounterSuccess(ResponseMessageNewCount response);

}
