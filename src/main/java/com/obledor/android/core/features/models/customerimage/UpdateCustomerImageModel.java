/*
 * Sends a customer image update to the server and reports the outcome to one listener.
 * updateCustomerImage builds the request from the input's extended properties and base64 image. It
 * then gets a call from NetworkService.create, using the merged headers and the cache flag, and
 * hands that call to executeTask with this object as the callback. Because the class itself
 * implements BaseModelInterface, onTaskFailed and onTaskSuccess forward straight to the listener
 * given at construction.
 */
package com.obledor.android.core.features.models.customerimage;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class UpdateCustomerImageModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public interface UpdateCustomerImageListener {
        void onUpdateCustomerImageFailed(String componentTag, ErrorObj error);

        void onUpdateCustomerImageSuccess(Response<ResponseGeneric> responseGeneric);
    }

    /**
     * The listener is set once in the constructor and never reassigned; a null listener would make
     * either callback throw a NullPointerException when it runs.
     */
    private UpdateCustomerImageListener listener;

    public UpdateCustomerImageModel(UpdateCustomerImageListener listener) {
        this.listener = listener;
    }

    public void updateCustomerImage(boolean useCache, HashMap<String, String> headers, UpdateCustomerImageInput input) {
        RequestUpdateCustomerImage request = new RequestUpdateCustomerImage(input.getExtendedProperties(), null, input.getImageBase64());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).updateCustomerImage(request);

        executeTask(input.getComponentTag(), call, this, ResponseGeneric.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        listener.onUpdateCustomerImageFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> result) {
        listener.onUpdateCustomerImageSuccess(result);
    }
}
