/*
 * Fetches the country list over the network and reports the outcome to the single listener given
 * at construction. getCountries builds a callback that forwards either the failure tag and error
 * or the Retrofit response to that listener. It then merges the caller's headers with those
 * carried by the input, creates the service call, and passes the call to the inherited executeTask
 * under the input's component tag.
 */
package com.obledor.android.core.features.models.countries;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CountriesListModel extends BaseModel {

    /**
     * Set only by the constructor; both outcomes of getCountries are reported here, so it must be
     * non-null before a call is made.
     */
    private CountriesListListener listener;

    public interface CountriesListListener {
        void onCountriesListFailed(String tag, ErrorObj error);
        void onCountriesListSuccess(Response<ResponseCountriesList> response);
    }

    public CountriesListModel(CountriesListListener listener) {
        this.listener = listener;
    }

    public void getCountries(boolean activateLogs, HashMap<String, String> customExtraHeaders, GetCountriesInput input) {
        BaseModel.BaseModelInterface<ResponseCountriesList> callBack = new BaseModel.BaseModelInterface<ResponseCountriesList>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onCountriesListFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCountriesList> call, Response<ResponseCountriesList> response) {
                listener.onCountriesListSuccess(response);
            }
        };

        Call<ResponseCountriesList> responseCall;
        // The endpoint method takes no arguments, so only the merged headers and the logging flag
        // shape this request.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getCountries();

        executeTask(input.getComponentTag(), responseCall, callBack, ResponseCountriesList.class);
    }

}
