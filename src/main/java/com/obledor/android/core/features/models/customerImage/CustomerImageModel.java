/*
 * Requests the customer image and forwards the Response carrying a ResponseBase64 body to a
 * CustomerImageCallback. The model is its own BaseModelInterface listener: getCustomerImage builds
 * the request and Call and passes this object to executeTask. onTaskSuccess or onTaskFailed then
 * hand the result to the callback.
 */
package com.obledor.android.core.features.models.customerImage;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CustomerImageModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseBase64> {

    private CustomerImageCallback callback;

    public CustomerImageModel(CustomerImageCallback callback) {
        super();
        this.callback = callback;
    }

    public void getCustomerImage(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, BaseInput input) {
        // Only the input's extended properties are filled in; the second argument is null.
        RequestWithCustomerNumber number = new RequestWithCustomerNumber(input.getExtendedProperties(),
                null);
        Call<ResponseBase64> call = NetworkService
                .create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()),
                        isOnlyRequiredContent).getCustomerImage(number);
        // Because this object is the listener, results for every call on one instance reach the
        // same callback.
        executeTask(input.getComponentTag(), call, this, ResponseBase64.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        // Passes the component tag through unchanged so the caller knows which request failed.
        callback.onCustomerImageFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
        callback.onCustomerImageSuccess(response);
    }

    public interface CustomerImageCallback {
        void onCustomerImageSuccess(Response<ResponseBase64> response);

        void onCustomerImageFailed(String componentTag, ErrorObj error);
    }
}
