/*
 * Fetches an exchange rate for a customer request and reports the outcome to the one listener
 * given at construction. getExchangeRate first builds an adapter that maps the base model's
 * failure and success callbacks onto the listener's two methods. It then creates the exchange
 * service from the caller's headers and cache flag, builds the call from the request, and passes
 * the call, the component tag and the adapter to the inherited executeTask.
 */
package ca.com.melvono.celero.pvt.transfers.crossCurrency;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ExchangeModel extends BaseModel {

    /**
     * Set once in the constructor; both callbacks of every adapter built by getExchangeRate report
     * to it.
     */
    private CustomerExchangeListener mCustomerExchangeListener;

    public interface CustomerExchangeListener {
        void onGetExchangeFailed(String message, ErrorObj errorObj);

        void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> response);
    }

    public ExchangeModel(CustomerExchangeListener customerExchangeListener) {
        this.mCustomerExchangeListener = customerExchangeListener;
    }

    public void getExchangeRate(Integer componentTag, boolean cacheOverriddenByEmpty, HashMap<String, String> customHeaders, ExchangeRateRequest exchangeRateRequest) {

        BaseModelInterface<ResponseObjectResult<ExchangeRateResponse>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<ExchangeRateResponse>>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                mCustomerExchangeListener.onGetExchangeFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ExchangeRateResponse>> call, Response<ResponseObjectResult<ExchangeRateResponse>> response) {
                // Only response.body() reaches the listener; the call object is dropped.
                mCustomerExchangeListener.onGetExchangeSuccess(response.body());
            }
        };

        // The service is created anew on each request from customHeaders and
        // cacheOverriddenByEmpty; ExchangePresenter passes null headers and false.
        CeleroConstants.CustomerExchangesInterface customerExchangesInterface = NetworkService.createCustomService(customHeaders, cacheOverriddenByEmpty, CeleroConstants.CustomerExchangesInterface.class, null);

        Call<ResponseObjectResult<ExchangeRateResponse>> call = customerExchangesInterface.getExchangeRate(exchangeRateRequest);
        // ExchangeRateResponse.class goes along with the tag and the adapter; which adapter
        // callback runs is left to executeTask.
        executeTask(componentTag, call, baseModelInterface, ExchangeRateResponse.class);
    }
}
