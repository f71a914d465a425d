/*
 * Deletes one cart transaction on the server and reports success or failure to a
 * CartTransactionDeleteListener. deleteCartTransaction builds the same kind of RequestCartProcess
 * body that checkout uses, from the input's extended properties and cart transaction, but sends it
 * through the service's deleteCartTransaction endpoint. The service instance comes from the merged
 * header maps and isWSO2Call. executeTask runs the call under the input's component tag and
 * reports to the anonymous adapter, which forwards to the listener.
 */
package com.obledor.android.core.features.models.cart;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to deleting a cart transaction.
 * <p>
 * This task returns a {@link ResponseCartProcess} as response data.
 *
 * @see CartTransactionDeleteListener callback
 */
public class CartTransactionDeleteModel extends BaseModel {

    /**
     * Both adapter methods call it unchecked, so it must be non-null before any request is made.
     */
    private CartTransactionDeleteListener listener;

    public CartTransactionDeleteModel(CartTransactionDeleteListener listener) {
        this.listener = listener;
    }

    public interface CartTransactionDeleteListener {
        void onDeleteCartTransactionSuccess(Response<ResponseCartProcess> response);

        void onDeleteCartTransactionFailed(String errorMessage, ErrorObj errorObj);
    }

    public void deleteCartTransaction(boolean isWSO2Call, HashMap<String, String> extraHeaders, CartTransactionsPresenterDeleteInput data) {

        // On success the adapter drops the Call and passes only the Response on to the listener.
        BaseModelInterface<ResponseCartProcess> modelInterface = new BaseModelInterface<ResponseCartProcess>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onDeleteCartTransactionFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCartProcess> call, Response<ResponseCartProcess> response) {
                listener.onDeleteCartTransactionSuccess(response);
            }
        };

        RequestCartProcess body = new RequestCartProcess(data.getExtendedProperties(), data.getCartTransaction());
        Call<ResponseCartProcess> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).deleteCartTransaction(body);
        executeTask(data.getComponentTag(), call, modelInterface, ResponseCartProcess.class);
    }
}
