/*
 * Wraps an optional packed ARGB int. Configuration reads and writes its colours through fromJson
 * and toJson, and unset() always returns the one shared instance.
 */
package com.ralderel.sdk.core.internal.state;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ARGB colour as exchanged with the web side, as {"r":0-255,"g":0-255,"b":0-255,"a":0-1}. A
 * colour may be unset when a configuration did not carry it.
 */
public final class Color2 {

    private static final Color2 UNSET = new Color2(null);

    private final Integer value;

    private Color2(Integer value) {
        this.value = value;
    }

    public static Color2 of(int color) {
        return new Color2(color);
    }

    public static Color2 fromInt(int color) {
        return of(color);
    }

    public static Color2 unset() {
        return UNSET;
    }

    public static Color2 fromJson(JSONObject json) throws JSONException {
        // An absent "a" means opaque; a=0.5 gives round(127.5) = 128.
        int alpha = (int) Math.round(json.optDouble("a", 1.0) * 255);
        return of(Color.argb(alpha, json.getInt("r"), json.getInt("g"), json.getInt("b")));
    }

    public boolean isSet() {
        return value != null;
    }

    /**
     * Call only when isSet, because unboxing an unset colour's null throws NullPointerException.
     */
    public int getValue() {
        return value;
    }

    public int toInt() {
        return value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("r", Color.red(value));
        json.put("g", Color.green(value));
        json.put("b", Color.blue(value));
        // Alpha goes back to the 0-1 range, so 128 is written as about 0.502.
        json.put("a", Color.alpha(value) / 255.0);
        return json;
    }
}
