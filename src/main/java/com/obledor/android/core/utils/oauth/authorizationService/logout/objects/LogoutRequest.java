/*
 * Holds the data of an end-session request, turns it into the logout URI, and round-trips it
 * through a JSON string so it can travel in intents and saved state. The keys written by
 * jsonSerializable are exactly those read by jsonDeserializable, so the two must change together.
 */
package com.obledor.android.core.utils.oauth.authorizationService.logout.objects;

import android.net.Uri;

import com.obledor.android.core.utils.JSONUtils;
import com.obledor.android.core.utils.oauth.authorizationService.ServiceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequest {
    private String idToken;
    private String endSessionEndpoint;
    private String postLogoutRedirectUri;
    private String state;

    /**
     * Creates a new request whose state comes from ServiceUtils.generateRandomState.
     */
    public LogoutRequest(String idToken, String endSessionEndpoint, String postLogoutRedirectUri) {
        this.idToken = idToken;
        this.endSessionEndpoint = endSessionEndpoint;
        this.postLogoutRedirectUri = postLogoutRedirectUri;
        state = ServiceUtils.generateRandomState();
    }

    /**
     * Used when restoring a request, so the state stays the one the earlier request carried, which
     * may be null.
     */
    public LogoutRequest(String idToken, String endSessionEndpoint, String postLogoutRedirectUri, String state) {
        this.idToken = idToken;
        this.endSessionEndpoint = endSessionEndpoint;
        this.postLogoutRedirectUri = postLogoutRedirectUri;
        this.state = state;
    }

    /**
     * Returns null when the text is not valid JSON; the endpoint is stored under
     * endSessionEndpointKey, not under a query-parameter name.
     */
    public static LogoutRequest jsonDeserializable(final String jsonDeserielized) {
        try {
            final JSONObject jsonObject=new JSONObject(jsonDeserielized);
            return new LogoutRequest(
                    JSONUtils.jsonGetString(jsonObject,"id_token_hint"),
                    JSONUtils.jsonGetString(jsonObject,"endSessionEndpointKey"),
                    JSONUtils.jsonGetString(jsonObject,"post_logout_redirect_uri"),
                    JSONUtils.jsonGetString(jsonObject,"state")
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getIdToken() {
        return idToken;
    }

    public String jsonSerializable() {
        JSONObject jsonObject = new JSONObject();
        JSONUtils.jsonPut(jsonObject, "id_token_hint", idToken);
        JSONUtils.jsonPut(jsonObject, "endSessionEndpointKey", endSessionEndpoint);
        JSONUtils.jsonPut(jsonObject, "post_logout_redirect_uri", postLogoutRedirectUri);
        JSONUtils.jsonPut(jsonObject, "state", state);
        return jsonObject.toString();
    }

    public Uri toUri() {
        Uri.Builder logoutUri = Uri.parse(endSessionEndpoint).buildUpon()
                .appendQueryParameter("id_token_hint", idToken)
                .appendQueryParameter("post_logout_redirect_uri", postLogoutRedirectUri);
        // The id token hint and redirect URI are always appended, state only if set: with endpoint
        // e, token t, redirect r and null state the result is
        // e?id_token_hint=t&post_logout_redirect_uri=r.
        if (state != null) {
            logoutUri.appendQueryParameter("state", state);
        }
        return logoutUri.build();
    }
}
