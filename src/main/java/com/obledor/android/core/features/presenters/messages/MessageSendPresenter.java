/*
 * Sends a new message for a Moxy view. sendNewMessage checks the input, stores its component tag,
 * may show loading, and has a new MessagesModel send it, with this presenter as the
 * SendMessageCallback. The success and failure overrides share the stored tag. Each one hides
 * loading only when no tasks remain pending for that tag, then passes the error or a
 * MessageActionOutput to the view state.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messages.MessagesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessageSendPresenter extends BasePresenter<MessageSendView> implements MessagesModel.SendMessageCallback {

    private static final String TAG = MessageSendPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * If another task for the same tag is still pending, loading stays visible and only the
     * failure is forwarded.
     */
    @Override
    public void onSendMessageFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onSendMessageFailed(message, error);
    }

    @Override
    public void onSendMessageSuccess(Response<ResponseMessageSend> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageActionOutput messageActionOutput = null;
        if (response != null) {
            // A null response reaches the view as a null output. Otherwise only the result field
            // of the body is wrapped.
            messageActionOutput = new MessageActionOutput(response.body().getResult());
        }
        getViewState().onSendMessageSuccess(messageActionOutput);
    }

    public void sendNewMessage(MessageSendInput input) {
        if (input == null) {
            // A null input reports error code "5" with the localized invalid-input message. No
            // request is made and loading is never shown.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendMessageFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        // This is recorded before the model call, because the callbacks use it to decide whether
        // to hide loading.
        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        messagesModel.sendMessage(false, null, input);
    }
}
