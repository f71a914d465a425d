/*
 * Fetches the list of related customers and reports the outcome to a callback. The class
 * implements BaseModelInterface itself and passes this to executeTask, so onTaskSuccess and
 * onTaskFailed are its own methods rather than those of an inner handler. The request body carries
 * only the input's extended properties.
 */
package com.obledor.android.core.features.models.relatedcustomers;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 * @link BaseInput
 */

public class RelatedCustomersModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseRelatedCustomers> {

    private RelatedCustomersCallback callback;

    public RelatedCustomersModel(RelatedCustomersCallback callback) {
        this.callback = callback;
    }


    public void getRelatedCustomers(boolean requestEncryption, HashMap<String, String> extraHeaders, BaseInput input) {

        // The body is built from the extended properties alone; the input otherwise supplies just
        // the custom headers and the component tag.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseRelatedCustomers> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).getRelatedCustomers(request);
        // Passing this means the result arrives in onTaskSuccess or onTaskFailed below, which
        // relay it to callback.
        executeTask(input.getComponentTag(), call, this, ResponseRelatedCustomers.class);
    }

    @Override
    public void onTaskSuccess(Call<ResponseRelatedCustomers> call, Response<ResponseRelatedCustomers> result) {
        callback.onGetRelatedCustomersSuccess(result);
    }

    @Override
    public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
        callback.onGetRelatedCustomersFailed(errorMsg, errorObj);
    }


    /**
     * Success receives the related-customers response, and failure receives the message and the
     * error object.
     */
    public interface RelatedCustomersCallback {
        void onGetRelatedCustomersSuccess(Response<ResponseRelatedCustomers> result);

        void onGetRelatedCustomersFailed(String errorMsg, ErrorObj errorObj);
    }

}
