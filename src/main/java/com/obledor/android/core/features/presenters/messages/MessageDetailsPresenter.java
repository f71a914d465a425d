/*
 * Loads the details of one message for a Moxy view. getMessageDetails checks the input, stores its
 * component tag, may show loading, and asks a new MessagesModel to load the details, passing this
 * presenter as the callback. The callbacks hide loading only when BaseModel reports no pending
 * tasks for that tag, then hand the view either the error or a MessageDetailsOutput built from the
 * response body. cleanCacheMessageDetail works apart from this flow and touches only
 * NetworkService.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messages.MessagesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> implements MessagesModel.MessageDetailsCallback {

    private static final String TAG = MessageDetailsPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * Asks NetworkService to drop the response it stored under the message-detail path.
     */
    public void cleanCacheMessageDetail() {
        NetworkService.cleanResponseFromCache("private/messaging/messageDetail");
    }

    public void getMessageDetails(MessageDetailsInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMessageDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        // The tag must be stored before the request starts, because both callbacks read it. If a
        // task for tag 3 is still pending, showLoading is skipped here. On completion, hideLoading
        // is likewise skipped while any task for tag 3 remains.
        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Passes true as the first argument, whereas the send and delete requests pass false.
        messagesModel.loadMessageDetails(true, null, input);
    }

    @Override
    public void onMessageDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onMessageDetailsFailed(message, error);
    }

    @Override
    public void onMessageDetailsSuccess(Response<ResponseMessage> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageDetailsOutput messagesDetailOutput = null;
        // A null response yields a null output. Otherwise the whole body is wrapped.
        if (response != null) {
            messagesDetailOutput = new MessageDetailsOutput(response.body());
        }
        getViewState().onMessageDetailsSuccess(messagesDetailOutput);
    }

}
