package com.obledor.android.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Verify if key is not null, has a getString value and if it has that value it returns it. If didnt find the key
     * or the value, it returns null.
     *
     * @return null if key is null or there were an issue to take the String value.
     */
    public static String jsonGetString(JSONObject jsonObj, String key) {
        if (key != null) {
            // jsonObj must not be null. Lookup errors are only printed and end in the null return.
            if (jsonObj.has(key)) {
                try {
                    return jsonObj.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Verify if key and param is not null. If both are ok the parameter is put into the JSONObject.
     */
    public static void jsonPut(JSONObject jsonObj, String key, String param) {
        // A null key or value writes nothing, so any existing entry for that key stays as it was.
        // JSON errors are only printed and the caller is not told.
        if (key != null && param != null) {
            try {
                jsonObj.put(key, param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void jsonPut(JSONObject jsonObj, String key, Boolean param) {
        if (key != null && param != null) {
            try {
                jsonObj.put(key, param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void jsonPut(JSONObject jsonObj, String key, Integer param) {
        if (key != null && param != null) {
            try {
                jsonObj.put(key, param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
