/*
 * Pays a utility entity and passes the result to one listener. submitUtilityPayment wraps the
 * whole input in a RequestUtilityPayment and builds the payEntity call through
 * NetworkService.create, with the caller's headers merged with the input's custom headers. It
 * gives executeTask the model itself as the callback. The two overrides forward a failure together
 * with its tag, and a success with the raw response.
 */
package com.obledor.android.core.features.models.utilitypayments;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class UtilityPaymentModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseEntityPayment> {

    private UtilityPaymentListener listener;

    public UtilityPaymentModel(UtilityPaymentListener listener) {
        this.listener = listener;
    }

    public interface UtilityPaymentListener {
        void onUtilityPaymentSuccess(Response<ResponseEntityPayment> responseObject);
        void onUtilityPaymentFailed(String componentTag, ErrorObj error);
    }

    public void submitUtilityPayment(boolean checkNewVersion, HashMap<String, String> extraHeaders, UtilityPaymentInput input) {
        RequestUtilityPayment request = new RequestUtilityPayment(input);
        // Using this as the callback ties every request of this instance to the one listener set
        // in the constructor.
        BaseModelInterface callback = this;
        Call<ResponseEntityPayment> call = NetworkService.create(mergeHeaders(extraHeaders,input.getCustomExtraHeaders()), checkNewVersion).payEntity(request);
        executeTask(input.getComponentTag(), call, callback,ResponseEntityPayment.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        listener.onUtilityPaymentFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseEntityPayment> call, Response<ResponseEntityPayment> result) {
        // The result is passed on without inspection, so any null handling rests with the
        // listener.
        listener.onUtilityPaymentSuccess(result);
    }
}
