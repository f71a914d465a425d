/*
 * Carries the result of a logout redirect: the originating request plus the state read from the
 * redirect URI. toIntent packs both into a JSON string under the logoutResponse extra, and
 * fromIntent and jsonDeserialize rebuild the object from that string.
 */
package com.obledor.android.core.utils.oauth.authorizationService.logout.objects;

import android.content.Intent;
import android.net.Uri;

import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutResponse {
    private LogoutRequest request;
    private String state;

    public LogoutResponse(LogoutRequest request) {
        this.request = request;
        this.state = null;
    }

    /**
     * Side effect: overwrites this.state with the redirect's state parameter, or null if the URI
     * has none, before writing it out.
     */
    private String serializeResponse(final Uri responseUri) {
        state = responseUri.getQueryParameter("state");
        JSONObject jsonObject = new JSONObject();
        JSONUtils.jsonPut(jsonObject, "request", request.jsonSerializable());
        JSONUtils.jsonPut(jsonObject, "state", state);
        return jsonObject.toString();
    }

    public static LogoutResponse fromIntent(final Intent intent) {
        if (intent == null || !intent.hasExtra("logoutResponse")) {
            return null;
        }
        return jsonDeserialize(intent.getStringExtra("logoutResponse"));
    }

    /**
     * The request is nested as a JSON string, not an object, hence getString; a missing key or
     * malformed text yields null, while a malformed nested request yields a response holding a
     * null request.
     */
    public static LogoutResponse jsonDeserialize(final String jsonDeserielized) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonDeserielized);
            final LogoutResponse logoutResponse = new LogoutResponse(
                    LogoutRequest.jsonDeserializable(jsonObject.getString("request"))
            );
            logoutResponse.state = jsonObject.getString("state");
            return logoutResponse;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getState() {
        return this.state;
    }

    public Intent toIntent(final Uri responseUri) {
        Intent data = new Intent();
        data.putExtra("logoutResponse", serializeResponse(responseUri));
        return data;
    }
}
