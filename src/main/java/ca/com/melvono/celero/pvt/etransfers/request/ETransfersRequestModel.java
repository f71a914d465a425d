/*
 * Each requestMoney call builds its own callback, header map and service. It starts the call
 * through BaseModel.executeTask under the caller's componentTag and reports the answer to the
 * single listener fixed at construction. That tag is also what the presenter's pending-task check
 * looks at.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a request for money, as a simulation (the service checks it and gives the service
 * charge) or for real, told apart by the ITSAPP-ISSIMULATION header.
 */
public class ETransfersRequestModel extends BaseModel {

    public interface ETransfersRequestListener {
        void onETransfersRequestSuccess(ResponseObjectResult<ETransfersResponse> response);

        void onETransfersRequestFailed(String message, ErrorObj errorObj);
    }

    private final ETransfersRequestListener listener;

    /**
     * The listener is final and shared by every requestMoney call on this instance.
     */
    public ETransfersRequestModel(ETransfersRequestListener listener) {
        this.listener = listener;
    }

    public void requestMoney(int componentTag, ETransfersRequestInput input, boolean isSimulation) {
        BaseModelInterface<ResponseObjectResult<ETransfersResponse>> callback = new BaseModelInterface<ResponseObjectResult<ETransfersResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ETransfersResponse>> call, Response<ResponseObjectResult<ETransfersResponse>> response) {
                // The body is passed on as it arrived and can be null, so the listener has to
                // check it.
                listener.onETransfersRequestSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onETransfersRequestFailed(message, errorObj);
            }
        };

        HashMap<String, String> headers = new HashMap<>();
        // Sent on every call as "true" or "false", so the same input serves both the simulation
        // step and the real request.
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isSimulation));
        Call<ResponseObjectResult<ETransfersResponse>> call = NetworkService.createCustomService(headers, false,
                CeleroConstants.ETransfersInterface.class, null).requestMoney(input);
        executeTask(componentTag, call, callback, ResponseObjectResultCredentials.class);
    }
}
