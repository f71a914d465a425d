/*
 * Fetches the customer's products, filtered by the product types in the input, and reports them to
 * a CustomerProductsCallback. Each getCustomerProducts call builds a request from the extended
 * properties and product types, merges the headers, and runs the request through executeTask under
 * the input's component tag. The whole Retrofit Response goes to the listener with no null-body
 * check.
 */
package com.obledor.android.core.features.models.products;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class GetCustomerProductsModel extends BaseModel {

    /**
     * Holds the bridge for the latest request only; each getCustomerProducts call replaces it,
     * while earlier calls keep their own instance because it is handed to executeTask directly.
     */
    private BaseModelInterface<ResponseCustomerProducts> callback;
    private CustomerProductsCallback listener;

    public GetCustomerProductsModel(CustomerProductsCallback listener) {
        this.listener = listener;
    }

    public void getCustomerProducts(boolean enableCache, HashMap<String, String> headers, ProductsInput productsInput) {
        callback = new BaseModelInterface<ResponseCustomerProducts>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onGetProductsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCustomerProducts> call, Response<ResponseCustomerProducts> response) {
                listener.onGetProductsSuccess(response);
            }
        };

        RequestCustomerProducts requestBody = new RequestCustomerProducts(productsInput.getExtendedProperties(), productsInput.getProductsTypes());
        Call<ResponseCustomerProducts> call = NetworkService.create(mergeHeaders(headers, productsInput.getCustomExtraHeaders()), enableCache).getCustomerProducts(requestBody);

        executeTask(productsInput.getComponentTag(), call, callback, ResponseCustomerProducts.class);
    }

    public interface CustomerProductsCallback {
        /**
         * Receives the full Response, so callers read the body and check it for null themselves.
         */
        void onGetProductsSuccess(Response<ResponseCustomerProducts> response);

        void onGetProductsFailed(String tag, ErrorObj error);
    }
}
