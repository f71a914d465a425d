/*
 * Asks the server for the shopping cart's item count and forwards the result to a
 * CartCounterListener. getCartCounter adapts the listener into a BaseModelInterface and sends a
 * RequestEmpty carrying only the input's extended properties. It then lets executeTask run the
 * call under the input's component tag.
 */
package com.obledor.android.core.features.models.cart;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to getting the shopping
 * cart's total items.
 *
 * @see CartCounterListener callback
 * @see ResponseCartCounter
 */
public class CartCounterModel extends BaseModel {

    /**
     * Must be non-null, because both callbacks dereference it directly.
     */
    private CartCounterListener listener;

    public CartCounterModel(CartCounterListener listener) {
        this.listener = listener;
    }

    public interface CartCounterListener {
        void onGetCartCounterSuccess(Response<ResponseCartCounter> response);

        void onGetCartCounterFailed(String errorMessage, ErrorObj errorObj);
    }

    public void getCartCounter(boolean isWSO2Call, HashMap<String, String> extraHeaders, BaseInput data) {
        // Each call creates a fresh adapter, so several requests on one model report separately
        // but to the same listener.
        BaseModelInterface<ResponseCartCounter> modelInterface = new BaseModelInterface<ResponseCartCounter>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onGetCartCounterFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCartCounter> call, Response<ResponseCartCounter> response) {
                listener.onGetCartCounterSuccess(response);
            }

        };
        // Any BaseInput works here because only its extended properties, custom headers and
        // component tag are read.
        RequestEmpty requestGetCartCounter = new RequestEmpty(data.getExtendedProperties());
        Call<ResponseCartCounter> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).getCartCounter(requestGetCartCounter);
        executeTask(data.getComponentTag(), call, modelInterface, ResponseCartCounter.class);
    }
}
