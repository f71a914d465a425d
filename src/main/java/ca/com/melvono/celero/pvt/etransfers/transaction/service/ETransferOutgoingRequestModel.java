/*
 * Fetches the details of one sent request for money: getETransferOutgoingRequest builds a Retrofit
 * call on the e-Transfer transactions service interface, wraps the listener in a
 * BaseModelInterface callback and hands both to executeTask under the caller's component tag. Each
 * outcome reaches the listener with that same tag, so a presenter serving several components can
 * tell the replies apart.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads a request for money the customer sent.
 */
public class ETransferOutgoingRequestModel extends BaseModel {

    public interface ETransferOutgoingRequestListener {
        void onETransferOutgoingRequestSuccess(int componentTag, ETransferOutgoingRequestOutput response);

        void onETransferOutgoingRequestFailed(int componentTag, String message, ErrorObj errorObj);
    }

    public void getETransferOutgoingRequest(final Integer componentTag, ETransferOutgoingRequestInput input, final ETransferOutgoingRequestListener listener) {
        BaseModelInterface<ETransferOutgoingRequestOutput> callback = new BaseModelInterface<ETransferOutgoingRequestOutput>() {
            @Override
            public void onTaskSuccess(Call<ETransferOutgoingRequestOutput> call, Response<ETransferOutgoingRequestOutput> response) {
                // The parsed body goes to the listener unchanged; Retrofit's body() is null when
                // the response has none, and no check is made here.
                listener.onETransferOutgoingRequestSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onETransferOutgoingRequestFailed(componentTag, message, errorObj);
            }
        };
        Call<ETransferOutgoingRequestOutput> call = NetworkService.createCustomService(null, false,
                CeleroConstants.ETransferTransactionsInterface.class, null).getOutgoingRequest(input);
        executeTask(componentTag, call, callback, ETransferOutgoingRequestOutput.class);
    }
}
