/*
 * Deletes a message on behalf of a Moxy view. deleteMessage checks the input, stores its component
 * tag, may show loading, and hands the input to a new MessagesModel that reports back through the
 * two DeleteMessageCallback overrides. Each callback uses the stored tag to decide whether to hide
 * loading, then forwards the error, or the wrapped result, to the view state.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messages.MessagesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.output.messages.MessageActionOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessageDeletePresenter extends BasePresenter<MessageDeleteView> implements MessagesModel.DeleteMessageCallback {

    private static final String TAG = MessageDeletePresenter.class.getSimpleName();

    /**
     * Tag of the latest request. It is set before the model call so the callbacks can query
     * pending tasks for it, and each new call overwrites it.
     */
    private Integer componentTag;

    public void deleteMessage(MessageDeleteInput input) {
        // A null input fails at once with error code "5" and the localized invalid-input text.
        // Loading was never shown, so nothing needs hiding.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteMessageFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The model was built with this presenter as its callback, so its outcome arrives at the
        // overrides below.
        messagesModel.deleteMessage(false, null, input);
    }


    @Override
    public void onDeleteMessageFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDeleteMessageFailed(message, error);
    }

    @Override
    public void onDeleteMessageSuccess(Response<ResponseMessageDelete> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageActionOutput messageActionOutput = null;
        // A null response reaches the view as a null output, not as a failure. Otherwise only the
        // body's result is wrapped.
        if (response != null) {
            messageActionOutput = new MessageActionOutput(response.body().getResult());
        }
        getViewState().onDeleteMessageSuccess(messageActionOutput);
    }

}
