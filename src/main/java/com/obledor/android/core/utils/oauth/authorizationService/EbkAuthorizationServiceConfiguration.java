package com.obledor.android.core.utils.oauth.authorizationService;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.Preconditions;
import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.internal.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the configuration of an OAuth2 service provider.
 * Contains among others the userinfo and end_session endpoints
 */
public class EbkAuthorizationServiceConfiguration extends AuthorizationServiceConfiguration {

    private String endSessionEndpoint;
    private String userInfoEndpoint;

    public EbkAuthorizationServiceConfiguration(EbkAuthorizationServiceDiscovery discoveryDoc) {
        super(discoveryDoc);
        endSessionEndpoint = discoveryDoc.getEndSessionEndpoint();
        userInfoEndpoint = discoveryDoc.getUserinfoEndpoint() != null ? discoveryDoc.getUserinfoEndpoint().toString() : null;
    }

    /**
     * Initiates retrieval of the service configuration from the specified discovery URI.
     * The result is published via the provided callback.
     */
    public static void fetchFromUrl(
            Uri openIDConnectDiscoveryUri,
            EbkRetrieveConfigurationCallback callback,
            ConnectionBuilder connectionBuilder) {
        Preconditions.checkNotNull(openIDConnectDiscoveryUri, "openIDConnectDiscoveryUri cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        Preconditions.checkNotNull(connectionBuilder, "connectionBuilder must not be null");
        new ConfigurationRetrievalAsyncTask(
                openIDConnectDiscoveryUri,
                connectionBuilder,
                callback
        ).execute();
    }

    /**
     * Gets the URI for the endpoint used to perform end-session requests.
     */
    public String getEndSessionEndpoint() {
        return endSessionEndpoint;
    }

    /**
     * Gets the URI for the endpoint used to perform userInfo requests.
     */
    public String getUserInfoEndpoint() {
        return userInfoEndpoint;
    }

    /**
     * Internal helper to read a stream into a String.
     */
    private static String readStream(InputStream is) throws IOException {
        // Fully read the request body
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        char[] buf = new char[1024];
        StringBuilder total = new StringBuilder();
        int count;
        while ((count = r.read(buf)) != -1) {
            total.append(buf, 0, count);
        }
        return total.toString();
    }

    /**
     * Internal helper to safely close a stream, swallowing any exceptions. Useful in `finally`
     * blocks.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    /**
     * Callback interface for receiving the service configuration retrieved via
     * {@link #fetchFromUrl(Uri, EbkAuthorizationServiceConfiguration.EbkRetrieveConfigurationCallback, ConnectionBuilder)}.
     */
    public interface EbkRetrieveConfigurationCallback {

        /**
         * Method called when the service configuration is retrieved , or an error occurs. If the
         * configuration is not retrieved, the config argument will be null, and the ex argument will
         * be non-null. If the configuration is successfully retrieved, the reverse applies.
         */
        void onFetchConfigurationCompleted(
                EbkAuthorizationServiceConfiguration configuration,
                AuthorizationException ex);
    }

    /**
     * Internal helper that retrieves the service configuration document using HTTP, and parses
     * its result as JSON.
     */
    private static class ConfigurationRetrievalAsyncTask
            extends AsyncTask<Void, Void, EbkAuthorizationServiceConfiguration> {

        private Uri uri;

        private ConnectionBuilder connectionBuilder;

        private EbkRetrieveConfigurationCallback callback;

        private AuthorizationException error;

        ConfigurationRetrievalAsyncTask(
                Uri uri,
                ConnectionBuilder connectionBuilder,
                EbkRetrieveConfigurationCallback callback) {
            this.uri = uri;
            this.connectionBuilder = connectionBuilder;
            this.callback = callback;
            this.error = null;
        }

        @Override
        protected EbkAuthorizationServiceConfiguration doInBackground(Void... voids) {
            InputStream is = null;

            try {
                HttpURLConnection conn = connectionBuilder.openConnection(uri);

                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();

                is = conn.getInputStream();

                String response = readStream(is);
                JSONObject json = new JSONObject(response);

                EbkAuthorizationServiceDiscovery discoveryDoc = new EbkAuthorizationServiceDiscovery(json);
                return new EbkAuthorizationServiceConfiguration(discoveryDoc);
            } catch (IOException ex) {
                Logger.errorWithStack(ex, "Network error when retrieving discovery document");
                error = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.NETWORK_ERROR, ex);
                return null;
            } catch (JSONException ex) {
                Logger.errorWithStack(ex, "Error parsing discovery document");
                error = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, ex);
                return null;
            } catch (AuthorizationServiceDiscovery.MissingArgumentException ex) {
                Logger.errorWithStack(ex, "Malformed discovery document");
                error = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT, ex);
                return null;
            } finally {
                closeQuietly(is);
            }
        }

        @Override
        protected void onPostExecute(EbkAuthorizationServiceConfiguration result) {
            if (error != null) {
                callback.onFetchConfigurationCompleted(null, error);
            } else {
                callback.onFetchConfigurationCompleted(result, null);
            }
        }
    }
}
