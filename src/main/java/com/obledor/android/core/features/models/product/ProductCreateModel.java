/*
 * Starts a product subscription on the backend and reports the result to a ProductCreateCallback.
 * createProduct builds an adapter that forwards the outcome unchanged. It fills a
 * RequestProductCreate with the input's extended properties, product id and force flag, and
 * creates the service from mergeHeaders over the old headers and the input's custom headers. It
 * then runs the call through executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductCreateModel extends BaseModel {

    private ProductCreateCallback callback;

    public ProductCreateModel(ProductCreateCallback callback) {
        this.callback = callback;
    }

    public void createProduct(boolean noTraking, HashMap<String, String> oldHeaders, ProductCreateInput productCreateInput) {

        BaseModelInterface<ResponseProductCreate> callbackInterface = new BaseModelInterface<ResponseProductCreate>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                // The component tag and errorObj are passed on as executeTask supplies them, with
                // no null handling here.
                callback.onProductCreateFailed(componentTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductCreate> call, Response<ResponseProductCreate> response) {
                // The whole Response goes to the callback, so a success with an empty body still
                // counts as success.
                callback.onProductCreateSuccess(response);
            }
        };

        // Unlike the other product requests, creation sends the product id together with the
        // input's force flag, each taken from the input as it stands.
        RequestProductCreate requestProductCreate = new RequestProductCreate(productCreateInput.getExtendedProperties(), productCreateInput.getProductId(), productCreateInput.getForce());

        Call<ResponseProductCreate> call = NetworkService.create(mergeHeaders(oldHeaders, productCreateInput.getCustomExtraHeaders()), noTraking).createProductSubscription(requestProductCreate);

        executeTask(productCreateInput.getComponentTag(), call, callbackInterface, ResponseProductCreate.class);

    }


    public interface ProductCreateCallback {
        void onProductCreateFailed(String componentTag, ErrorObj errorObj);

        void onProductCreateSuccess(Response<ResponseProductCreate> response);
    }
}
