/*
 * Sends an open-account request over the network and reports the outcome to a single listener
 * fixed at construction. openAccount wraps that listener in a BaseModelInterface callback whose
 * failure and success methods map to the listener's two methods. It then builds a Retrofit call
 * from the OpenAccountInterface service and passes the call and the callback to executeTask.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.objects.accounts.open.OpenAccountInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OpenAccountModel extends BaseModel {

    private OpenAccountListener openAccountListener;

    /**
     * Receiver of the two outcomes; OpenAccountPresenter implements it.
     */
    public interface OpenAccountListener {

        void onOpenAccountFailed(String message, ErrorObj error);

        void onOpenAccountSuccess(ResponseObjectResultDefault responseObjectResultDefault);
    }


    public OpenAccountModel(OpenAccountListener openAccountListener) {
        this.openAccountListener = openAccountListener;
    }

    /**
     * Builds the call through NetworkService using the given token map and credential flag, then
     * runs it with executeTask under taskId. On success, response.body() is passed to the listener
     * without checks.
     */
    public void openAccount(Integer taskId, boolean sendCredentials, HashMap<String, String> hashMapToken, OpenAccountInput openAccountInput) {

        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // The message and error object reach the listener exactly as received.
                openAccountListener.onOpenAccountFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                openAccountListener.onOpenAccountSuccess(response.body());
            }
        };

        // The token map may be null; the presenter passes null together with sendCredentials
        // false.
        Call<ResponseObjectResultDefault> task =
                NetworkService.createCustomService(hashMapToken, sendCredentials, CeleroConstants.OpenAccountInterface.class, null).openAccount(openAccountInput);

        executeTask(taskId, task, callback, ResponseObjectResultDefault.class);
    }
}
