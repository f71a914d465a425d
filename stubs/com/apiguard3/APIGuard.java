// Stand-in for the APIGuard vendor SDK (com.apiguard3.APIGuard), which is not on Maven Central.
// A plain stand-in that lets the code run: it protects nothing, adds no request headers and
// reports a successful start-up.
package com.apiguard3;

import android.app.Application;

import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIGuard {

    public interface InitializationCallback {
        void log(String message);

        void onInitializationSuccess();

        void onInitializationFailure(String reason);

        void checkCertificates(List<Certificate> certificates, String host);
    }

    private static final APIGuard SHARED = new APIGuard();

    private InitializationCallback callback;

    public static APIGuard getSharedInstance() {
        return SHARED;
    }

    public void initialize(Application application, InitializationCallback callback, int configResId, String appId) {
        this.callback = callback;
        callback.log("stand-in: no protection, config " + configResId + ", app " + appId);
        callback.onInitializationSuccess();
    }

    /** The headers to add to a request to url: none from the stand-in. */
    public Map<String, String> generateHeaders(String url, Map<String, String> requestHeaders, byte[] body, String method) {
        return new HashMap<>();
    }

    /** Hands a response to the SDK; the stand-in only logs it to the callback given to initialize. */
    public void analyzeResponse(String url, Map<String, List<String>> headers, byte[] body, int status) {
        if (callback != null) {
            callback.log("response " + status + " from " + url);
        }
    }
}
