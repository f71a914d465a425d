/*
 * Declares callbacks for three message lists: inbox, outbox and deleted. All three succeed with
 * the same MessageListOutput type, so the method called, not the payload type, tells which list
 * arrived. Failures pass a message plus an ErrorObj.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;

public interface MessagesListView extends BaseView {

    void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj);

    void onGetInboxMessagesSuccess(MessageListOutput response);

    void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj);

    void onGetOutboxMessagesSuccess(MessageListOutput response);

    void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj);

    void onGetDeletedMessagesSuccess(MessageListOutput response);

}
