/*
 * Fetches the count of new messages and passes the outcome to a MessagesCounterCallback. The model
 * is itself the BaseModelInterface handler. loadMessagesCounter sends an empty request body with
 * merged headers and gives executeTask this instance, whose onTaskFailed and onTaskSuccess forward
 * to the listener set in the constructor.
 */
package com.obledor.android.core.features.models.messagescounter;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class MessagesCounterModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseMessageNewCount> {

    private MessagesCounterCallback counterListener;

    public interface MessagesCounterCallback {
        void onGetMessagesCounterSuccess(Response<ResponseMessageNewCount> response);
        void onGetMessagesCounterFailed(String tag, ErrorObj errorObj);
    }

    public MessagesCounterModel(MessagesCounterCallback listener) {
        counterListener = listener;
    }

    /**
     * The handler is this object rather than a new anonymous class per call, so every call on one
     * instance reports to the same listener.
     */
    public void loadMessagesCounter(boolean forceCallAPIRequest, HashMap<String, String> headers, BaseInput input) {
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseMessageNewCount> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getMessageNewCount(requestEmpty);

        executeTask(input.getComponentTag(), call, this, ResponseMessageNewCount.class);
    }

    /**
     * Only the tag and ErrorObj are forwarded; nothing is retried or changed here.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj errorObj) {
        counterListener.onGetMessagesCounterFailed(tag, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMessageNewCount> call, Response<ResponseMessageNewCount> response) {
        counterListener.onGetMessagesCounterSuccess(response);
    }
}
