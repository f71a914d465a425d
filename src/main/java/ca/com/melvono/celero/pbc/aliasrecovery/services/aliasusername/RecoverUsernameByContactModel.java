/*
 * Sends a username-recovery request built from a ValidateRecoverUsernameRequest and reports the
 * outcome to a listener. recoverAliasByContact wraps the listener in a BaseModelInterface
 * callback, builds the Retrofit call through NetworkService, and hands both to the inherited
 * executeTask. The callback then turns whatever comes back into one listener call, either success
 * or failure.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class RecoverUsernameByContactModel extends BaseModel {

    public void recoverAliasByContact(Integer requestId, ValidateRecoverUsernameRequest validateRecoverUsernameRequest, RecoverUsernameByContactListener recoverUsernameByContactListener) {
        // A response counts as success only when the response, its body, the body's result and the
        // result's username list are all non-null. An empty list still passes. Any null along that
        // chain is reported as failure with an empty message and no ErrorObj.
        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResult<RecoverUsernameByContactResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<RecoverUsernameByContactResponse>> call, Response<ResponseObjectResult<RecoverUsernameByContactResponse>> response) {
                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().getListUsernames() != null) {
                    recoverUsernameByContactListener.onRecoverUsernameByContactSuccess(response.body());
                } else {
                    recoverUsernameByContactListener.onRecoverUsernameByContactFailed("", null);
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // Errors reported through the callback go to the listener unchanged.
                recoverUsernameByContactListener.onRecoverUsernameByContactFailed(errorMessage, errorObj);
            }
        };
        Call<ResponseObjectResult<RecoverUsernameByContactResponse>> call = NetworkService.createCustomService(null, false, CeleroConstants.RecoverUsername.class, null).getAliasByContact(validateRecoverUsernameRequest);
        executeTask(requestId, call, callback, ResponseObjectResultDefault.class);
    }

    /**
     * The caller implements this to receive the single outcome of recoverAliasByContact.
     */
    public interface RecoverUsernameByContactListener {
        void onRecoverUsernameByContactSuccess(ResponseObjectResult<RecoverUsernameByContactResponse> responseObjectResult);

        void onRecoverUsernameByContactFailed(String error, ErrorObj errorObj);
    }

}
