/*
 * Requests exchanges for the input's base currency, cotation currency, cotation date and cotation
 * type, and forwards the result to the single listener given at construction. getExchanges wraps
 * that listener in a BaseModelInterface adapter and builds the request from the input. It then
 * creates the call from a service configured with the merged headers and the loading flag, and
 * passes it to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.exchanges;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.exchanges.RequestExchanges;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ExchangesModel extends BaseModel {

    public interface GetExchangesListener {
        void onGetExchangesSuccess(Response<ResponseExchanges> response);

        void onGetExchangesFailed(String errorMsg, ErrorObj error);
    }

    private GetExchangesListener exchangesListener;

    /**
     * The listener must be non-null before getExchanges runs, because the adapter calls it without
     * checking.
     */
    public ExchangesModel(GetExchangesListener exchangesListener) {
        this.exchangesListener = exchangesListener;
    }

    public void getExchanges(boolean showLoading, HashMap<String, String> hashHeaders, ExchangesInput input) {
        BaseModelInterface listener = new BaseModelInterface<ResponseExchanges>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                exchangesListener.onGetExchangesFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseExchanges> call, Response<ResponseExchanges> response) {
                exchangesListener.onGetExchangesSuccess(response);
            }
        };

        // All four values come straight from the input with no checks, and nothing is read from
        // the session.
        RequestExchanges requestExchanges = new RequestExchanges(input.getExtendedProperties(),
                input.getCurrencyBase(), input.getCotationDate(), input.getCurrencyCotation(),
                input.getCotationType());

        Call<ResponseExchanges> call =
                NetworkService.create(mergeHeaders(hashHeaders, input.getCustomExtraHeaders()), showLoading)
                        .getExchanges(requestExchanges);

        executeTask(input.getComponentTag(), call, listener, ResponseExchanges.class);
    }
}
