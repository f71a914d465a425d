/*
 * Sends a pay bills request to the server and reports the outcome. It builds a Retrofit call from
 * a custom NetworkService for PayBillsApiInterface, using the given extra headers and signing
 * flag. BaseModel.executeTask runs the call, and the callback passes a success body or a failure
 * to the interface given in the constructor.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PayBillsOperationMakeModel extends BaseModel {

    /**
     * Receives every result of payBills; it is set once in the constructor.
     */
    private PayBillsOperationInterface payBillsOperationMakeInterface;

    public PayBillsOperationMakeModel(PayBillsOperationInterface payBillsOperationMakeInterface) {
        this.payBillsOperationMakeInterface = payBillsOperationMakeInterface;
    }

    protected void payBills(Integer tag, boolean shouldSignData, HashMap<String, String> additionalHeaders, PayBillsRequest request) {

        // Only forwards results, so the caller's interface decides how success and failure are
        // handled.
        BaseModelInterface<ResponseObjectResult<PayBillsResult.Result>> operationsResponse = new BaseModelInterface<ResponseObjectResult<PayBillsResult.Result>>() {
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                payBillsOperationMakeInterface.onPayBillsFail(error, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<PayBillsResult.Result>> call, Response<ResponseObjectResult<PayBillsResult.Result>> response) {
                payBillsOperationMakeInterface.onPayBillsSuccess(response.body());
            }
        };

        // The headers and signing flag go into the service factory, so they apply to this call.
        Call<ResponseObjectResult<PayBillsResult.Result>> pendingOperationsCall = NetworkService.createCustomService(additionalHeaders, shouldSignData, CeleroConstants.PayBillsApiInterface.class, null)
                .payBillsCall(request);
        // The tag and ResponseObjectResultDefault.class are passed on to BaseModel together with
        // the call and its callback.
        executeTask(tag, pendingOperationsCall, operationsResponse, ResponseObjectResultDefault.class);
    }

    /**
     * Callback contract for payBills: the body on success, or an error message and error object on
     * failure.
     */
    protected interface PayBillsOperationInterface {
        void onPayBillsSuccess(ResponseObjectResult<PayBillsResult.Result> object);

        void onPayBillsFail(String error, ErrorObj errorObj);
    }


}
