/*
 * Runs a logout as a trampoline activity: it is started with the logout intent and the serialized
 * request, launches that intent once, and later receives the redirect URI through a new intent.
 * The next resume turns that URI into an OK result carrying a LogoutResponse, or reports
 * cancellation when no URI arrived, then finishes. The started flag, logout intent and request are
 * saved and restored so the sequence survives the activity being recreated.
 */
package com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.oauth.authorizationService.logout.objects.LogoutRequest;
import com.obledor.android.core.utils.oauth.authorizationService.logout.objects.LogoutResponse;

import net.openid.appauth.internal.Logger;

public class LogoutManagementActivity extends Activity {

    private Intent logoutIntent;
    /**
     * Set once the logout intent has been launched; without it every resume would relaunch the
     * logout.
     */
    private boolean started = false;
    private LogoutRequest logoutRequest;

    private Intent buildResultIntent(Uri responseUri) {
        LogoutResponse logoutResponse = new LogoutResponse(logoutRequest);
        return logoutResponse.toIntent(responseUri);
    }

    private void cancelResult() {
        Intent result = new Intent();
        setResult(RESULT_CANCELED, result);
    }

    /**
     * Reads the same keys from either saved state or the launch extras; on first launch started is
     * absent and defaults to false.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Logger.warn("No stored state - unable to handle response");
            finish();
            return;
        }
        logoutIntent = savedInstanceState.getParcelable("logoutIntent");
        started = savedInstanceState.getBoolean("started", false);
        logoutRequest = LogoutRequest.jsonDeserializable(savedInstanceState.getString("logoutRequest"));
    }

    private void handleRedirectResult() {
        Uri responseData = getIntent().getData();
        Intent resultIntent = buildResultIntent(responseData);
        if (resultIntent == null) {
            Logger.error("Failed to extract OAuth2 response from redirect");
            return;
        }
        // The raw redirect URI is also set as the result's data alongside the serialized response.
        resultIntent.setData(responseData);
        setResult(RESULT_OK, resultIntent);
    }

    public static Intent createResponseHandlingIntent(Uri responseUri) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), LogoutManagementActivity.class);
        intent.setData(responseUri);
        // CLEAR_TOP with SINGLE_TOP brings the existing instance forward, so the redirect arrives
        // in onNewIntent rather than in a new activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent createStartForResultIntent(final LogoutRequest logoutRequest, final Intent startLogout) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), LogoutManagementActivity.class);
        intent.putExtra("logoutIntent", startLogout);
        intent.putExtra("logoutRequest", logoutRequest.jsonSerializable());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = (savedInstanceState != null) ? savedInstanceState : getIntent().getExtras();
        restoreState(state);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so that onResume sees the redirect's data.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!started) {
            startActivity(logoutIntent);
            started = true;
            return;
        }
        // Reached on a resume after the logout was launched: data present means the redirect came
        // back, otherwise the user returned without it.
        if (getIntent().getData() != null) {
            handleRedirectResult();
        } else {
            cancelResult();
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (logoutRequest != null) {
            state.putString("logoutRequest", logoutRequest.jsonSerializable());
        }
        state.putParcelable("logoutIntent", logoutIntent);
        state.putBoolean("started", started);
    }
}
