/*
 * Sends the remove-payee request and turns its outcome into one of two callbacks on the listener
 * given at construction. Both deletePayee overloads build a PayeeRequest from the payee's id, name
 * and account number. Each then creates the ManagePayees service call and runs it through the
 * inherited executeTask under the caller's id. They differ only in the headers put on the service.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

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

public class DeletePayeeModel extends BaseModel {


    /**
     * Callbacks the owner receives; DeletePayeePresenter implements them.
     */
    public interface DeletePayeeModelResponse {
        void onDeleteSuccess(ResponseObjectResultCredentials result);

        void onDeleteFailed(String message, ErrorObj error);
    }

    private DeletePayeeModelResponse responseListener;

    public DeletePayeeModel(DeletePayeeModelResponse responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Copies only the id, name and account number into the request body.
     */
    private PayeeRequest getPayeeInput(PayeeObject payeeObjectObject) {
        return new PayeeRequest(payeeObjectObject.getPayeeId(), payeeObjectObject.getPayeeName()
                , payeeObjectObject.getPayeeAccountNumber());
    }

    public void deletePayee(int id, PayeeObject payeeObject) {
        // Routes both task outcomes unchanged to the listener, passing just the response body on
        // success.
        BaseModelInterface listener = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                responseListener.onDeleteFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                responseListener.onDeleteSuccess(response.body());
            }
        };

        // No extra headers are given, so this request carries no user credentials.
        Call<ResponseObjectResultCredentials> requestCall = NetworkService.createCustomService(null, false, ManagePayees.class, null)
                .removeMemberPayee(getPayeeInput(payeeObject));

        // The id ties this task to its caller, which is the manager's component tag in this flow.
        executeTask(id, requestCall, listener, ResponseObjectResultCredentials.class);
    }

    public void deletePayee(int id, String username, String password, PayeeObject payeeObject) {
        BaseModelInterface listener = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                responseListener.onDeleteFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                responseListener.onDeleteSuccess(response.body());
            }
        };

        PayeeRequest payeeInput = getPayeeInput(payeeObject);

        // The password is encrypted and trimmed before it goes into the headers; the username goes
        // in as given.
        String encryptedPassword = FetchSecretTask.encryptPasswordInteractionID(password).trim();

        // Same service call as the overload above, with the credential headers added.
        Call<ResponseObjectResultCredentials> requestCall = NetworkService.createCustomService(MobileCredentialsUtils.getExtraHeaders(username, encryptedPassword), false, ManagePayees.class, null)
                .removeMemberPayee(payeeInput);

        executeTask(id, requestCall, listener, ResponseObjectResultCredentials.class);
    }
}
