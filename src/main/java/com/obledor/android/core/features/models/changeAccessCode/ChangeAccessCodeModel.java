/*
 * Asks the backend to change an access code and passes the outcome to the one listener given at
 * construction. changeAccessCode wraps that listener in an anonymous callback. It builds the
 * request from the configured username plus the input's old code, new code and code id. It then
 * creates the service with the caller's headers merged with the input's custom headers, and lets
 * executeTask run the call under the input's component tag.
 */
package com.obledor.android.core.features.models.changeAccessCode;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ChangeAccessCodeModel extends BaseModel {

    /**
     * Receives every result of changeAccessCode and is set only by the constructor. If it is null,
     * the failure shows up only when a result arrives, not when the request is made.
     */
    private ChangeAccessCodeListener changeAccessCodeListener;

    public interface ChangeAccessCodeListener {
        void onChangeAccessResult(Response<ResponseChangeAccessCode> response);

        void onChangeAccessFailed(String e, ErrorObj errorObj);
    }

    public ChangeAccessCodeModel(ChangeAccessCodeListener listener) {
        this.changeAccessCodeListener = listener;
    }

    /**
     * The outcome is delivered only through the listener, so callers must read the Response or the
     * ErrorObj there rather than expect anything from this method.
     */
    public void changeAccessCode(boolean forceNetwork, HashMap<String, String> extraHeaders, ChangeAccessCodeInput input) {
        BaseModelInterface<ResponseChangeAccessCode> baseModelInterface = new BaseModelInterface<ResponseChangeAccessCode>() {
            @Override
            public void onTaskSuccess(Call<ResponseChangeAccessCode> call, Response<ResponseChangeAccessCode> response) {
                changeAccessCodeListener.onChangeAccessResult(response);
            }

            @Override
            public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
                changeAccessCodeListener.onChangeAccessFailed(resultErrorMessage, error);
            }
        };

        // The username is read from ConfigData at call time rather than from the input, so the
        // request carries whichever user is configured when this line runs.
        RequestChangeAccessCode requestChangeAccessCode = new RequestChangeAccessCode(ConfigData.getConfigUsername(), input.getOldAccessCode(), input.getNewAccessCode(), input.getAccessCodeId());
        Call<ResponseChangeAccessCode> responseChangeAccessCodeCall = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), forceNetwork).changeAccessCode(requestChangeAccessCode);
        executeTask(input.getComponentTag(), responseChangeAccessCodeCall, baseModelInterface, ResponseChangeAccessCode.class);
    }
}
