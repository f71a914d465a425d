/*
 * Reads strings from org.json values, giving null for a JSON null or a missing entry instead of a
 * string.
 */
package com.ralderel.sdk.core.internal.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static String getStringOrNull(JSONArray params, int i) {
        return params.isNull(i) ? null : params.optString(i);
    }

    public static String optStringOrNull(JSONObject json, String propertyName) {
        return json.isNull(propertyName) ? null : json.optString(propertyName, null);
    }
}
