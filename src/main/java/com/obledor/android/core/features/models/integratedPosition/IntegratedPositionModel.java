/*
 * Fetches the overall integrated position from the backend and hands the raw Retrofit result to an
 * IntegratedPositionCallback. loadIntegratedPosition builds an empty request that carries only the
 * input's extended properties. It then creates the service call with the merged headers and the
 * relogin flag, and passes it to executeTask with this model as the listener. The outcome comes
 * back through onTaskFailed or onTaskSuccess, which forward it unchanged.
 */
package com.obledor.android.core.features.models.integratedPosition;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class IntegratedPositionModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseIntegratedPosition> {

    /**
     * Set once in the constructor and called without a null check, so a null callback makes either
     * result path throw a NullPointerException.
     */
    private IntegratedPositionCallback callback;

    public IntegratedPositionModel(IntegratedPositionCallback callback) {
        this.callback = callback;
    }

    public void loadIntegratedPosition(boolean forceRelogin, HashMap<String, String> customExtraHeaders, BaseInput input) {
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // forceRelogin is passed straight to NetworkService.create along with the merged header
        // map; this model does nothing else with it.
        Call<ResponseIntegratedPosition> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getOverallIntegratedPosition(request);
        executeTask(input.getComponentTag(), apiCall, this, ResponseIntegratedPosition.class);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj errorObj) {
        callback.onGetIntegratedPositionFailed(tag, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseIntegratedPosition> apiCall, Response<ResponseIntegratedPosition> response) {
        callback.onGetIntegratedPositionSuccess(response);
    }

    public interface IntegratedPositionCallback {
        void onGetIntegratedPositionSuccess(Response<ResponseIntegratedPosition> response);

        void onGetIntegratedPositionFailed(String tag, ErrorObj errorObj);
    }
}
