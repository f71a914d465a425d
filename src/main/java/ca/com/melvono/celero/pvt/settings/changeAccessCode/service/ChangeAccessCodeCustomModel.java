/*
 * Sends one access-code change request and reports the outcome to the single listener fixed at
 * construction. changeAccessCode first builds a callback that forwards a failure as its message
 * and error object, and a success as the response body. It then creates a
 * ChangeAccessCodeInterface service carrying the caller's headers, builds the call from the input,
 * and hands it to the base model's executeTask under the given task id.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ChangeAccessCodeCustomModel extends BaseModel {

    private ChangeAccessCodeListener changeAccessCodeListener;

    public ChangeAccessCodeCustomModel(ChangeAccessCodeListener changeAccessCodeListener) {
        this.changeAccessCodeListener = changeAccessCodeListener;
    }

    public void changeAccessCode(Integer idTask, HashMap<String, String> headers, ChangeAccessCodeCustomInput input) {

        // The anonymous callback only relays results; loading indicators and view updates are left
        // to whoever implements ChangeAccessCodeListener.
        BaseModelInterface requestListener = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                changeAccessCodeListener.onChangeAccessCodeFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call,
                                      Response<ResponseObjectResultCredentials> response) {

                // Retrofit's body() can be null, and it is passed on as is.
                changeAccessCodeListener.onChangeAccessCodeSuccess(response.body());
            }
        };

        CeleroConstants.ChangeAccessCodeInterface changeAccessCodeCall = NetworkService.createCustomService(headers, false,
                CeleroConstants.ChangeAccessCodeInterface.class, null);

        Call<ResponseObjectResultCredentials> call = changeAccessCodeCall.changeAccessCode(input);
        executeTask(idTask, call, requestListener, ResponseObjectResultDefault.class);
    }

    /**
     * The presenter in this package implements this interface and passes itself in when it creates
     * the model.
     */
    public interface ChangeAccessCodeListener {

        void onChangeAccessCodeFailed(String message, ErrorObj errorObj);

        void onChangeAccessCodeSuccess(ResponseObjectResultCredentials response);

    }

}
