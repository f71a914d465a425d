/*
 * Sends the contact from a ValidateRecoverUsernameRequest to the recover-username service and
 * reports the outcome through ValidateRecoverUsernameListener. validateContactUsername builds the
 * call, wraps the listener in a callback and hands both to the inherited executeTask under the
 * caller's request id. A reply counts as success only when it has a body holding a result. Any
 * other reply, and any failure the task reports, reach the failure method.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the service to send a username recovery code to a contact.
 */
public class ValidateRecoverUsernameModel extends BaseModel {

    public interface ValidateRecoverUsernameListener {
        void onValidateContactUsernameSuccess(ResponseObjectResult<ValidateRecoverUsernameResponse> result);

        void onValidateContactUsernameFailed(String errorMessage, ErrorObj errorObj);
    }

    /**
     * requestId goes to executeTask unchanged; the presenter passes its class hash code.
     */
    public void validateContactUsername(Integer requestId, ValidateRecoverUsernameRequest request, final ValidateRecoverUsernameListener listener) {
        BaseModelInterface<ResponseObjectResult<ValidateRecoverUsernameResponse>> callback = new BaseModelInterface<ResponseObjectResult<ValidateRecoverUsernameResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ValidateRecoverUsernameResponse>> call, Response<ResponseObjectResult<ValidateRecoverUsernameResponse>> response) {
                // Both checks are needed: an empty body, or one without a result, would give the
                // view nothing to read, so either is reported as a failure.
                if (response.body() != null && response.body().getResult() != null) {
                    listener.onValidateContactUsernameSuccess(response.body());
                } else {
                    // Empty message and no ErrorObj, so the failure handler must cope with both
                    // being empty here.
                    listener.onValidateContactUsernameFailed("", null);
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onValidateContactUsernameFailed(errorMessage, errorObj);
            }
        };
        // Only builds the call from the RecoverUsername service interface; nothing is sent until
        // executeTask runs it.
        Call<ResponseObjectResult<ValidateRecoverUsernameResponse>> call = NetworkService.createCustomService(null, false,
                CeleroConstants.RecoverUsername.class, null).validateContactUsername(request);
        executeTask(requestId, call, callback, ResponseObjectResult.class);
    }
}
