/*
 * Loads the list of message types for a Moxy view. getMessageTypes checks the input, stores its
 * component tag, may show loading, and asks a new MessagesModel to load the types, with this
 * presenter as the MessagesTypesCallback. Each callback hides loading only when BaseModel reports
 * no pending task for the stored tag, then forwards the error or a MessagesTypesOutput wrapping
 * the response body. cleanCacheMessagesTypes acts only on NetworkService and does not touch the
 * view.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.messages.MessagesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MessagesTypesPresenter extends BasePresenter<MessagesTypesView> implements MessagesModel.MessagesTypesCallback {

    private static final String TAG = MessagesTypesPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * Asks NetworkService to drop the response it stored under the message-types path.
     */
    public void cleanCacheMessagesTypes() {
        NetworkService.cleanResponseFromCache("private/messaging/messageTypes");
    }

    /**
     * Takes a plain BaseInput, since only its component tag is read here. A null input fails at
     * once with error code "5" and the invalid-input text.
     */
    public void getMessageTypes(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetMessagesTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Passes true as the first argument, as the details load does, unlike the send and delete
        // requests.
        messagesModel.loadMessagesTypes(true, null, input);
    }


    @Override
    public void onGetMessagesTypesFailed(String message, ErrorObj error) {
        // While another task for the same tag is pending, loading stays visible and only the
        // failure is forwarded.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetMessagesTypesFailed(message, error);
    }

    @Override
    public void onGetMessagesTypesSuccess(Response<ResponseMessagesTypes> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        MessagesTypesOutput messagesTypesListOutput = null;
        // A null response gives the view a null output. Otherwise the full body is wrapped.
        if (response != null) {
            messagesTypesListOutput = new MessagesTypesOutput(response.body());
        }
        getViewState().onGetMessagesTypesSuccess(messagesTypesListOutput);
    }

}
