/*
 * Loads the flow definition for a product, looked up by product id, and reports it to a
 * ProductFlowDefinitionCallback. No request object is built: only the product id goes to the
 * service, so the input's extended properties are not sent. The adapter turns both a null errorObj
 * and a null response body into a fallback ErrorObj built from the generic server-error string.
 * Success passes the unwrapped body, so onProductFlowDefinitionSuccess always receives a non-null
 * value and the failure callback never receives a null error.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.FlowDefinitionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductFlowDefinitionModel extends BaseModel {
    private ProductFlowDefinitionCallback callback;

    public ProductFlowDefinitionModel(ProductFlowDefinitionCallback callback) {
        this.callback = callback;
    }

    public void getProductFlowDefinition(FlowDefinitionInput input, HashMap<String, String> extraHeaders, boolean noTracking) {
        // The service is created from mergeHeaders over the caller's headers and the input's
        // custom headers, and the call is built before the adapter exists.
        Call<ResponseProductFlowDefinition> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), noTracking).getProductFlowDefinition(input.getProductId());
        BaseModelInterface<ResponseProductFlowDefinition> callBackInterface = new BaseModelInterface<ResponseProductFlowDefinition>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                if (errorObj != null) {
                    // The error's message, not the component tag, is sent as the first argument.
                    callback.onProductFlowDefinitionFailed(errorObj.getMessage(), errorObj);
                } else {
                    // When executeTask gives no ErrorObj, a fallback is built from the generic
                    // server-error string resource and its message is sent as the first argument.
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductFlowDefinitionFailed( unknownError.getMessage(), unknownError);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductFlowDefinition> call, Response<ResponseProductFlowDefinition> response) {
                // An empty body counts as failure here, so only a successful call that carries a
                // body reaches onProductFlowDefinitionSuccess.
                if (response.body() != null) {
                    callback.onProductFlowDefinitionSuccess(response.body());
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductFlowDefinitionFailed( unknownError.getMessage(), unknownError);
                }
            }
        };

        // The component tag comes only from the input; the adapter above does not use the tag it
        // receives back.
        executeTask(input.getComponentTag(), call, callBackInterface, ResponseProductFlowDefinition.class);
    }

    public interface ProductFlowDefinitionCallback {
        void onProductFlowDefinitionFailed(String componentTag, ErrorObj errorObj);

        void onProductFlowDefinitionSuccess(ResponseProductFlowDefinition response);
    }
}
