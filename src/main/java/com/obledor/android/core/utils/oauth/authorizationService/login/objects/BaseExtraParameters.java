package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import java.util.Map;

/**
 * Base of the extra parameters sent with OAuth requests.
 */
public class BaseExtraParameters {

    /**
     * Adds the parameter when it has a value: the OAuth request refuses null parameter values, so
     * a value that is not known (e.g. no location yet) is left out.
     */
    protected static void addParameter(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
