/*
 * Requests a username payload over the network and reports the outcome to the listener passed to
 * the constructor. getUsername builds a callback that forwards either the failure details or the
 * response body to that listener. It then creates the call through NetworkService and hands both
 * to BaseModel.executeTask under the caller's task id. One listener serves every request made on
 * the same instance.
 */
package ca.com.melvono.celero.pvt.settings.username;

import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;

public class UsernameModel extends BaseModel
{
    private GetUsernameListener mGetUsernameListener;

    public UsernameModel(GetUsernameListener usernameListener)
    {
        this.mGetUsernameListener = usernameListener;
    }

    void getUsername(Integer taskId)
    {
        BaseModelInterface<ResponseBase64> callback = new BaseModelInterface<ResponseBase64>()
        {
            @Override
            public void onTaskFailed(String message, ErrorObj generalError)
            {
                mGetUsernameListener.onGetUsernameFailed(message, generalError);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponseBase64> call, retrofit2.Response<ResponseBase64> response)
            {
                // The body is forwarded unchanged. Retrofit returns null from body() when a
                // response has no successful body, so listeners must accept null.
                mGetUsernameListener.onGetUsernameSuccess(response.body());
            }
        };

        Call<ResponseBase64> getUsernameCall = NetworkService.createCustomService(null, false, CeleroConstants.UserInterface.class, null).getUsername();

        // The task id is passed through so that BaseModel.existPendingTasks can be asked about
        // this request by the same id.
        executeTask(taskId, getUsernameCall, callback, ResponseBase64.class);
    }

    public interface GetUsernameListener
    {
        void onGetUsernameSuccess(ResponseBase64 user);

        void onGetUsernameFailed(String message, ErrorObj errorObj);
    }
}
