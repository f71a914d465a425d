/*
 * Asks the backend to abort a product subscription process, identified by a process id, and
 * reports the result to a ProductAbortCallback. abortProduct builds an adapter that forwards
 * failures and successes unchanged. It puts the input's extended properties and process id into a
 * RequestProductGeneric and creates the service from mergeHeaders over the old headers and the
 * input's custom headers. It then hands the call to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductAbortModel extends BaseModel {

    private ProductAbortCallback callback;

    public ProductAbortModel(ProductAbortCallback callback) {
        this.callback = callback;
    }

    /**
     * noTraking is passed as it stands to NetworkService.create as the tracking flag; oldHeaders
     * and the input's custom headers are both given to mergeHeaders.
     */
    public void abortProduct(boolean noTraking, HashMap<String, String> oldHeaders, ProductGenericInput productAbortInput) {

        BaseModelInterface<ResponseProductAbort> callbackInterface = new BaseModelInterface<ResponseProductAbort>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                callback.onProductAbortFailed(componentTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductAbort> call, Response<ResponseProductAbort> response) {
                // Success forwards the whole Response without looking at the body, so the receiver
                // must check it.
                callback.onProductAbortSuccess(response);
            }
        };

        // The process id is the only field besides extended properties that the abort request
        // carries, so the input must hold the id of the process to cancel.
        RequestProductGeneric productAbortRequest = new RequestProductGeneric(productAbortInput.getExtendedProperties(), productAbortInput.getProcessId());

        Call<ResponseProductAbort> call = NetworkService.create(mergeHeaders(oldHeaders, productAbortInput.getCustomExtraHeaders()), noTraking).abortProductSubscription(productAbortRequest);

        executeTask(productAbortInput.getComponentTag(), call, callbackInterface, ResponseProductAbort.class);

    }


    public interface ProductAbortCallback {
        void onProductAbortFailed(String componentTag, ErrorObj errorObj);

        void onProductAbortSuccess(Response<ResponseProductAbort> response);
    }
}
