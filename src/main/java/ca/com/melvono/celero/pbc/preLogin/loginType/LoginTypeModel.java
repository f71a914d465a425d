/*
 * Fetches the login type for an alias. getLoginType builds a request holding the alias, creates
 * the login-type service call and hands it to the inherited executeTask. The callback built here
 * then passes either the integer login type or the failure message and error object to the
 * supplied listener.
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class LoginTypeModel extends BaseModel
{
    void getLoginType(Integer taskID, String alias, GetLoginTypeListener loginTypeListener)
    {
        // On success the response body is unwrapped down to its result's integer login type, which
        // is the only thing the listener receives from a successful response.
        BaseModelInterface<ResponseObjectResult<LoginTypeResult>> callback = new BaseModelInterface<ResponseObjectResult<LoginTypeResult>>()
        {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj)
            {
                loginTypeListener.onGetLoginTypeFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<LoginTypeResult>> call, Response<ResponseObjectResult<LoginTypeResult>> response)
            {
                loginTypeListener.onGetLoginTypeSuccess(response.body().getResult().getLoginType());
            }
        };

        // A new service and call are created on every request, and ResponseObjectResult.class is
        // passed to executeTask alongside the typed callback.
        Call<ResponseObjectResult<LoginTypeResult>> response = NetworkService
                .createCustomService(null, false, CeleroConstants.LoginTypeInterface.class, null).getLoginType(new LoginTypeRequest(alias));
        executeTask(taskID, response, callback, ResponseObjectResult.class);
    }

    public interface GetLoginTypeListener
    {
        void onGetLoginTypeSuccess(int result);

        void onGetLoginTypeFailed(String message, ErrorObj errorObj);
    }
}
