/*
 * Sends the add-payee request to the ManagePayees service and reports the outcome to the single
 * AddPayeeMemberModelResponse listener given at construction. Both executeAddPayeeMember variants
 * build the same PayeeRequest from the payee's id, name and account number, and handle failure and
 * success the same way. They differ only in the headers of the service created for the call.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.objects.payments.Payees.PayeeRequest;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;
import ca.com.melvono.celero.utils.serviceInterface.ManagePayees;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Call;
import retrofit2.Response;

public class AddPayeeMemberModel extends BaseModel {

    /**
     * Receives the outcome of every request this instance starts.
     */
    private AddPayeeMemberModelResponse addPayeeMemberModelResponse;

    public AddPayeeMemberModel(AddPayeeMemberModelResponse addPayeeMemberModelResponse) {
        this.addPayeeMemberModelResponse = addPayeeMemberModelResponse;
    }

    private PayeeRequest getPayeeInput(PayeeObject payeeObject) {
        // Only these three fields go into the request, and a null payeeObject fails here before
        // any network call.
        String payeeId = payeeObject.getPayeeId();
        String payeeName = payeeObject.getPayeeName();
        String payeeAccountNo = payeeObject.getPayeeAccountNumber();
        PayeeRequest request = new PayeeRequest(
                payeeId,
                payeeName,
                payeeAccountNo);
        return request;
    }

    public void executeAddPayeeMember(int componentTag, PayeeObject payeeObject) {
        // Failure passes the message and error straight through; success forwards the response
        // body.
        BaseModelInterface<ResponseObjectResultCredentials> baseModelInterface = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                addPayeeMemberModelResponse.onAddPayeeMemberFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                // The value from response.body() is forwarded unchanged.
                addPayeeMemberModelResponse.onAddPayeeMemberSuccess(response.body());
            }
        };
        PayeeRequest request = getPayeeInput(payeeObject);
        // Null is passed where the credentialed variant supplies extra headers.
        executeTask(componentTag, NetworkService.createCustomService(null
                , false, ManagePayees.class, null).addMemberPayee(request), baseModelInterface, ResponseObjectResultCredentials.class);
    }

    public void executeAddPayeeMember(int componentTag, String username, String password, PayeeObject payeeObject) {
        BaseModelInterface<ResponseObjectResultCredentials> baseModelInterface = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                addPayeeMemberModelResponse.onAddPayeeMemberFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                addPayeeMemberModelResponse.onAddPayeeMemberSuccess(response.body());
            }
        };
        PayeeRequest request = getPayeeInput(payeeObject);
        // The password is encrypted with FetchSecretTask and trimmed, then combined with the
        // username into extra headers for this one service instance.
        executeTask(componentTag, NetworkService.createCustomService(MobileCredentialsUtils.getExtraHeaders(username, FetchSecretTask.encryptPasswordInteractionID(password).trim())
                , false, ManagePayees.class, null).addMemberPayee(request), baseModelInterface, ResponseObjectResultCredentials.class);
    }

    /**
     * Implemented by AddPayeeMemberPresenter, which passes itself to the constructor.
     */
    public interface AddPayeeMemberModelResponse {

        void onAddPayeeMemberSuccess(ResponseObjectResultCredentials responseObjectResult);

        void onAddPayeeMemberFailed(String message, ErrorObj errorObj);

    }

}
