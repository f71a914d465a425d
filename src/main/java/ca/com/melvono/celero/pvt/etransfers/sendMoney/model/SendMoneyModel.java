/*
 * Submits a send-money request and reports the result to a SendMoneyModelListener. sendMoney
 * builds a service whose requests carry the caller's extra headers, creates the call from the
 * request and runs it through executeTask. The callback forwards either the failure message and
 * error or the response body, each with the caller's component tag. Plain and credential-bearing
 * sends both use this class and differ only in the headers the caller supplies.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.SendMoneyRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SendMoneyModel extends BaseModel {

    /**
     * Receives every outcome; it is set only in the constructor and is called without a null
     * check.
     */
    private SendMoneyModelListener sendMoneyModelListener;

    public SendMoneyModel(SendMoneyModelListener model){
        sendMoneyModelListener = model;
    }


    public interface SendMoneyModelListener {
        void onSendMoneyFailed(int feature, String message, ErrorObj errorObj);
        void onSendMoneySuccess(int feature, ResponseObjectResult<ETransfersResponse> response);
    }


    /**
     * extraHeaders goes unchanged to createCustomService. componentTag must be non-null because
     * the listener methods take an int and it is unboxed there.
     */
    public void sendMoney(Integer componentTag, HashMap<String, String> extraHeaders, SendMoneyRequest request){

        BaseModel.BaseModelInterface<ResponseObjectResult<ETransfersResponse>> baseModelCallback =
                new BaseModel.BaseModelInterface<ResponseObjectResult<ETransfersResponse>>(){
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        sendMoneyModelListener.onSendMoneyFailed(componentTag, message, errorObj);
                    }

                    public void onTaskSuccess(Call<ResponseObjectResult<ETransfersResponse>> call, Response<ResponseObjectResult<ETransfersResponse>> response) {
                        // Only the parsed body is forwarded; the HTTP status and headers are
                        // dropped.
                        sendMoneyModelListener.onSendMoneySuccess(componentTag, response.body());
                    }
                };


        CeleroConstants.ETransfersAutoDepositInterface service = NetworkService.createCustomService(
                extraHeaders, false, CeleroConstants.ETransfersAutoDepositInterface.class, null);

        Call<ResponseObjectResult<ETransfersResponse>> call = service.sendMoney(request);
        executeTask(componentTag, call, baseModelCallback, ResponseObjectResultCredentials.class);
    }


}
