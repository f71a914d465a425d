/*
 * Requests the customer's currencies and reports the result to a CurrenciesCallback. An anonymous
 * BaseModelInterface listener forwards success and failure, and a RequestEmpty carries the input's
 * extended properties. NetworkService.create builds the Call with merged headers, and executeTask
 * runs it under the input's component tag.
 */
package com.obledor.android.core.features.models.currencies;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CurrenciesModel extends BaseModel {

    /**
     * Shared by every listener created in getCurrencies and the only receiver of their results.
     */
    private CurrenciesModel.CurrenciesCallback callback;

    public CurrenciesModel(CurrenciesModel.CurrenciesCallback callback) {
        super();
        this.callback = callback;
    }

    public void getCurrencies(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, BaseInput input) {
        BaseModelInterface<ResponseCurrencies> listener = new BaseModelInterface<ResponseCurrencies>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                callback.onGetCurrenciesFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCurrencies> call, Response<ResponseCurrencies> response) {
                callback.onGetCurrenciesSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseCurrencies> call =
                NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent)
                        .getCustomerCurrencies(request);
        // Failures come back with this same component tag so the callback can match them to the
        // requesting component; successes carry only the Response.
        executeTask(input.getComponentTag(), call, listener, ResponseCurrencies.class);
    }

    public interface CurrenciesCallback {

        void onGetCurrenciesSuccess(Response<ResponseCurrencies> response);

        void onGetCurrenciesFailed(String componentTag, ErrorObj error);
    }
}
