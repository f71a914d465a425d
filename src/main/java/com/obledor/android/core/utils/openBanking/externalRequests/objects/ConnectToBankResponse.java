/*
 * Carries the outcome of the browser connection step as a string extra on an Intent. toIntent
 * writes a JSON object whose requestCancelled is false. fromIntent reads either the plain
 * cancelled marker or such JSON back into an object.
 */
package com.obledor.android.core.utils.openBanking.externalRequests.objects;

import android.content.Intent;
import android.net.Uri;

import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectToBankResponse {

    public static final String EXTRA_RESPONSE = "extraResponse";
    public static final String RESULT_CANCELLED = "cancelled";

    private boolean requestCancelled;

    private static ConnectToBankResponse fromJson(String jsonStr) {
        try {
            JSONObject responseJson = new JSONObject(jsonStr);
            ConnectToBankResponse resp = new ConnectToBankResponse();

            // getBoolean throws when the key is missing or is not a boolean; the catch then makes
            // fromJson return null.
            resp.requestCancelled = responseJson.getBoolean("requestCancelled");

            return resp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private String toJson(Uri data) {
        JSONObject json = new JSONObject();
        JSONUtils.jsonPut(json,
                "requestCancelled",
                false);

        return json.toString();
    }

    public static ConnectToBankResponse fromIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_RESPONSE)) {
            // For example "cancelled" yields requestCancelled true, while
            // {"requestCancelled":false} is parsed by fromJson; an intent without the extra gives
            // null.
            if(intent.getStringExtra(EXTRA_RESPONSE).equals(RESULT_CANCELLED)){
                ConnectToBankResponse response = new ConnectToBankResponse();
                response.requestCancelled = true;

                return response;
            }else
                return fromJson(intent.getStringExtra(EXTRA_RESPONSE));
        }
        return null;
    }

    public boolean isRequestCancelled() {
        return requestCancelled;
    }

    public Intent toIntent(Uri data){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESPONSE, toJson(data));

        return intent;
    }
}
