/*
 * Fetches the current user's credentials for first-time login with one network request and reports
 * the result to a listener. The caller passes a component tag and a listener. The method builds a
 * Retrofit call from a custom service interface, wraps the listener in a callback, and hands both
 * to the base model's executeTask. The callback returns success or failure with the same tag, so
 * the listener can tell which component asked.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class FirstTimeLoginDelegateModel extends BaseModel {

    /**
     * Receives the outcome of the request; both methods are given back the tag the caller passed
     * in.
     */
    public interface FirstTimeLoginDelegateListener {
        void getUserCredentialsFirstTimeLoginSuccess(int componentTag, ResponseObjectResult<UserCredentialResponse> response);
        void getUserCredentialsFirstTimeLoginFailed(int componentTag, String message, ErrorObj errorObj);
    }

    public void getUserCredentialsFirstTimeLogin(final Integer componentTag, final FirstTimeLoginDelegateListener firstTimeLoginDelegateListener) {
        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResult<UserCredentialResponse>>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                // The message and error object are passed on unchanged; no retry or mapping
                // happens here.
                firstTimeLoginDelegateListener.getUserCredentialsFirstTimeLoginFailed(componentTag, message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<UserCredentialResponse>> call, Response<ResponseObjectResult<UserCredentialResponse>> response) {
                // Only the parsed body is handed on, not the Retrofit response, so status and
                // headers are not visible to the listener.
                firstTimeLoginDelegateListener.getUserCredentialsFirstTimeLoginSuccess(componentTag, response.body());
            }
        };

        // The request takes no arguments; the null and false values are passed to
        // createCustomService as they stand.
        Call<ResponseObjectResult<UserCredentialResponse>> responseObjectResultCall = NetworkService.createCustomService(null, false, CeleroConstants.FirstTimeLoginDelegateInterface.class, null)
                .getUserCredentialsFirstTimeLogin();

        // The tag is registered here with the task, and the presenter later checks it with
        // existPendingTasks to decide when to hide the loader.
        executeTask(componentTag, responseObjectResultCall, callback, ResponseObjectResultDefault.class);
    }
}
