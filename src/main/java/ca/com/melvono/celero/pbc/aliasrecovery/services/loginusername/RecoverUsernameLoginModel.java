/*
 * Sends a RecoverUsernameLoginRequest through the RecoverUsername service's simulateLogin call and
 * reports the outcome to a listener. recoverAliasLogin wraps the listener in a BaseModelInterface
 * callback and passes the call and callback to the inherited executeTask. The callback then turns
 * the response into one listener call.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class RecoverUsernameLoginModel extends BaseModel {

    public void recoverAliasLogin(Integer requestId, RecoverUsernameLoginRequest recoverUsernameLoginRequest, RecoverUsernameLoginListener recoverUsernameLoginListener) {
        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // Only the response and its body are checked here, unlike the by-contact model, so
                // a body whose result is null is still passed on as success. A null body is
                // reported as failure with an empty message and no ErrorObj.
                if (response != null && response.body() != null) {
                    recoverUsernameLoginListener.onRecoverUsernameLoginSuccess(response.body());
                } else {
                    recoverUsernameLoginListener.onRecoverUsernameLoginFailed("", null);
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                recoverUsernameLoginListener.onRecoverUsernameLoginFailed(errorMessage, errorObj);
            }
        };
        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null, false, CeleroConstants.RecoverUsername.class, null).simulateLogin(recoverUsernameLoginRequest);
        executeTask(requestId, call, callback, ResponseObjectResultDefault.class);
    }

    public interface RecoverUsernameLoginListener {
        void onRecoverUsernameLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault);

        void onRecoverUsernameLoginFailed(String error, ErrorObj errorObj);
    }

}
