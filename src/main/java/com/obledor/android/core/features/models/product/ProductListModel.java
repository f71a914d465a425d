/*
 * Lists the products of one product type and reports the result to a ProductListCallback. The
 * service is created from mergeHeaders over the caller's headers and the input's custom headers,
 * and is queried with the input's product type id alone, so no extended properties are sent. A
 * missing ErrorObj, or a successful call with no body, is turned into a fallback ErrorObj built
 * from the generic server-error string. Success forwards the whole Response once its body is known
 * to be non-null.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductListModel extends BaseModel {
    private ProductListCallback callback;

    public ProductListModel(ProductListCallback callback) {
        this.callback = callback;
    }

    public void listProducts(GetProductsInput input, HashMap<String, String> extraHeaders, boolean noTracking) {


        // The product type id is the only value taken from the input for the request itself; the
        // rest of the input shapes the headers and the component tag.
        Call<ResponseProductListProducts> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), noTracking).getProductsByType(input.getProductTypeId());

        BaseModelInterface<ResponseProductListProducts> callbackInterface = new BaseModelInterface<ResponseProductListProducts>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                if (errorObj != null) {
                    // The error's message, not the component tag, goes in the first argument.
                    callback.onProductListProductsFailed(errorObj.getMessage(), errorObj);
                } else {
                    // Builds the fallback error when executeTask gives none, so the failure
                    // callback never receives a null ErrorObj.
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductListProductsFailed( unknownError.getMessage(), unknownError);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductListProducts> call, Response<ResponseProductListProducts> response) {
                // An empty body is treated as failure, so onProductListProductsSuccess only ever
                // sees a Response whose body is non-null.
                if (response.body() != null) {
                    callback.onProductListProductsSuccess(response);
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductListProductsFailed( unknownError.getMessage(), unknownError);
                }
            }
        };

        // The component tag from the input is handed to executeTask, but the adapter above ignores
        // the tag it gets back and sends the error message instead.
        executeTask(input.getComponentTag(), call, callbackInterface, ResponseProductListProducts.class);
    }

    public interface ProductListCallback {
        void onProductListProductsFailed(String componentTag, ErrorObj errorObj);

        void onProductListProductsSuccess(Response<ResponseProductListProducts> response);
    }
}
