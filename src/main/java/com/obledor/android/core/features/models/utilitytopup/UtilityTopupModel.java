/*
 * Recharges a utility account through the rechargeUtility service call and reports the outcome to
 * one listener. submitUtilityTopup wraps the input in a RequestUtilityTopup and creates the call
 * via NetworkService.create with merged headers. It hands executeTask the model itself as the
 * callback, so failure and success both arrive through the two overrides below and go on to the
 * listener.
 */
package com.obledor.android.core.features.models.utilitytopup;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class UtilityTopupModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseUtilityTopup> {

    private UtilityTopupListener listener;

    public UtilityTopupModel(UtilityTopupListener listener) {
        this.listener = listener;
    }

    public interface UtilityTopupListener {
        void onUtilityTopupSuccess(Response<ResponseUtilityTopup> responseObject);
        void onUtilityTopupFailed(String componentTag, ErrorObj error);
    }

    public void submitUtilityTopup(boolean checkNewVersion, HashMap<String, String> extraHeaders, UtilityTopupInput input) {
        RequestUtilityTopup request = new RequestUtilityTopup(input);
        // Every request on this instance shares this callback, so overlapping submissions reach
        // the same listener.
        BaseModelInterface callback = this;
        Call<ResponseUtilityTopup> call = NetworkService.create(mergeHeaders(extraHeaders,input.getCustomExtraHeaders()), checkNewVersion).rechargeUtility(request);
        executeTask(input.getComponentTag(), call, callback,ResponseUtilityTopup.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        listener.onUtilityTopupFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUtilityTopup> call, Response<ResponseUtilityTopup> result) {
        // No null check is made; the listener receives the response exactly as executeTask
        // delivers it.
        listener.onUtilityTopupSuccess(result);
    }

}
