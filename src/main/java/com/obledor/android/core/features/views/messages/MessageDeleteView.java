/*
 * Declares the message-delete callbacks: the failure callback gets a message and an ErrorObj, and
 * the success callback gets a MessageActionOutput.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

public interface MessageDeleteView extends BaseView {

    void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj);

    void onDeleteMessageSuccess(MessageActionOutput response);

}
