/*
 * Helpers for OAuth requests: an unpredictable state value, and opening HTTP connections whose
 * HTTPS socket factory follows the session's certificate settings.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import android.net.Uri;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.SSLSocketUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;

public class ServiceUtils {

    /**
     * Generates a random state to be used on OAuth service authorization requests
     */
    public static String generateRandomState(){
        SecureRandom mSecureRandom = new SecureRandom();
        // Sixteen random bytes are 128 bits; URL-safe Base64 without padding or line breaks turns
        // them into 22 characters that fit in a query string.
        byte[] bytes = new byte[16];
        mSecureRandom.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

  /**
   * Opens a connection to the URI; HTTPS connections use the socket factory chosen by the session's certificate settings
   */
  public static HttpURLConnection getOpenConnection(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        // openConnection does not connect, so the caller sets the method and headers and then
        // connects.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        if (conn instanceof HttpsURLConnection) {
            SSLSocketUtils.SSLSocketInfo sslSocketInfo;
            boolean certificatePinning = SessionInformation.getSingleton().isUserCertificatePinning();
            boolean toBypassSelfSignedCA = SessionInformation.getSingleton().isToBypassSelfSignedCA();


            // Pinning applies only when the self-signed option is off; when both flags are set,
            // the self-signed branch is chosen.
            if (certificatePinning && !toBypassSelfSignedCA) {
                sslSocketInfo = SSLSocketUtils.getSSLSocket(CoreApplicationClass.getInstance().getContext());
            }
            else if (toBypassSelfSignedCA) {
                sslSocketInfo = SSLSocketUtils.getUnsafeSocket();
            }
            else {
                // With neither setting, the connection keeps the platform's default socket
                // factory.
                sslSocketInfo = null;
            }

            // Plain HTTP connections skip this block and are returned unchanged.
            if (sslSocketInfo != null) {
                HttpsURLConnection sconn = (HttpsURLConnection)conn;
                sconn.setSSLSocketFactory(sslSocketInfo.socketFactory);
                conn = sconn;
            }
        }

        return conn;
    }
}
