/*
 * Extends AppAuth's discovery document with the optional end-session endpoint, read straight from
 * the raw JSON.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import net.openid.appauth.AuthorizationServiceDiscovery;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkAuthorizationServiceDiscovery extends AuthorizationServiceDiscovery {
    public EbkAuthorizationServiceDiscovery(JSONObject docJson) throws JSONException, AuthorizationServiceDiscovery.MissingArgumentException {
        super(docJson);
    }

    /**
     * Gets the URI used for end session.
     */
    public String getEndSessionEndpoint() {
        // A missing key or a read error gives null, so providers that lack this endpoint still
        // parse.
        if (docJson.has("end_session_endpoint"))
            try {
                return docJson.getString("end_session_endpoint");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        return null;
    }

}
