/*
 * Sends a mobile top-up through the payPhoneBill service call and relays the outcome to a single
 * listener. submitMobileTopup copies fields from the input into a RequestMobileTopup and creates
 * the call via NetworkService.create with merged headers. It passes the model itself to
 * executeTask as the callback, whose two overrides forward failure and success to the listener
 * unchanged.
 */
package com.obledor.android.core.features.models.mobiletopup;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class MobileTopupModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseMobileTopup> {

    private MobileTopupListener listener;

    public MobileTopupModel(MobileTopupListener listener) {
        this.listener = listener;
    }

    public interface MobileTopupListener {
        void onMobileTopupSuccess(Response<ResponseMobileTopup> responseObject);
        void onMobileTopupFailed(String componentTag, ErrorObj error);
    }

    public void submitMobileTopup(boolean checkNewVersion, HashMap<String, String> extraHeaders, MobileTopUpInput input) {
        // Arguments are positional, so their order must match the RequestMobileTopup constructor.
        // The fields are copied one by one, while the other payment models pass the whole input to
        // their request.
        RequestMobileTopup request = new RequestMobileTopup(input.getAccountNumber(), input.getCurrency(), input.getEntity(), input.getPaymentOption(), input.getAmount(), input.getReference(), input.getScheduleInput());
        BaseModelInterface callback = this;
        // Custom headers from the input are merged with the caller's before the service is built.
        Call<ResponseMobileTopup> call = NetworkService.create(mergeHeaders(extraHeaders,input.getCustomExtraHeaders()), checkNewVersion).payPhoneBill(request);
        executeTask(input.getComponentTag(), call, callback,ResponseMobileTopup.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        listener.onMobileTopupFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMobileTopup> call, Response<ResponseMobileTopup> result) {
        listener.onMobileTopupSuccess(result);
    }
}
