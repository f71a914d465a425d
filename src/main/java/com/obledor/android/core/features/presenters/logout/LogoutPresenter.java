/*
 * Drives logout and reports the outcome to a Moxy view through getViewState. Input goes to a
 * LogoutModel that uses this presenter as its listener, and model failures are passed straight on
 * to the view. On a successful server logout, OAuth sessions also run an OAuth logout through
 * AuthManager before success is reported. Other sessions report the response body right away.
 */
package com.obledor.android.core.features.presenters.logout;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.logout.LogoutModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LogoutPresenter extends BasePresenter<LogoutView> implements LogoutModel.LogoutListener {

    private static final String TAG = LogoutPresenter.class.getSimpleName();

    private void callMWLogout(BaseInput input) {
        // A null input never reaches the model. The view instead gets an immediate failure with
        // error code "5" and the localized invalid-input message.
        if (input != null) {
            LogoutModel logoutModel = new LogoutModel(this);
            logoutModel.logout(null, input);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLogoutFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    public void doLogout(BaseInput input) {
        callMWLogout(input);
    }


    @Override
    public void onLogoutFailed(String message, ErrorObj error) {
        getViewState().onLogoutFailed(message, error);
    }

    @Override
    public void onLogoutSuccess(Response<ResponseLogout> rawResult) {

        if (SessionInformation.getSingleton().isOauthEnable()) {
            // With OAuth on, success reaches the view only after the OAuth logout finishes. If the
            // OAuth step fails, the view gets a failure even though the server logout succeeded.
            AuthManager.getInstance().performLogout(new OAuthRequestResultListener() {
                @Override
                public void onError(ErrorObj errorObj, String status) {
                    getViewState().onLogoutFailed(status, errorObj);
                }

                @Override
                public void onSuccess(String authToken, String signedData) {
                    // The OAuth token and signed data are ignored; only the body of the server's
                    // logout response goes to the view.
                    getViewState().onLogoutSuccess(rawResult.body());
                }
            });
        } else {
            // A null response is still reported as success, with a null body.
            if (rawResult != null) {
                getViewState().onLogoutSuccess(rawResult.body());
            } else {
                getViewState().onLogoutSuccess(null);
            }
        }
    }
}
