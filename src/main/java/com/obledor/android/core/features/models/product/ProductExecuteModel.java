/*
 * Runs an action on an existing product subscription instance and reports the result to a
 * ProductExecuteCallback. executeProduct builds a forwarding adapter, then fills a
 * RequestProductExecute with the input's extended properties, instance id, action id, body and
 * documents. It creates the service from mergeHeaders over the old headers and the input's custom
 * headers, and passes the call to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductExecuteModel extends BaseModel {
    private ProductExecuteCallback callback;

    public ProductExecuteModel(ProductExecuteCallback callback) {
        this.callback = callback;
    }

    public void executeProduct(boolean noTraking, HashMap<String, String> oldHeaders, ProductExecuteInput productExecuteInput) {

        BaseModelInterface<ResponseProductExecute> callbackInterface = new BaseModelInterface<ResponseProductExecute>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                // Failures are forwarded as executeTask gives them, including a null errorObj if
                // one arrives.
                callback.onProductExecuteFailed(componentTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductExecute> call, Response<ResponseProductExecute> response) {
                // The whole Response is passed on without a body check, so the receiver must
                // handle an empty body.
                callback.onProductExecuteSuccess(response);
            }
        };

        // The instance id picks the subscription and the action id picks the step to run; the body
        // and documents are passed through without being checked.
        RequestProductExecute productExecuteRequest = new RequestProductExecute(productExecuteInput.getExtendedProperties(), productExecuteInput.getInstanceId(), productExecuteInput.getActionId(), productExecuteInput.getBody(), productExecuteInput.getDocuments());

        // The service is created before executeTask runs, so header merging happens once per call
        // with the input's current custom headers.
        Call<ResponseProductExecute> call = NetworkService.create(mergeHeaders(oldHeaders, productExecuteInput.getCustomExtraHeaders()), noTraking).executeProductSubscription(productExecuteRequest);

        executeTask(productExecuteInput.getComponentTag(), call, callbackInterface, ResponseProductExecute.class);

    }


    public interface ProductExecuteCallback {
        void onProductExecuteFailed(String componentTag, ErrorObj errorObj);

        void onProductExecuteSuccess(Response<ResponseProductExecute> response);
    }
}
