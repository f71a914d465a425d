/*
 * Submits a configurable payment and reports the outcome to one listener. The model is its own
 * BaseModelInterface. submitConfigurablePayment builds the request from the input, creates the
 * call through NetworkService.create with the caller's headers merged with the input's custom
 * headers, and passes itself to executeTask. onTaskFailed and onTaskSuccess then forward straight
 * to the listener.
 */
package com.obledor.android.core.features.models.configurablepayments;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ConfigurablePaymentModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseConfigurablePayments> {

    private ConfigurablePaymentListener listener;

    public ConfigurablePaymentModel(ConfigurablePaymentListener listener){
        this.listener = listener;
    }

    public interface ConfigurablePaymentListener{
        void onConfigurablePaymentSuccess(Response<ResponseConfigurablePayments> responseObject);

        void onConfigurablePaymentFailed(String componentTag, ErrorObj error);

    }


    public void submitConfigurablePayment(boolean checkNewVersion, HashMap<String, String> extraHeaders, ConfigurablePaymentInput input){
        RequestConfigurablePayments request = new RequestConfigurablePayments(input);
        // Every submission on one instance shares this instance as its callback, so overlapping
        // requests reach the same listener and can be told apart on failure only by componentTag.
        BaseModelInterface callback = this;
        Call<ResponseConfigurablePayments> call = NetworkService.create(mergeHeaders(extraHeaders,input.getCustomExtraHeaders()), checkNewVersion).makeParameterizedPayment(request);
        executeTask(input.getComponentTag(), call, callback,ResponseConfigurablePayments.class);

    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        listener.onConfigurablePaymentFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseConfigurablePayments> call, Response<ResponseConfigurablePayments> result) {
        // No null check is made here, unlike the augmented-reality bundle path; the listener
        // receives whatever result executeTask passes in.
        listener.onConfigurablePaymentSuccess(result);
    }

}
