/*
 * Requests the prepaid cards from the backend and reports the outcome to a PrepaidCardsCallback.
 * fetchPrepaidCards stores a fresh BaseModelInterface adapter in a field and wraps the input's
 * extended properties in a RequestEmpty. It creates the service from mergeHeaders over the
 * caller's headers and the input's custom headers, then hands the call and the adapter to
 * executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.prepaidCards;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PrepaidCardsModel extends BaseModel {
    private PrepaidCardsCallback callback;
    /**
     * Holds the adapter built by the most recent fetchPrepaidCards call; each call replaces it, so
     * only the latest one is kept and it stays null until the first fetch.
     */
    private BaseModelInterface<ResponseGenericCards> modelInterface;

    public PrepaidCardsModel(PrepaidCardsCallback callback) {
        this.callback = callback;
    }

    public void fetchPrepaidCards(boolean noTracking, HashMap<String, String> extraHeaders, BaseInput prepaidCardsInput) {

        modelInterface = new BaseModelInterface<ResponseGenericCards>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                callback.onGetPrepaidCardsFailed(componentTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> responseGenericCards) {
                // The whole Response is passed on with no body check, so an empty body reaches the
                // callback as success.
                callback.onGetPrepaidCardsSuccess(responseGenericCards);
            }
        };

        // Any BaseInput is accepted; only its extended properties, custom headers and component
        // tag are read here.
        RequestEmpty request = new RequestEmpty(prepaidCardsInput.getExtendedProperties());
        Call<ResponseGenericCards> call = NetworkService.create(mergeHeaders(extraHeaders, prepaidCardsInput.getCustomExtraHeaders()), noTracking).getPrepaidCards(request);
        executeTask(prepaidCardsInput.getComponentTag(), call, modelInterface, ResponseGenericCards.class);
    }

    public interface PrepaidCardsCallback {
        void onGetPrepaidCardsFailed(String componentTag, ErrorObj errorObj);

        void onGetPrepaidCardsSuccess(Response<ResponseGenericCards> responseGenericCards);
    }
}
