/*
 * Fetches the debit cards list and passes the result to a DebitCardsListener. getDebitCards wraps
 * the listener in an anonymous BaseModelInterface and builds a request body holding only the
 * input's extended properties. It then passes the call to executeTask, tagged with the input's
 * component tag.
 */
package com.obledor.android.core.features.models.debitcards;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class DebitCardsModel extends BaseModel {

    public interface DebitCardsListener {
        void onGetDebitCardsFailed(String componentTag, ErrorObj error);

        void onGetDebitCardsSuccess(Response<ResponseGenericCards> responseGenericCards);
    }

    private DebitCardsListener listener;

    public DebitCardsModel(DebitCardsListener listener) {
        this.listener = listener;
    }


    public void getDebitCards(boolean useCache, HashMap<String, String> headers, BaseInput input) {
        // A new callback is built for every request; each one forwards either the failure with its
        // component tag or the raw Retrofit response to the shared listener.
        BaseModelInterface<ResponseGenericCards> callback = new BaseModelInterface<ResponseGenericCards>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                listener.onGetDebitCardsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> result) {
                listener.onGetDebitCardsSuccess(result);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The caller's headers are merged with the input's custom extra headers before
        // NetworkService.create is called, and the cache flag is passed through unchanged.
        Call<ResponseGenericCards> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).getDebitCards(request);

        executeTask(input.getComponentTag(), call, callback, ResponseGenericCards.class);
    }
}
