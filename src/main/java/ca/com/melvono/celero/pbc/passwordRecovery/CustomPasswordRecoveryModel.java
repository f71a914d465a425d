/*
 * Sends the two password-recovery network requests and reports each outcome through a callback
 * interface declared here. One request asks for a reset email token and the other validates that
 * token. Both methods build the same custom service interface and wrap the matching call in a
 * BaseModelInterface adapter. They hand it to the inherited executeTask, whose adapter methods
 * route success or failure to the listener. The presenter in this package implements both callback
 * interfaces and passes itself in as the listener.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class CustomPasswordRecoveryModel extends BaseModel {

    /**
     * Validates the emailed recovery token. The response body is forwarded unchanged, so deciding
     * whether the token was actually accepted is left to the listener.
     */
    public void doCustomLoginRecoverPassword(ValidateEmailRecoverTokenRequest validateEmailRecoverTokenRequest, final CustomLoginRecoveryResponseInterface customLoginRecoveryResponseInterface) {
        // The adapter translates the generic task callbacks into the login-recovery callbacks,
        // keeping network types out of the listener except for the body.
        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                customLoginRecoveryResponseInterface.onLoginRecoveryFail(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                customLoginRecoveryResponseInterface.onLoginRecoverySuccess(response.body());
            }
        };

        // Uses the same service interface as sendEmailToken; only the endpoint method and the
        // expected body class differ.
        executeTask(0,
                NetworkService.createCustomService(null, false, CeleroConstants.SendEmailTokenInterface.class, null)
                        .validateEmailRecoverToken(validateEmailRecoverTokenRequest), baseModelInterface, ResponseObjectResultDefault.class);

    }

    /**
     * Requests a reset email token. On success the response body is dropped, so the listener
     * learns only that the call succeeded.
     */
    protected void sendEmailToken(SendEmailTokenRequest sendEmailTokenRequest, final CustomPasswordRecoveryResponseInterface customPasswordRecoveryResponseInterface) {
        BaseModelInterface<ResponseObjectResult> baseModelInterface = new BaseModelInterface<ResponseObjectResult>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                customPasswordRecoveryResponseInterface.onSendEmailTokenFail(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult> call, Response<ResponseObjectResult> response) {
                customPasswordRecoveryResponseInterface.onSendEmailTokenSuccess();
            }
        };

        executeTask(0,
                NetworkService.createCustomService(null, false, CeleroConstants.SendEmailTokenInterface.class, null)
                        .sendResetEmailToken(sendEmailTokenRequest), baseModelInterface, ResponseObjectResult.class);
    }

    /**
     * Callbacks for sendEmailToken; failure carries the message and error object produced by the
     * task.
     */
    public interface CustomPasswordRecoveryResponseInterface {

        void onSendEmailTokenSuccess();

        void onSendEmailTokenFail(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Callbacks for doCustomLoginRecoverPassword; success receives the raw response body.
     */
    public interface CustomLoginRecoveryResponseInterface {

        void onLoginRecoverySuccess(ResponseObjectResultDefault validateEmailRecoverTokenResponse);

        void onLoginRecoveryFail(String errorMessage, ErrorObj errorObj);
    }
}
