/*
 * Sends a cart checkout request built from a CartCheckoutPresenterInput and reports the outcome to
 * a CartCheckoutListener. checkoutCart wraps the listener in an anonymous BaseModelInterface. It
 * builds a RequestCartProcess from the input's extended properties and cart transaction, and gets
 * the call from a NetworkService instance created for the merged headers. It then hands the call
 * and the adapter to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.cart;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to finish the cart process.
 *
 * @see CartCheckoutModel.CartCheckoutListener callback
 */
public class CartCheckoutModel extends BaseModel {

    /**
     * Set once by the constructor and called without a null check from both callbacks, so it must
     * not be null.
     */
    private CartCheckoutListener listener;

    public CartCheckoutModel(CartCheckoutListener listener) {
        this.listener = listener;
    }

    public interface CartCheckoutListener {
        void onCartCheckoutSuccess(Response<ResponseCartProcess> response);

        void onCartCheckoutFailed(String errorMessage, ErrorObj errorObj);
    }

    public void checkoutCart(boolean isWSO2Call, HashMap<String, String> extraHeaders, CartCheckoutPresenterInput data) {

        BaseModelInterface<ResponseCartProcess> modelInterface = new BaseModelInterface<ResponseCartProcess>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onCartCheckoutFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
                listener.onCartCheckoutSuccess(response);
            }

        };

        RequestCartProcess requestFinishProcess = new RequestCartProcess(data.getExtendedProperties(),
                data.getCartTransaction());
        // The caller's extraHeaders and the input's custom headers both go through mergeHeaders;
        // that result and isWSO2Call determine how the service is created.
        Call<ResponseCartProcess> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).checkoutCart(requestFinishProcess);
        executeTask(data.getComponentTag(), call, modelInterface, ResponseCartProcess.class);
    }
}
