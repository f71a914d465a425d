/*
 * Drives the marketing-messages screen. getMarketingMessages shows a loader and starts the model
 * request with the presenter itself as listener. Both listener callbacks hide the loader before
 * passing the result or error on to the view state, so commands reach whichever views are
 * attached.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class MarketingMessagesPresenter extends BasePresenter<MarketingMessagesView>
        implements MarketingMessagesModel.GetMarketingMessagesListener {

    public void getMarketingMessages(MarketingMessagesRequest request) {
        getViewState().showLoading();
        // The class object's hash stays fixed for the life of the process, so every request from
        // this presenter uses the same task id.
        int taskId = MarketingMessagesPresenter.class.hashCode();
        MarketingMessagesModel model = new MarketingMessagesModel();
        // A new model is made for each request; its only link back to the screen is this listener.
        model.getMarketingMessages(taskId, request, this);
    }

    @Override
    public void onGetMarketingMessagesFailed(String message, ErrorObj typedError) {
        getViewState().hideLoading();
        getViewState().onGetMarketingMessagesFailed(message, typedError);
    }

    @Override
    public void onGetMarketingMessagesSuccess(Response<ResponseMessages> response) {
        // hideLoading runs first on both paths so the loader is cleared before the view reacts to
        // the result.
        getViewState().hideLoading();
        // The value of response.body() is wrapped in MessageListOutput before it reaches the view.
        getViewState().onGetMarketingMessagesSuccess(new MessageListOutput(response.body()));
    }

}
