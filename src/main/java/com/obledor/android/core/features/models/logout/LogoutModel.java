/*
 * Logs the user out on the server and resets local session flags once the server confirms. logout
 * sends an empty request carrying the input's extended properties through NetworkService and hands
 * the call to executeTask with this object as the callback. Only onTaskSuccess clears cookies and
 * session flags; a failure only reaches the listener.
 */
package com.obledor.android.core.features.models.logout;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class LogoutModel extends BaseModel<ResponseLogout> implements BaseModel.BaseModelInterface<ResponseLogout> {

    private LogoutListener listener;

    public LogoutModel(LogoutListener listener) {
        this.listener = listener;
    }

    public void logout(HashMap<String, String> customHeaders, BaseInput logoutInput) {

        NetworkService.cleanCache();

        RequestEmpty requestEmpty = new RequestEmpty(logoutInput.getExtendedProperties());

        // The false flag means the logout call is created without cache.
        Call<ResponseLogout> call = NetworkService.create(mergeHeaders(customHeaders, logoutInput.getCustomExtraHeaders()), false).logout(requestEmpty);
        executeTask(0, call, this, ResponseLogout.class);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj e) {
        listener.onLogoutFailed(tag, e);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLogout> call, Response<ResponseLogout> response) {
        // Cookies and session flags are reset before the listener runs, so onLogoutSuccess already
        // sees a logged-out session; after a failure the session is left as it was.
        NetworkService.cleanCookies();
        SessionInformation.getSingleton().setIsUserLogged(false);
        SessionInformation.getSingleton().setHasPassedDashboardOnce(false);

        listener.onLogoutSuccess(response);
    }

    public interface LogoutListener {
        void onLogoutSuccess(Response<ResponseLogout> responseLogout);

        void onLogoutFailed(String tag, ErrorObj e);
    }
}
