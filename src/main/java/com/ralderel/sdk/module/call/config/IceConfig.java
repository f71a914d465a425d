/*
 * Turns a JSON text into session ICE settings: an include-servers choice, a transport policy, and
 * a list of ICE servers built from every url of every customServers entry. The private constructor
 * makes parse the only way to create an instance, and the getters hand its values out with no
 * further checks.
 */
package com.ralderel.sdk.module.call.config;

import com.opentok.android.Session;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IceConfig {

    private static final String LOG_TAG = "a";

    /**
     * Starts empty so that parse can append to it; getIceServers returns this list itself.
     */
    private List<Session.Builder.IceServer> iceServers = new ArrayList<>();
    private Session.Builder.IncludeServers includeServers;
    private Session.Builder.TransportPolicy transportPolicy;

    private IceConfig() {
    }

    /**
     * Builds the ICE settings from a JSON string. Malformed JSON is logged and yields null. A
     * missing customServers or urls array adds no ICE servers for that part.
     */
    public static IceConfig parse(String configuration) {
        try {
            JSONObject config = new JSONObject(configuration);
            IceConfig result = new IceConfig();
            // Any value that does not equal the text of Custom, ignoring case, falls back to All,
            // and that includes a missing key. transportPolicy below follows the same rule with
            // Relay.
            result.includeServers = config.optString("includeServers").equalsIgnoreCase(Session.Builder.IncludeServers.Custom.toString()) ? Session.Builder.IncludeServers.Custom : Session.Builder.IncludeServers.All;
            result.transportPolicy = config.optString("transportPolicy").equalsIgnoreCase(Session.Builder.TransportPolicy.Relay.toString()) ? Session.Builder.TransportPolicy.Relay : Session.Builder.TransportPolicy.All;
            JSONArray customServers = config.optJSONArray("customServers");
            for (int i = 0; customServers != null && i < customServers.length(); i++) {
                JSONObject serverConfig = customServers.optJSONObject(i);
                String username = serverConfig.optString("username");
                String credential = serverConfig.optString("credential");
                JSONArray urls = serverConfig.optJSONArray("urls");
                for (int u = 0; urls != null && u < urls.length(); u++) {
                    // Each url becomes its own server sharing the entry's username and credential,
                    // so an entry with three urls adds three servers.
                    result.iceServers.add(new Session.Builder.IceServer(urls.getString(u), username, credential));
                }
            }
            return result;
        } catch (JSONException e){
            // A JSONException thrown partway through the loops also lands here, so the partly
            // built result is dropped.
            Logger.error(LOG_TAG, "ICE configuration error : ", e.getMessage());
        }
        return null;
    }

    public List<Session.Builder.IceServer> getIceServers() {
        return iceServers;
    }

    public Session.Builder.IncludeServers getIncludeServers() {
        return includeServers;
    }

    public Session.Builder.TransportPolicy getTransportPolicy() {
        return transportPolicy;
    }
}
