package com.obledor.android.core.features.models.customerImage;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import j.d_2;
import j.t;

import java.util.HashMap;

/**
 * This model acts as its own listener, so every customer-image request from one instance reaches
 * the same callback.
 */
public class CustomerImageModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseBase64> {

    private CustomerImageCallback callback;

    public CustomerImageModel(CustomerImageCallback callback) {
        super();
        this.callback = callback;
    }

    public void getCustomerImage(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, BaseInput input) {
        // The second argument is always null here. Only the input's extended properties come from
        // the caller.
        RequestWithCustomerNumber number = new RequestWithCustomerNumber(input.getExtendedProperties(),
                null);
        // The input's extra headers are merged with customHeaders; the input must not be null.
        d_2<ResponseBase64> call = NetworkService
                .create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()),
                        isOnlyRequiredContent).getCustomerImage(number);
        // This instance is passed as the listener, so the callbacks below receive the outcome.
        executeTask(input.getComponentTag(), call, this, ResponseBase64.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        callback.onCustomerImageFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(d_2<ResponseBase64> call, t<ResponseBase64> response) {
        callback.onCustomerImageSuccess(response);
    }

    public interface CustomerImageCallback {
        void onCustomerImageSuccess(t<ResponseBase64> response);

        void onCustomerImageFailed(String componentTag, ErrorObj error);
    }
}
