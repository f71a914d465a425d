/*
 * Keeps a browser-based bank connection step alive and turns its outcome into a callback.
 * createStartForResultIntent packs the browser intent together with a PendingIntent to notify. The
 * first onResume launches the browser. The next onResume either forwards redirect data that
 * arrived through createResponseHandlingIntent and onNewIntent, or sends a cancelled result when
 * the user came back without a redirect. The three fields are saved in onSaveInstanceState, so the
 * flow survives the activity being recreated while the browser is in front.
 */
package com.obledor.android.core.utils.openBanking.externalRequests;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.openBanking.externalRequests.objects.ConnectToBankResponse;

import net.openid.appauth.internal.Logger;

public class ConnectToBankExternalActivity extends Activity {

    private static final String KEY_AUTH_INTENT = "connectToBankIntent";
    private static final String KEY_COMPLETE_INTENT = "connectToBankCompleteIntent";
    private static final String KEY_STARTED = "connectToBankStarted";

    private PendingIntent completeIntent;
    private Intent connectIntent;
    /**
     * False until the browser has been launched; it tells the first onResume apart from the return
     * from the browser.
     */
    private boolean started = false;

    private static Intent createIntent(Context context) {
        return new Intent(context, ConnectToBankExternalActivity.class);
    }

    private Intent buildResponseIntent(Uri data) {
        return new ConnectToBankResponse().toIntent(data);
    }

    /** Completes the connect request with the redirect data. */
    private void handleResponse() {
        Uri responseData = getIntent().getData();
        Intent result = buildResponseIntent(responseData);
        if (result == null) {
            Logger.error("Failed to extract response from redirect");
            return;
        }

        result.setData(responseData);
        // The fill-in intent carries the response extra to whoever created completeIntent; a
        // cancelled PendingIntent is only logged.
        if (completeIntent != null) {
            try {
                completeIntent.send(this, 0, result);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, result);
    }

    /** Restores the saved connect request state after launching the browser. */
    private void restoreState(Bundle state) {
        // On first creation the launch extras are passed here; without any, there is nothing to
        // launch or notify, so the activity closes.
        if (state == null) {
            Logger.warn("No stored state - unable to handle response");
            finish();
        } else {
            connectIntent = state.getParcelable(KEY_AUTH_INTENT);
            completeIntent = state.getParcelable(KEY_COMPLETE_INTENT);
            started = state.getBoolean(KEY_STARTED, false);
        }
    }

    public static Intent createResponseHandlingIntent(
            Context context,
            Uri responseUri) {
        Intent responseIntent = createIntent(context);
        responseIntent.setData(responseUri);
        // CLEAR_TOP with SINGLE_TOP brings the waiting instance back and delivers the redirect
        // through onNewIntent instead of creating a second instance.
        responseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return responseIntent;
    }

    public static Intent createStartForResultIntent(Intent connectIntent, PendingIntent completeIntent){
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), ConnectToBankExternalActivity.class);
        intent.putExtra(KEY_AUTH_INTENT, connectIntent);
        intent.putExtra(KEY_COMPLETE_INTENT, completeIntent);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume sees the redirect URI through getIntent().
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!started){
            startActivity(connectIntent);
            started = true;
        }else {
            if(getIntent().getData() != null)
                handleResponse();
            else if(completeIntent != null)
                try {
                Intent intent = new Intent();
                intent.putExtra(ConnectToBankResponse.EXTRA_RESPONSE, ConnectToBankResponse.RESULT_CANCELLED);
                    completeIntent.send(this, 0, intent);
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }

            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_AUTH_INTENT, connectIntent);
        outState.putParcelable(KEY_COMPLETE_INTENT, completeIntent);
        outState.putBoolean(KEY_STARTED, started);
    }
}
