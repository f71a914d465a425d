/*
 * Asks the server whether a contact, given by email and/or mobile phone, is set up for
 * autodeposit, and reports the outcome to a listener. isAutoDepositContact wraps the listener in a
 * BaseModel callback and builds the service without extra headers. It then creates the call from
 * the request and runs it through executeTask. The caller's component tag is passed back in both
 * listener methods, so the caller can tell which request finished.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class IsAutoDepositContactModel  extends BaseModel {

    /**
     * Set once by the constructor and used by both callback paths without a null check, so it must
     * be non-null.
     */
    private IsAutoDepositContactModelListener isAutoDepositContactModelListener;

    public static interface IsAutoDepositContactModelListener {
        void IsAutoDepositContactFailed(int feature, String message, ErrorObj errorObj);

        void IsAutoDepositContactSuccess(int feature, ResponseObjectResult<IsAutodepositContactResponse> response);
    }

    public IsAutoDepositContactModel(IsAutoDepositContactModelListener isAutoDepositContactModelListener) {
        this.isAutoDepositContactModelListener = isAutoDepositContactModelListener;
    }


    /**
     * componentTag must not be null: the callback hands it to listener methods that take an int,
     * and unboxing a null Integer there throws NullPointerException.
     */
    public void isAutoDepositContact(Integer componentTag, IsAutodepositContactRequest request){

        BaseModel.BaseModelInterface<ResponseObjectResult<IsAutodepositContactResponse>> baseModelCallback =
                new BaseModel.BaseModelInterface<ResponseObjectResult<IsAutodepositContactResponse>>() {
                    @Override
                    public void onTaskFailed(String message, ErrorObj error) {
                        isAutoDepositContactModelListener.IsAutoDepositContactFailed(componentTag, message, error);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<IsAutodepositContactResponse>> call, Response<ResponseObjectResult<IsAutodepositContactResponse>> respose) {
                        // Only the parsed body reaches the listener; the HTTP status and headers
                        // of the Retrofit Response are not passed on.
                        isAutoDepositContactModelListener.IsAutoDepositContactSuccess(componentTag, respose.body());
                    }
                };


        // Passing null for the headers means this request carries no extra headers, unlike the
        // send-money call.
        CeleroConstants.ETransfersAutoDepositInterface service = NetworkService.createCustomService(null, false , CeleroConstants.ETransfersAutoDepositInterface.class, null);

        Call<ResponseObjectResult<IsAutodepositContactResponse>> call = service.isAutodeposit(request);
        executeTask(componentTag, call, baseModelCallback, IsAutodepositContactResponse.class);
    }

}
