/*
 * Fetches marketing messages over the network and reports the outcome through a listener.
 * getMarketingMessages builds a callback that forwards the base model's failure and success events
 * to the given GetMarketingMessagesListener. It then creates the call from the messages service
 * interface with the request as its argument and hands call and callback to executeTask under the
 * caller's task id.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

import retrofit2.Call;
import retrofit2.Response;

public class MarketingMessagesModel extends BaseModel {

    public void getMarketingMessages(Integer taskId, MarketingMessagesRequest request,
                                  GetMarketingMessagesListener getMarketingMessagesListener) {
        // Adapts BaseModel's callback shape to this listener: failures pass the message and typed
        // error through unchanged, while successes pass only the Response and drop the Call.
        MarketingMessagesModel.BaseModelInterface<ResponseMessages> callback = new MarketingMessagesModel.BaseModelInterface<ResponseMessages>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj typedError) {
                getMarketingMessagesListener.onGetMarketingMessagesFailed(errorMessage, typedError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> apiCall, Response<ResponseMessages> response) {
                getMarketingMessagesListener.onGetMarketingMessagesSuccess(response);
            }

        };
        Call<ResponseMessages> call = NetworkService.createCustomService(null, false,
                CeleroConstants.MarketingMessagesInterface.class, null).getMarketingMessages(request);
        executeTask(taskId, call, callback, ResponseMessages.class);

    }

    /**
     * Implemented by MarketingMessagesPresenter, which passes itself as the listener when it
     * starts a request.
     */
    public interface GetMarketingMessagesListener {
        void onGetMarketingMessagesFailed(String message, ErrorObj typedError);

        void onGetMarketingMessagesSuccess(Response<ResponseMessages> response);
    }
}
