/*
 * Runs the OAuth sign-in or sign-out browser step inside a short-lived activity and reports the
 * outcome through AuthManager.resultListener. A caller starts it with newIntentToCallActivity. On
 * first creation, onCreate reads the RequestType from the extra, and startAuthFlow asks
 * AuthManager for the matching request intent and launches it for a result, using the type's
 * number as the request code. onActivityResult maps that code back to a RequestType. It then hands
 * an authorization response to AuthManager for the token exchange, or records a logout, and
 * finishes.
 */
package com.obledor.android.core.utils.oauth.resultManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthState;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoTaskCallback;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

public class OAuthCallbackActivity extends Activity {

    /**
     * Read from the launch intent in onCreate; startAuthFlow relies on it being set first.
     */
    private RequestType requestType;

    private void startAuthFlow(){
        AuthManager authManager = AuthManager.getInstance();
        Intent authIntentRequest = null;

        if(authManager != null){
            switch (requestType){
                case Authorization:
                    authIntentRequest = authManager.getOAuthRequestIntent();
                    break;
                case Logout:
                    authIntentRequest = authManager.getLogoutRequestIntent();
                    break;
                // No request intent is built for Unknown, so the activity finishes below without
                // launching anything.
                case Unknown:
                default:
                    break;
            }
        }else {
            if(AuthManager.resultListener != null)
                AuthManager.resultListener.onError(new ErrorObj("27", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null, false)
                        , CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"));
        }

        // The request code is 0 for Authorization or 1 for Logout, since only those cases produce
        // an intent; onActivityResult decodes it with RequestType.valueOf.
        if (authIntentRequest != null) {
            startActivityForResult(authIntentRequest, requestType.type);
        } else {
            finish();
        }
    }

    public static Intent newIntentToCallActivity(RequestType requestType){
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), OAuthCallbackActivity.class);
        // The extra key must match the one read in onCreate; NEW_TASK allows starting it from a
        // non-activity context such as the application context used here.
        intent.putExtra("oauhtRequestType", requestType.type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthorizationException ex;
        // For example requestCode 1 yields Logout; a code matching no type yields Unknown, which
        // returns below without finishing.
        RequestType type = RequestType.valueOf(requestCode);
        AuthManager authManager = AuthManager.getInstance();

        if (authManager != null) {
            switch (type) {
                case Authorization:
                    AuthorizationResponse response =  AuthorizationResponse.fromIntent(data);
                    ex = AuthorizationException.fromIntent(data);
                    if (response != null) {
                        // Clears the logout flag before the token request; the activity stays open
                        // until the callback finishes it.
                        EbkAuthState.setLogoutWasDone(false);
                        authManager.requestAuthToken(response, new GetUserInfoTaskCallback() {
                            @Override
                            public void onTaskCompleted(UserInfo userInfo) {
                                finish();
                            }
                        });
                        // The activity is closed once the token request completes
                        return;
                    } else if(ex != null){
                        ErrorObj errorObj;
                        // User cancellation and access denial both become code 29; any other
                        // exception keeps its own numeric code as a string, so code 5 would become
                        // "5".
                        if(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code == ex.code || AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.code == ex.code){
                            errorObj = new ErrorObj("29", null,ex.errorDescription, null, false);
                        }else errorObj = new ErrorObj(String.valueOf(ex.code), null,ex.errorDescription, null, false);

                        AuthManager.resultListener.onError(errorObj, ex.error);
                    } else return;
                    break;
                case Logout:
                    // Any Logout result marks the logout as done and reports success with no data.
                    EbkAuthState.setLogoutWasDone(true);
                    AuthManager.resultListener.onSuccess(null, null);
                    break;
                case Unknown:
                default:
                    return;
            }
        } else {
            if(AuthManager.resultListener != null)
                AuthManager.resultListener.onError(new ErrorObj("27", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null, false)
                        , CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"));
        }

        // Reached after an error, a logout or a missing AuthManager; the token path finishes from
        // its callback instead.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestType = RequestType.valueOf(getIntent().getExtras().getInt("oauhtRequestType"));

        // On recreation the request is already running, so it is not launched again; its result
        // still arrives through onActivityResult.
        if (savedInstanceState == null)
            startAuthFlow();
    }

    public enum RequestType {
        Authorization(0),
        Logout(1),
        Unknown(-1);

        private int type;

        private RequestType(int type) {
            this.type = type;
        }

        /**
         * Linear search over the constants by their number, so 0 gives Authorization and 7 gives
         * Unknown. It overloads the enum's built-in valueOf(String).
         */
        public static RequestType valueOf(int type){
            RequestType[] requestTypes = RequestType.values();

            for(RequestType requestType : requestTypes)
                if(requestType.type == type)
                    return requestType;

            return RequestType.Unknown;
        }
    }

}
