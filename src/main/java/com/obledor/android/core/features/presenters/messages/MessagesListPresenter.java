/*
 * Fetches the inbox, outbox and deleted-message lists for a Moxy view. All three public methods
 * follow the same path: reject a null input, store the component tag, create a new MessagesModel
 * with this presenter as callback, show loading when no task is pending for the tag, and start the
 * matching load. The model answers through the six callback overrides. Each override hides loading
 * only when no pending task remains for the tag, then forwards either the error or a
 * MessageListOutput built from the response body to the matching view-state method.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messages.MessagesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessagesListPresenter extends BasePresenter<MessagesListView> implements MessagesModel.MessagesListCallback {

    private static final String TAG = MessagesListPresenter.class.getSimpleName();

    /**
     * Replaced by a new model on every request. A later call therefore rebinds this field, while
     * the earlier model still holds this presenter as its callback.
     */
    private MessagesModel messagesModel;
    /**
     * One tag is shared by all three list kinds. If an inbox load is followed by an outbox load
     * with another tag before the inbox reply arrives, the inbox callback checks the outbox tag.
     */
    private Integer componentTag;

    public void getDeletedMessages(MessagesListInput input) {
        // For a null input, the deleted-list failure is reported with error code "5" and the
        // localized invalid-input text, and nothing is loaded.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDeletedMessagesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Loading is shown before the request starts, so a fast callback cannot hide it before it
        // appears.
        messagesModel.loadDeletedMessages(false, null, input);

    }

    public void getInboxMessages(MessagesListInput input) {
        // For a null input, only the inbox failure callback of the view is used.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetInboxMessagesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        messagesModel.loadInboxMessages(false, null, input);
    }

    public void getOutboxMessages(MessagesListInput input) {
        // For a null input, the outbox failure is reported with the same code-"5" error.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetOutboxMessagesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        messagesModel.loadOutboxMessages(false, null, input);
    }


    @Override
    public void onGetDeletedMessagesFailed(String message, ErrorObj error) {
        // Loading is left visible while other tasks for the stored tag are pending. The failure is
        // forwarded either way.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetDeletedMessagesFailed(message, error);
    }

    @Override
    public void onGetDeletedMessagesSuccess(Response<ResponseMessages> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageListOutput messagesListOutput = null;
        // A null response gives the view a null output. Otherwise the whole body is wrapped.
        if (response != null) {
            messagesListOutput = new MessageListOutput(response.body());
        }
        getViewState().onGetDeletedMessagesSuccess(messagesListOutput);
    }

    @Override
    public void onGetInboxMessagesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetInboxMessagesFailed(message, error);
    }

    @Override
    public void onGetInboxMessagesSuccess(Response<ResponseMessages> response) {
        // Same rule as the other callbacks: loading is hidden only once no task for the current
        // tag is pending.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageListOutput messagesListOutput = null;
        // A null response gives the view a null output rather than a failure.
        if (response != null) {
            messagesListOutput = new MessageListOutput(response.body());
        }
        getViewState().onGetInboxMessagesSuccess(messagesListOutput);
    }

    @Override
    public void onGetOutboxMessagesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOutboxMessagesFailed(message, error);
    }

    @Override
    public void onGetOutboxMessagesSuccess(Response<ResponseMessages> response) {
        // The outbox reply follows the same loading rule, using whichever tag the latest request
        // stored.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessageListOutput messagesListOutput = null;
        // A null response gives the view a null output.
        if (response != null) {
            messagesListOutput = new MessageListOutput(response.body());
        }
        getViewState().onGetOutboxMessagesSuccess(messagesListOutput);
    }

}
