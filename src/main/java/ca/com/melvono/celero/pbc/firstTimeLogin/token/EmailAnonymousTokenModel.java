/*
 * Sends an anonymous email-token request by building a Retrofit call from the service interface
 * and handing it to the inherited executeTask, tagged with the input's component tag. An inline
 * adapter turns the task callbacks into calls on the caller's listener. Each sendEmailToken call
 * creates its own call object and adapter, and the model keeps no fields.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class EmailAnonymousTokenModel extends BaseModel {

    /**
     * Listener for one request: onSuccess receives the response body, and onFail receives the
     * error text and error object from the task layer.
     */
    public interface EmailAnonymousTokenResponseInterface {
        void onSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response);
        void onFail(String errorMessage, ErrorObj errorObj);
    }


    public void sendEmailToken(BaseInput input, EmailAnonymousTokenResponseInterface emailTokenResponse){

        // Adapter between the inherited task callbacks and the listener; it forwards results as
        // they arrive and keeps no loading or other state.
        BaseModelInterface<ResponseObjectResult<EmailAnonymousTokenResponse>> responseModelInterface = new BaseModelInterface<ResponseObjectResult<EmailAnonymousTokenResponse>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                emailTokenResponse.onFail(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<EmailAnonymousTokenResponse>> apiCall, Response<ResponseObjectResult<EmailAnonymousTokenResponse>> response) {
                // response.body() is passed on with no check, so the listener must handle whatever it
                // holds.
                emailTokenResponse.onSuccess(response.body());
            }
        };

        Call<ResponseObjectResult<EmailAnonymousTokenResponse>> sendAnonymousEmailTokenApiCall = NetworkService
                .createCustomService(null, false, CeleroConstants.SendEmailTokenInterface.class, null)
                .sendAnonymousEmailToken(input);

        // The same input is used twice, once as the argument to the service method and once,
        // through getComponentTag, as the tag for executeTask.
        executeTask(input.getComponentTag(), sendAnonymousEmailTokenApiCall, responseModelInterface, ResponseObjectResult.class);
    }
}
