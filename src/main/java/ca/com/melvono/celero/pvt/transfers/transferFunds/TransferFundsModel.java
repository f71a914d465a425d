/*
 * Builds and sends one transfer request: makeCustomTransfer turns the dto into a
 * TransferFundsRequest, creates a call on the transfers-payments service interface with the given
 * headers, and hands it to the base model's executeTask under the transaction ID. The outcome
 * comes back through an anonymous BaseModelInterface, which passes a failure message or the
 * success response body to the listener given at construction.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class TransferFundsModel extends BaseModel {

    /**
     * Set once in the constructor, and it receives the result of every call this model sends.
     */
    private TransferFundsModelListener transferFundsModelListener;

    public TransferFundsModel(TransferFundsModelListener transferFundsModelListener){
        this.transferFundsModelListener = transferFundsModelListener;
    }

    public void makeCustomTransfer(Integer transactionId, boolean isLogged, HashMap<String, String>headers, TransferFundsDto transferFundsDto){

        BaseModelInterface<ResponseObjectResultCredentials> obleDorBaseModel = new BaseModelInterface<ResponseObjectResultCredentials>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                transferFundsModelListener.onTransferFundsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                // Only the parsed body is passed on, and the response's status and headers are
                // not.
                transferFundsModelListener.onTransferFundsSuccess(response.body());
            }
        };
        // isLogged and the headers go to createCustomService. The headers carry the simulation
        // flag and, for credential calls, the extra credential headers.
        Call<ResponseObjectResultCredentials> call = NetworkService.createCustomService(headers, isLogged, CeleroConstants.TransfersPaymentsInterface.class, null).makeCustomTransfer((new TransferFundsRequest(transferFundsDto)));
        executeTask(transactionId, call, obleDorBaseModel, ResponseObjectResultCredentials.class);
    }

    public interface TransferFundsModelListener{
        void onTransferFundsFailed(String errorMessage, ErrorObj errorObj);
        void onTransferFundsSuccess(ResponseObjectResultCredentials response);
    }
}
