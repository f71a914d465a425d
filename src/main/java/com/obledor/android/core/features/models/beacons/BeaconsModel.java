/*
 * Fetches the available beacons from the backend and hands the outcome to a BeaconsCallback.
 * fetchBeacons first builds a BaseModelInterface adapter. It then wraps the input's extended
 * properties in a RequestEmpty and creates the service from mergeHeaders, applied to the caller's
 * headers and the input's custom headers. Finally it gives the call and the adapter to executeTask
 * under the input's component tag, and the adapter passes whatever executeTask reports on to the
 * callback.
 */
package com.obledor.android.core.features.models.beacons;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.beacons.BeaconsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.beacons.ResponseBeaconsAvailable;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class BeaconsModel extends BaseModel {
    private BeaconsCallback callback;

    public BeaconsModel(BeaconsCallback callback) {
        this.callback = callback;
    }

    public void fetchBeacons(boolean noTracking, HashMap<String, String> extraHeaders, BeaconsInput beaconsInput) {

        // A new adapter is built on every fetch and reads the callback field only when executeTask
        // invokes it.
        BaseModelInterface<ResponseBeaconsAvailable> callbackInterface = new BaseModelInterface<ResponseBeaconsAvailable>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                callback.onGetBeaconsFailed(componentTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBeaconsAvailable> call, Response<ResponseBeaconsAvailable> response) {
                // The whole Retrofit Response is forwarded without checking its body, so the
                // receiver must cope with a null body itself.
                callback.onGetBeaconsSuccess(response);
            }
        };

        // Only the extended properties go into the request; the input's custom headers go
        // separately through mergeHeaders on the next line.
        RequestEmpty request = new RequestEmpty(beaconsInput.getExtendedProperties());
        Call<ResponseBeaconsAvailable> call = NetworkService.create(mergeHeaders(extraHeaders, beaconsInput.getCustomExtraHeaders()), noTracking).getBeacons(request);
        executeTask(beaconsInput.getComponentTag(), call, callbackInterface, ResponseBeaconsAvailable.class);
    }

    public interface BeaconsCallback {
        void onGetBeaconsFailed(String componentTag, ErrorObj errorObj);

        void onGetBeaconsSuccess(Response<ResponseBeaconsAvailable> response);
    }

}
