/*
 * Requests the interest rates for a product and component and forwards the response to an
 * InterestRatesListener. getInterestRates stores a new BaseModelInterface adapter in a field. It
 * builds a RequestCustomerInterestRates from the input's extended properties, product and
 * component, and creates the service from the merged headers and isWSO2Call. It then gives the
 * call and the stored adapter to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.savings;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.savingProducts.RequestCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to getting the interest
 * rates by user, product and component.
 * <p>
 * This task responds with a {@link ResponseCustomerInterestRates}.
 *
 * @see InterestRatesListener callback
 */
public class InterestRatesModel extends BaseModel {

    /**
     * Must be non-null, because the adapter calls it without checking.
     */
    private InterestRatesListener listener;

    /**
     * Overwritten on each getInterestRates call; a task already started keeps the adapter it was
     * given, and every adapter reports to the same listener.
     */
    private BaseModelInterface<ResponseCustomerInterestRates> taskCallback;

    public InterestRatesModel(InterestRatesListener listener) {
        this.listener = listener;
    }

    public interface InterestRatesListener {
        void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> response);

        void onGetInterestRatesFailed(String errorMessage, ErrorObj errorObj);
    }

    public void getInterestRates(boolean isWSO2Call, HashMap<String, String> extraHeaders, InterestRatesInput data) {

        taskCallback = new BaseModelInterface<ResponseCustomerInterestRates>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onGetInterestRatesFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCustomerInterestRates> call,
                                      Response<ResponseCustomerInterestRates> response) {
                listener.onGetInterestRatesSuccess(response);
            }
        };

        RequestCustomerInterestRates requestData = new RequestCustomerInterestRates(data.getExtendedProperties(),
                data.getProduct(), data.getComponent());
        Call<ResponseCustomerInterestRates> call = NetworkService.create(mergeHeaders(extraHeaders,
                data.getCustomExtraHeaders()), isWSO2Call).getCustomerInterestRates(requestData);

        // The stored field is passed rather than a local, so the latest adapter also stays
        // reachable from the model after this method returns.
        executeTask(data.getComponentTag(), call, taskCallback, ResponseCustomerInterestRates.class);
    }
}
