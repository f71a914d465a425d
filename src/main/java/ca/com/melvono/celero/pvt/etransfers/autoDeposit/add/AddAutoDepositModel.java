/*
 * Sends an add-auto-deposit request through the network service and reports the outcome to one
 * registered listener. addAutoDeposit wraps the listener in a success/failure callback, builds the
 * call with the given headers, and passes the call to executeTask together with the task id. The
 * listener must be set through setAddAutoDepositResponseInterface before the request completes,
 * because both callbacks call it directly.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AddAutoDepositModel extends BaseModel {

    /**
     * Holds a single listener; it is null until the setter runs, and a later call to the setter
     * replaces it.
     */
    private AddAutoDepositResponseInterface addAutoDepositResponseInterface;

    public void addAutoDeposit(RequestAddAutoDeposit requestAddAutoDeposit, HashMap<String, String> extraHeaders, Integer taskId) {
        BaseModelInterface<ResponseObjectResultDefault> baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                addAutoDepositResponseInterface.onAddAutoDepositFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // A success response with no body is reported as a failure carrying a generic
                // server error message and a null error object, so the listener's success callback
                // never receives a null result.
                if (response.body() != null) {
                    addAutoDepositResponseInterface.onAddAutoDepositSuccess(response.body());
                } else {
                    addAutoDepositResponseInterface.onAddAutoDepositFailed(getString(R.string.error_generic_server_error_message), null);
                }
            }
        };

        // extraHeaders may be null; the presenter passes null for requests sent without
        // credentials.
        Call<ResponseObjectResultDefault> responseCall = NetworkService
                .createCustomService(extraHeaders, false, CeleroConstants.ETransfersAutoDepositInterface.class, null)
                .addAutoDeposit(requestAddAutoDeposit);
        executeTask(taskId, responseCall, baseModelInterface, ResponseListContact.class);
    }

    public interface AddAutoDepositResponseInterface {
        void onAddAutoDepositSuccess(ResponseObjectResultDefault responseListContact);

        void onAddAutoDepositFailed(String message, ErrorObj error);
    }

    public void setAddAutoDepositResponseInterface(AddAutoDepositResponseInterface addAutoDepositResponseInterface) {
        this.addAutoDepositResponseInterface = addAutoDepositResponseInterface;
    }
}
