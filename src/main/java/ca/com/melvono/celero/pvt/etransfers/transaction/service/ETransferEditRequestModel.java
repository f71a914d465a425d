/*
 * Sends an edit to an e-transfer request and reports either the response wrapper or the failure to
 * the listener given at construction. editRequest builds a callback, adds a simulation header,
 * creates the service with that header and passes the call to BaseModel.executeTask. Each model
 * holds a single listener, so every result from one instance goes to the same receiver.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersRequestStep1;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ETransferEditRequestModel extends BaseModel {

    private ETransferEditRequestListener eTransferEditRequestListener;

    public interface ETransferEditRequestListener {
        void onETransferEditRequestSuccess(ResponseObjectResult<ETransfersResponse> eTransferEditRequestResponseResponse);

        void onETransferEditRequestFailed(String message, ErrorObj error);

    }

    public ETransferEditRequestModel(ETransferEditRequestListener eTransferEditRequestListener) {
        this.eTransferEditRequestListener = eTransferEditRequestListener;
    }

    /**
     * The isSimulation flag is sent only as a request header; the input object itself is passed to
     * the service unchanged.
     */
    public void editRequest(ETransferEditRequestInput eTransferEditRequestInput, boolean isSimulation) {
        BaseModelInterface<ResponseObjectResult<ETransfersResponse>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<ETransfersResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ETransfersResponse>> call, Response<ResponseObjectResult<ETransfersResponse>> responseObject) {
                // The whole body wrapper is forwarded as received, not just its result, so the
                // listener reads the result from it.
                eTransferEditRequestListener.onETransferEditRequestSuccess(responseObject.body());
            }

            @Override
            public void onTaskFailed(String code, ErrorObj error) {
                eTransferEditRequestListener.onETransferEditRequestFailed(code, error);
            }
        };

        HashMap<String, String> headers = new HashMap<>();
        // String.valueOf turns the flag into text; for example, isSimulation=false sends
        // ITSAPP-ISSIMULATION: false.
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isSimulation));

        CeleroConstants.ETransfersInterface service = NetworkService.createCustomService(headers, false, CeleroConstants.ETransfersInterface.class, null);
        Call<ResponseObjectResult<ETransfersResponse>> call = service.editRequest(eTransferEditRequestInput);
        // The task is registered under the hash code of the ETransfersRequestStep1 class, not a
        // tag from the caller, so a pending-task check sees this call only when it uses that
        // value.
        executeTask(ETransfersRequestStep1.class.hashCode(), call, baseModelInterface, ResponseObjectResultCredentials.class);
    }
}
