/*
 * Loads the list of international codes and relays the outcome to an InternationalCodesCallback.
 * The request holds only the input's extended properties, and the headers are the merge of the
 * caller's map and the input's own. The model registers itself as the executeTask listener, so
 * both outcomes arrive in its own handlers and are forwarded as received.
 */
package com.obledor.android.core.features.models.internationalCodes;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class InternationalCodesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGetInternationalCodes> {

    private InternationalCodesCallback callback;


    public InternationalCodesModel(InternationalCodesCallback callback) {
        this.callback = callback;
    }

    public void loadInternationalCodes(boolean forceRelogin, HashMap<String, String> customExtraHeaders, BaseInput input) {
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGetInternationalCodes> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getInternationalCodes(request);
        // The input's component tag goes with the task; the success path forwards only the
        // Response, not the tag.
        executeTask(input.getComponentTag(), apiCall, this, ResponseGetInternationalCodes.class);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        // Both handlers check for a null callback, so a model built with null still sends the
        // request but drops the result without notice.
        if (callback != null)
            callback.onGetInternationalCodesError(tag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetInternationalCodes> apiCall, Response<ResponseGetInternationalCodes> baseResponse) {
        if (callback != null)
            callback.onGetInternationalCodesSuccess(baseResponse);
    }

    public interface InternationalCodesCallback {
        void onGetInternationalCodesError(String tag, ErrorObj error);

        void onGetInternationalCodesSuccess(Response<ResponseGetInternationalCodes> baseResponse);
    }
}
