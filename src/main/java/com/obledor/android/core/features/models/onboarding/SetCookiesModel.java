/*
 * Calls the getSetCookies endpoint and reports the result through a SetCookiesCallback. setCookies
 * builds a per-call handler, creates the call with merged headers, and runs it through executeTask
 * under the input's component tag.
 */
package com.obledor.android.core.features.models.onboarding;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SetCookiesModel extends BaseModel {

    private SetCookiesCallback setCookiesListener;

    public interface SetCookiesCallback {
        void onSetCookiesSuccess(Response<ResponseSetCookies> response);
        void onSetCookiesFailed(String tag, ErrorObj errorObj);
    }

    public SetCookiesModel(SetCookiesCallback listener) {
        setCookiesListener = listener;
    }

    /**
     * Unlike the other models, no request body is built because getSetCookies takes no arguments.
     * The input contributes only its extra headers and component tag, so a plain BaseInput
     * suffices.
     */
    public void setCookies(boolean forceCallAPIRequest, HashMap<String, String> headers, BaseInput input) {
        BaseModelInterface<ResponseSetCookies> interface_ = new BaseModelInterface<ResponseSetCookies>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                setCookiesListener.onSetCookiesFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSetCookies> call, Response<ResponseSetCookies> response) {
                setCookiesListener.onSetCookiesSuccess(response);
            }
        };

        // forceCallAPIRequest still goes to NetworkService.create, as in every model here.
        Call<ResponseSetCookies> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .getSetCookies();

        executeTask(input.getComponentTag(), call, interface_, ResponseSetCookies.class);
    }
}
